/*
 * Shows the splash layout and, 1.5 seconds after initViews, runs SplashFinishTask with this
 * activity through a Handler post.
 */
package com.selnenia.wifitong.view.activity

import android.os.Handler
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import splash.SplashFinishTask

class SplashActivity : BaseActivity() {
    public override fun initViews() {
        Handler().postDelayed(SplashFinishTask(this), 1500)
    }

    override fun getLayoutId() = R.layout.activity_splash
}
