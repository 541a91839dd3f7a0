/*
 * Shows a result screen after a clean: a title and a subtitle read from the arguments Bundle, then
 * a fixed list of six feature cards in a vertical list. newInstance writes the Bundle, and
 * initViews reads it back when the view is built, so the keys must be spelled the same in both
 * places. Card taps go to a CleanResultClickListener that holds this fragment.
 */
package com.selnenia.wifitong.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.selnenia.wifitong.R

import app.adapter.MixedListAdapter
import app.ui.base.BaseFragment
import app.clean.CleanResultClickListener
import app.model.CommonCleanEntity

@SuppressLint("NonConstantResourceId")
class CommonCleanResultFragment : BaseFragment() {

    @BindView(2131231396)
    lateinit var mTvTitle: TextView

    @BindView(2131231391)
    lateinit var mTvSubTitle: TextView

    @BindView(2131231200)
    lateinit var mRecyclerView: RecyclerView

    var title: CharSequence = ""
    var subtitle: CharSequence = ""

    /**
     * initViews clears this list before adding the six rows, so a rebuilt view shows them once.
     */
    var items = ArrayList<CommonCleanEntity>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_clean_finish
    }
    override fun initViews(view: View) {
        // If arguments is null, title and subtitle keep their empty defaults and the views show
        // blank text.
        arguments?.let {
            title = it.getCharSequence("args_title", "")
            subtitle = it.getCharSequence("args_subtitle", "")
            val toobBarTitle = it.getString("toobBarTitle", "")
            val isFinish = it.getBoolean("isFinish", true)
        }

        mTvTitle.text = title
        mTvSubTitle.text = subtitle
        // LinkMovementMethod makes clickable spans in a spanned subtitle react to taps; without
        // it, links are drawn but do nothing.
        mTvSubTitle.movementMethod = LinkMovementMethod.getInstance()

        items.clear()
        // The rows appear top to bottom in the order they are added here.
        items.add(CommonCleanEntity("强力加速", "#FD8053","加速你的手机，提高系统流畅度",
            R.drawable.cleanfinish_func_1,"强力加速"))
        items.add(CommonCleanEntity("深度清理", "#FEA803","深度清理手机里无用的文件，释放更多空间",
            R.drawable.cleanfinish_func_11,"立即清理"))
        items.add(CommonCleanEntity("防蹭网", "#6A9BFF","一键加速手机WiFi，让网速飞起来",
            R.drawable.cleanfinish_func_7,"立即扫描"))
        items.add(CommonCleanEntity("手机降温", "#71B461","优化手机使用情况，降低电机文图",
            R.drawable.cleanfinish_func_3,"强力加速"))
        items.add(CommonCleanEntity("网络测速", "#00D7BE","检测网络质量，更多解决网络卡顿",
            R.drawable.cleanfinish_func_0,"网络测速"))
        items.add(CommonCleanEntity("WiFi-加速", "#F65AA6","一键加速手机WiFi,让网速飞起来",
            R.drawable.cleanfinish_func_wifi,"立即加速"))

        // The adapter gets the same items list that was just refilled, so it needs no separate
        // copy of the data.
        val adapter = MixedListAdapter(requireContext(), R.layout.list_item_clean, items,
            MixedListAdapter.TYPE_CARD)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        // The listener is built with this fragment, so it can act on the fragment's context and
        // host.
        adapter.setOnItemClickListener(CleanResultClickListener(this))
    }


    companion object {
        /**
         * The toolbar title is stored under "toobBarTitle", spelled as initViews reads it, and
         * showResult is stored under "isFinish". If that key is missing, initViews falls back to
         * true.
         */
        fun newInstance(title: CharSequence, subtitle: CharSequence,
                        toolbarTitle: String, showResult: Boolean): CommonCleanResultFragment{
            val args = Bundle()
            args.putCharSequence("args_title", title)
            args.putCharSequence("args_subtitle", subtitle)
            args.putString("args_ad_scene", "")
            args.putString("toobBarTitle", toolbarTitle)
            args.putBoolean("isFinish", showResult)
            return CommonCleanResultFragment().apply {
                arguments = args
            }
        }
    }
}
