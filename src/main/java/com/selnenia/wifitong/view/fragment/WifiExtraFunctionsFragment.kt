/*
 * Hosts three shortcut entries, each of which opens another activity when clicked. Deep cleaning
 * goes through DeepCleanActivity.PermissionHelper and uses requireActivity, which throws if the
 * fragment is detached. Cooling and acceleration start their activities directly and do nothing
 * when no activity is attached.
 */
package com.selnenia.wifitong.view.fragment

import android.content.Intent
import android.view.View
import app.ui.base.BaseFragment
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.AnimationActivity
import com.selnenia.wifitong.view.activity.CoolingActivity
import com.selnenia.wifitong.view.activity.DeepCleanActivity

class WifiExtraFunctionsFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.layout_wifi_extra_functions
    }

    @OnClick(R.id.rl_deep_cleaning)
    fun onClickDeepCleaning(view: View) {
        DeepCleanActivity.PermissionHelper.launchWithPermission(requireActivity())
    }

    @OnClick(R.id.rl_mobile_phone_cooling)
    fun onClickMobilePhoneCooling(view: View) {
        activity?.run {
            startActivity(Intent(this, CoolingActivity::class.java))
        }
    }

    @OnClick(R.id.rl_strong_acceleration)
    fun onClickStrongAcceleration(view: View) {
        activity?.run {
            startActivity(Intent(this, AnimationActivity::class.java))
        }
    }

}
