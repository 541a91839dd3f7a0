package com.selnenia.wifitong.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.selnenia.wifitong.R

import app.adapter.AppListAdapter
import app.ui.base.BaseFragment
import event.CleanEvent
import app.model.AppBean
import org.greenrobot.eventbus.EventBus
import util.PackageUtils

@SuppressLint("NonConstantResourceId")
class CoolingScanResultFragment : BaseFragment() {
    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView

    @BindView(2131231396)
    lateinit var mTvTitle: TextView

    @BindView(2131230847)
    lateinit var mBtnCooling: TextView

    val appList = ArrayList<AppBean>()

    /**
     * Lazy, so the adapter is built on first access from onResume or initViews, not when the
     * fragment is constructed.
     */
    val adapter by lazy {
        AppListAdapter(requireContext(), R.layout.list_item_scan_result, appList, false)
    }

    /**
     * The list is replaced rather than appended to, so repeated calls never duplicate rows.
     */
    override fun onResume() {
        super.onResume()

        val installedPackages = PackageUtils.getInstalledPackages(context)
        val apps = installedPackages.map {
            AppBean(it)
        }

        appList.clear()
        appList.addAll(apps)
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cooling_scan
    }

    override fun initViews(rootView: View) {
        // The !! throws a NullPointerException when arguments is null.
        val autoCooling = arguments?.getBoolean("args_auto_cooling", false)!!

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
    }

    @OnClick(2131230847)
    @SuppressLint("Recycle")
    fun onClickCooling(view: View) {
        val animatorSet = AnimatorSet()
        val animatorList = ArrayList<Animator>()
        // Each visible row slides out to the left, 50 ms after the previous one
        var delay = 0L
        // Positions for which findViewByPosition returns null get no animator and add no delay.
        // With five animated rows, the last starts at 200 ms and ends at 450 ms.
        for (i in 0 until appList.size + 1) {
            val layoutManager = mRecyclerView.layoutManager!!
            val childView = layoutManager.findViewByPosition(i)
            if (childView != null) {
                ObjectAnimator.ofFloat(childView,
                    View.TRANSLATION_X, 0F, -layoutManager.width.toFloat()).apply {
                    duration = 250
                    startDelay = delay
                    delay += 50
                    animatorList.add(this)
                }
            }
        }

        // playTogether plus each animator's own startDelay gives the staggered effect. The set
        // ends when the last slide finishes.
        animatorSet.playTogether(animatorList.toList())
        animatorSet.addListener(object: AnimatorListenerAdapter() {
            // The list is cleared only after every slide has run, so rows are not removed before
            // they have moved out.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                appList.clear()
                adapter.notifyDataSetChanged()
                EventBus.getDefault().post(CleanEvent(1))
            }
        })

        animatorSet.start()
    }
}
