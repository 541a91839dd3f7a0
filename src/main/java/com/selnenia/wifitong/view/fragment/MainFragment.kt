/*
 * Main screen with pull-to-refresh, a permission icon that wobbles while it is visible, and click
 * handlers that open the permission-repair and settings activities. The refresh listener and the
 * animation are set once, when the view is built.
 */
package com.selnenia.wifitong.view.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.MobilePermissionRepairActivity
import com.selnenia.wifitong.view.activity.SettingsActivity
import app.ui.anim.RefreshListener
import app.ui.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@SuppressLint("NonConstantResourceId")
class MainFragment : BaseFragment() {

    @BindView(2131231027)
    lateinit var mIvPermissions: ImageView

    @BindView(2131231203)
    lateinit var mRefreshLayout: SmartRefreshLayout

    override fun getLayoutId() = R.layout.fragment_main

    override fun initViews(root: View) {
        // RefreshListener is passed as a single object rather than a new instance per view.
        mRefreshLayout.setOnRefreshListener(RefreshListener)

        // Checked only once, when the view is built; if the icon becomes visible later it does not
        // wobble.
        if (mIvPermissions.visibility == View.VISIBLE) {
            // Eight evenly spaced keyframes make seven segments of about 171 ms in 1200 ms: swings
            // of ±15 degrees, then two zeros that hold the icon still for the last segment before
            // the cycle repeats.
            ObjectAnimator.ofFloat(
                mIvPermissions, "rotation", *listOf(
                    0f,
                    15f, -15f,
                    15f, -15f, 15f,
                    0f,
                    0f
                ).toFloatArray()
            ).apply {
                duration = 1200L
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
    }

    @OnClick(2131231027)
    fun onClickPermissions(view: View) {
        // The activity starts only when activity is non-null.
        activity?.also {
            it.startActivity(
                Intent(
                    it,
                    MobilePermissionRepairActivity::class.java
                )
            )
        }
    }

    @OnClick(2131231020)
    fun onClickSetting(view: View) {
        // As with the permissions click, the activity starts only while this fragment is attached
        // to an activity.
        activity?.also {
            it.startActivity(Intent(it, SettingsActivity::class.java))
        }
    }
}
