package app.ui.anim

import android.view.View
import anim.AnimationProgressUpdater
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity

/**
 * Ends a speed test on the main thread.
 * Mode 1: shows the upload speed [speed] (units of 10 MB/s, like the download figure).
 * Mode 0: the test file could not be downloaded; no figures are shown.
 * Either way the test stops and the button starts a new one.
 */
class SpeedTextUpdate(
    private val activity: WifiSpeedTestActivity,
    private val speed: Float,
    private val mode: Int = 1
) : Runnable {

    override fun run() {
        if (activity.isDestroyed) {
            return
        }
        if (mode == 1) {
            activity.mTvUploadV.text = AnimationProgressUpdater.formatSpeed(speed)
            activity.mTvUploadV.visibility = View.VISIBLE
        }
        activity.mLottieDownload.cancelAnimation()
        activity.mLottieDownload.visibility = View.GONE
        activity.mLottieUpload.cancelAnimation()
        activity.mLottieUpload.visibility = View.GONE
        activity.isTesting = false
        activity.mTvSpeedTesting.text = if (mode == 1) "测速完成" else "测速失败"
        activity.mBtnOperate.text = "重新测速"
        activity.mBtnOperate.isEnabled = true
        activity.mBtnOperate.setOnClickListener {
            it.setOnClickListener(null)
            // Drops what the last test may still have queued (a late upload figure).
            activity.mainHandler.removeCallbacksAndMessages(null)
            activity.mTvDownloadV.visibility = View.INVISIBLE
            activity.mTvUploadV.visibility = View.INVISIBLE
            // initViews puts the screen back into the delay phase and starts a new test.
            activity.initViews()
        }
    }
}
