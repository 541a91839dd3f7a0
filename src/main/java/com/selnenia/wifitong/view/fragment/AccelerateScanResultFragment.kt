/*
 * Lists the packages returned by PackageUtils as selectable rows. The accelerate button slides the
 * visible rows off to the left one after another, then empties the list and posts CleanEvent with
 * the number of rows removed. The list scanResults is shared by reference with AppListAdapter, so
 * every change to it is followed by a notify call. onResume refills the list and refreshes the
 * title count each time the fragment comes back.
 */
package com.selnenia.wifitong.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.TextView
import app.adapter.AppListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.model.AppBean
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import event.CleanEvent
import org.greenrobot.eventbus.EventBus
import app.base.OnItemClickListener
import util.PackageUtils

@SuppressLint("NonConstantResourceId")
class AccelerateScanResultFragment : BaseFragment() {

    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView

    @BindView(2131231396)
    lateinit var mTvTitle: TextView

    @BindView(2131231391)
    lateinit var mTvSubtitle: TextView

    /**
     * Lazy so the adapter is built on first use in initViews, after scanResults has been
     * initialized and the fragment has a context.
     */
    val adapter by lazy {
        AppListAdapter(requireContext(), R.layout.item_app, scanResults, true)
    }

    private val scanResults = ArrayList<AppBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_accelerate_scan_result
    }

    override fun initViews(root: View) {
        super.initViews(root)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener<AppBean> {
            override fun onItemClick(pos: Int, data: AppBean) {
                // Removing and reinserting at pos keeps the row in the same place while its
                // isSelected flag is toggled.
                scanResults.removeAt(pos)
                data.isSelected = !data.isSelected
                scanResults.add(pos, data)
                adapter.notifyItemChanged(pos)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val scanResults = PackageUtils.getPackages(context)
        val results = ArrayList<AppBean>(scanResults.size)
        for (appInfo in scanResults) {
            results.add(AppBean(appInfo))
        }
        this.scanResults.clear()
        this.scanResults.addAll(results)
        adapter.notifyDataSetChanged()
        // The running_app_size string takes the row count and is passed through Html.fromHtml so
        // markup in it is rendered.
        mTvTitle.text = Html.fromHtml(getString(R.string.running_app_size, this.scanResults.size))
    }

    @OnClick(2131230846)
    fun onClickAccelerate(v: View) {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        var delay: Long = 0
        val end = this.scanResults.size
        // Only rows the layout manager currently holds get an animator. Each starts 50 ms after
        // the previous one, so the third visible row starts at 100 ms and ends at 350 ms.
        for (i in 0..end) {
            val child = recyclerView.layoutManager!!.findViewByPosition(i)
            if (child != null) {
                val animator = ObjectAnimator.ofFloat(child, View.TRANSLATION_X,
                    0f, -recyclerView.layoutManager!!.width.toFloat()
                )
                animator.duration = 250
                animator.startDelay = delay
                delay += 50
                animators.add(animator)
            }
        }
        animatorSet.playTogether(animators)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The count is taken before clear so CleanEvent carries how many rows were
                // removed, with 2 as its first argument.
                val cleanedCount = this@AccelerateScanResultFragment.scanResults.size
                this@AccelerateScanResultFragment.scanResults.clear()
                adapter.notifyDataSetChanged()
                EventBus.getDefault().post(CleanEvent(2, cleanedCount))
            }
        })
        animatorSet.start()
    }

    val recyclerView get() = mRecyclerView

}
