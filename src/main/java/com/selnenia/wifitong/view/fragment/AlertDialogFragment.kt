/*
 * Shows a bottom, full-width dialog whose title, message and two button labels come from the
 * "title", "tips", "positive" and "negative" arguments. It reports which button was tapped through
 * an optional ButtonCallback set with setListener.
 */
package com.selnenia.wifitong.view.fragment

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.BaseDialogFragment
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R

@SuppressLint("NonConstantResourceId")
class AlertDialogFragment : BaseDialogFragment() {

    @BindView(2131231396)
    lateinit var mTvTitle: TextView

    @BindView(2131231370)
    lateinit var mTvNo: TextView

    @BindView(2131231395)
    lateinit var mTvTips: TextView

    @BindView(2131231401)
    lateinit var mTvYes: TextView

    /**
     * Each argument is read once, on first use; a missing key yields null.
     */
    private val tipsLazy by lazy {
        arguments?.getString("tips")
    }

    private val titleLazy by lazy {
        arguments?.getString("title")
    }

    private val positiveLazy by lazy {
        arguments?.getString("positive")
    }

    private val negativeLazy by lazy {
        arguments?.getString("negative")
    }

    private var listener: ButtonCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_alert
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Labels are applied on every resume from the cached argument values.
     */
    override fun onResume() {
        super.onResume()
        mTvTips.text = tipsLazy
        mTvTitle.text = titleLazy
        mTvYes.text = positiveLazy
        mTvNo.text = negativeLazy
    }

    @OnClick(2131231370)
    fun onClickNegative(v: View) {
        // The callback runs before the dialog closes, and dismissAllowingStateLoss lets the close
        // go through even after the host's state has been saved.
        listener?.onNegative()
        dismissAllowingStateLoss()
    }

    @OnClick(2131231401)
    fun onClickPositive(v: View) {
        listener?.onPositive()
        dismissAllowingStateLoss()
    }

    interface ButtonCallback {
        fun onNegative()
        fun onPositive()
    }

    fun setListener(listener: ButtonCallback?) {
        this.listener = listener
    }
}
