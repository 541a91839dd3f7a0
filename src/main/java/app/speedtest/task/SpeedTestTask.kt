/*
 * Runnable that carries one of three speed-test steps, picked by which public constructor built
 * it: stamping view tags for a motion transition, posting a scaled download speed, or showing the
 * measured delay and then starting the download. run switches on the stored type code and casts
 * target and ext back to what that constructor took. The delay step sets activity views directly,
 * so it belongs on the main thread, and it ends by enqueuing an OkHttp call whose callback carries
 * the test on.
 */
package app.speedtest.task

import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import kotlin.jvm.internal.Ref
import app.net.HttpClientHolder
import app.ui.anim.SpeedTestCallback
import app.ui.anim.SpeedTextUpdate
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import androidx.core.content.ContextCompat
import okhttp3.OkHttpClient
import okhttp3.Request

class SpeedTestTask : Runnable {
    private constructor(type: Int, target: Any, ext: Any) {
        this.type = type
        this.target = target
        this.ext = ext
    }

    /** 类型：0-动画开始，1-下载速度显示，2-时延显示 */
    val type: Int
    /** 目标对象：0-动画控制器，1和2-测速Activity */
    val target: Any
    /** 扩展对象：0-View对象数组，1-速度对象，2-时延字符串 */
    val ext: Any

    /**
     * These three constructors are the only way in, so type is always 0, 1 or 2, and 2 is handled
     * by the else branch.
     */
    constructor(controller: ViewTransition, views: Array<View?>) : this(0, controller, views)
    constructor(activity: WifiSpeedTestActivity, speedInfo: Ref.LongRef) : this(1, activity, speedInfo)
    constructor(activity: WifiSpeedTestActivity, delay: String) : this(2, activity, delay)

    override fun run() {
        when (type) {
            0 -> {
                val controller = target as ViewTransition
                val viewsToMove = ext as Array<View?>
                // 各组件执行 setTag
                if (controller.setsTag != -1) {
                    for (view in viewsToMove) {
                        // A tag id of -1 skips the pass; otherwise each view gets a nanoTime stamp
                        // under setsTag and a cleared tag under clearsTag.
                        view!!.setTag(controller.setsTag, System.nanoTime())
                    }
                }
                if (controller.clearsTag != -1) {
                    for (view in viewsToMove) {
                        view!!.setTag(controller.clearsTag, null)
                    }
                }
            }
            1 -> {
                // 下载速度
                val activity = target as WifiSpeedTestActivity
                val speedResult = ext as Ref.LongRef
                val speed = speedResult.element
                // For example, an element of 52428800 gives 52428800 / 1024f / 1024f / 10 = 5.0
                // before it is posted.
                val showSpeed = speed / 1024f / 1024f / 10
                // The update is posted only while the activity reports isTesting, so speeds that
                // arrive after the test stops are dropped.
                if (activity.isTesting) {
                    activity.mainHandler.post(SpeedTextUpdate(activity, showSpeed, 1))
                }
            }
            else -> {
                // 时延
                val activity = target as WifiSpeedTestActivity
                val delay = ext as String
                // ext is shown as given with an ms suffix, so "35" becomes "35ms"; then the delay
                // animation is stopped and the download animation started.
                activity.mTvDelayV.text = "${delay}ms"
                activity.mTvDelayV.visibility = View.VISIBLE
                activity.mLottieDelay.visibility = View.GONE
                activity.mLottieDelay.cancelAnimation()
                activity.mTvDownloadV.visibility = View.INVISIBLE
                activity.mTvSpeedTesting.setText(R.string.speed_testing)
                activity.mBtnOperate.setText(R.string.seep_test_speed)
                activity.mBtnOperate.setTextColor(ContextCompat.getColor(activity, R.color.color_font))
                activity.mBtnOperate.setBackgroundResource(R.drawable.bg_btn_trim)
                activity.mBtnOperate.setEnabled(true)
                activity.mLottieDownload.visibility = View.VISIBLE
                activity.mLottieDownload.playAnimation()
                // 开启下一阶段测速
                var url = testUrl()
                if (url.startsWith("ws:", ignoreCase = true)) {
                    url = "http:" + url.substring(3)
                } else if (url.startsWith("wss:", ignoreCase = true)) {
                    url = "https:" + url.substring(4)
                }
                val request = Request.Builder().url(url).build()
                // Reuses the shared client in HttpClientHolder, creating and storing one on first
                // use.
                var client = HttpClientHolder.client
                if (client == null) {
                    client = OkHttpClient()
                    HttpClientHolder.client = client
                }
                // enqueue runs the request on OkHttp's dispatcher threads, so SpeedTestCallback
                // receives the result off the main thread.
                client.newCall(request).enqueue(SpeedTestCallback(activity))
            }
        }
    }

    /**
     * testUrl is called on every delay step, so changing the system property redirects the next
     * download without rebuilding the task.
     */
    companion object {
        /** The test file downloaded by the speed test unless [URL_PROPERTY] names another one. */
        const val DEFAULT_URL = "https://downloads.example/wifi_full/cesu.zip"

        /**
         * System property that points the speed test (delay probe and download) at another URL,
         * e.g. the stand-in server of stubs/speedtest/StubSpeedServer.java on 127.0.0.1.
         */
        const val URL_PROPERTY = "wifitong.speedtest.url"

        /** The one place the speed-test URL is read. */
        @JvmStatic
        fun testUrl(): String = System.getProperty(URL_PROPERTY) ?: DEFAULT_URL
    }
}
