package app.speedtest.task

import android.view.View
import androidx.constraintlayout.motion.widget.c_2
import app.collections.SpeedResult
import app.net.HttpClientHolder
import app.ui.anim.SpeedTestCallback
import app.ui.anim.SpeedTextUpdate
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import g5.a0_2
import g5.u_2
import g5.v_2
import g5.y_2
import java.util.Collections

/**
 * Runnable whose work depends on type; each public constructor fixes type, and run() casts target
 * and ext to the matching classes.
 */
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

    constructor(controller: c_2, views: Array<View?>) : this(0, controller, views)
    constructor(activity: WifiSpeedTestActivity, speedInfo: SpeedResult) : this(1, activity, speedInfo)
    constructor(activity: WifiSpeedTestActivity, delay: String) : this(2, activity, delay)

    override fun run() {
        when (type) {
            0 -> {
                val controller = target as c_2
                val viewsToMove = ext as Array<View?>
                // 各组件执行 setTag
                if (controller.p != -1) {
                    // The array may hold nulls, but view!! throws NullPointerException on any null
                    // element.
                    for (view in viewsToMove) {
                        // A tag id of -1 skips the pass; otherwise each view gets a nanoTime stamp
                        // under p and a cleared tag under q.
                        view!!.setTag(controller.p, System.nanoTime())
                    }
                }
                if (controller.q != -1) {
                    for (view in viewsToMove) {
                        view!!.setTag(controller.q, null)
                    }
                }
            }
            1 -> {
                // 下载速度
                val activity = target as WifiSpeedTestActivity
                val speedResult = ext as SpeedResult
                val speed = speedResult.bytes
                // 20971520 bytes / 1024 / 1024 = 20, / 10 = 2.0.
                val showSpeed = speed / 1024f / 1024f / 10
                // Results that arrive once isTesting is false are dropped rather than posted.
                if (activity.isTesting) {
                    activity.mainHandler.post(SpeedTextUpdate(activity, showSpeed, 1))
                }
            }
            else -> {
                // 时延
                val activity = target as WifiSpeedTestActivity
                val delay = ext as String
                activity.tvDelay.text = "${delay}ms"
                activity.tvDelay.visibility = View.VISIBLE
                activity.lottieDelay.visibility = View.GONE
                activity.lottieDelay.g()
                activity.tvDownload.visibility = View.INVISIBLE
                activity.tvSpeedTesting.setText(R.string.speed_testing)
                activity.btnOperate.setText(R.string.seep_test_speed)
                activity.btnOperate.setTextColor(y.a_2.b(activity, R.color.color_font))
                activity.btnOperate.setBackgroundResource(R.drawable.bg_btn_trim)
                activity.btnOperate.setEnabled(true)
                activity.lottieDownload.visibility = View.VISIBLE
                activity.lottieDownload.h()
                // 开启下一阶段测速
                var url = "https://downloads.example/wifi_full/cesu.zip"
                // ws: and wss: schemes are rewritten to http: and https: before the URL is built.
                if (url.startsWith("ws:", ignoreCase = true)) {
                    url = "http:" + url.substring(3)
                } else if (url.startsWith("wss:", ignoreCase = true)) {
                    url = "https:" + url.substring(4)
                }
                val urlBuilder = v_2.a_2()
                urlBuilder.d(null, url)
                val httpUrl = urlBuilder.a()
                val headerNames = ArrayList<String>(20)
                val headers = u_2(headerNames.toTypedArray(), null)
                val tags = LinkedHashMap<Any, Any>()
                // With no tags the request shares an empty map; otherwise it gets an unmodifiable
                // copy, so later edits to tags do not reach it.
                val tagMap: Map<Any, Any> =
                    if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
                val request = a0_2(httpUrl, "GET", headers, null, tagMap)
                // The client is built on first use and reused through HttpClientHolder afterwards.
                var client = HttpClientHolder.client
                if (client == null) {
                    client = y_2(y_2.a_2())
                    HttpClientHolder.client = client
                }
                val call = k5.e_2(client, request, false)
                val callback = SpeedTestCallback(activity)
                // The flag lets a call start only once; a second start throws
                // IllegalStateException("Already Executed").
                check(call.e.compareAndSet(false, true)) { "Already Executed" }
                call.f = o5.e_2.a.g("response.body().close()")
                // 加入调度队列，同一主机的请求共用计数
                val dispatcher = call.q.b
                val asyncCall = call.a_2(callback)
                // The add and the same-host lookup happen under the dispatcher lock, so both lists
                // stay consistent while they are read.
                synchronized(dispatcher) {
                    dispatcher.b.add(asyncCall)
                    if (!call.s) {
                        val host = asyncCall.a()
                        val existing = dispatcher.c.firstOrNull { it.a() == host }
                            ?: dispatcher.b.firstOrNull { it.a() == host }
                        if (existing != null) {
                            asyncCall.b = existing.b
                        }
                    }
                }
                dispatcher.b()
            }
        }
    }
}
