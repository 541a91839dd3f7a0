package anim

import android.view.View
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import java.util.Locale

/**
 * Posted on the main thread when the download of the speed test has ended: shows the download
 * speed and starts the upload phase (its figure comes later through SpeedTextUpdate).
 *
 * @param speed the download speed in units of 10 MB/s (0.1 × MB/s), as WifiSpeedTestActivity
 * computes it
 * @param state the state the test was started from (WifiSpeedTestActivity.STATE_IDLE)
 */
class AnimationProgressUpdater(
    private val activity: WifiSpeedTestActivity,
    private val speed: Float,
    val state: Int
) : Runnable {

    override fun run() {
        if (activity.isDestroyed) {
            return
        }
        activity.mTvDownloadV.text = formatSpeed(speed)
        activity.mTvDownloadV.visibility = View.VISIBLE
        activity.mLottieDownload.cancelAnimation()
        activity.mLottieDownload.visibility = View.GONE
        activity.mLottieUpload.visibility = View.VISIBLE
        activity.mLottieUpload.playAnimation()
        activity.mTvSpeedTesting.text = "正在测试上传速度…"
    }

    companion object {
        /** "12.34MB/s" for a speed given in units of 10 MB/s. */
        @JvmStatic
        fun formatSpeed(speed: Float): String = String.format(Locale.US, "%.2fMB/s", speed * 10)
    }
}
