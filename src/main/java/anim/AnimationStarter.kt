package anim

import app.speedtest.task.SpeedTestTask
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * Delay phase of the speed test, run on its own thread while the "delay" animation plays: measures
 * the time to open a TCP connection to the configured speed-test server (SpeedTestTask.testUrl())
 * and posts SpeedTestTask type 2 with that time in ms ("--" when the server cannot be reached),
 * which shows it and starts the download.
 *
 * @param state the state the test starts from (WifiSpeedTestActivity.STATE_IDLE)
 */
class AnimationStarter(private val activity: WifiSpeedTestActivity, val state: Int) : Runnable {

    override fun run() {
        val delay = probeDelay()
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.isTesting = true
        activity.mainHandler.post(SpeedTestTask(activity, delay))
    }

    private fun probeDelay(): String =
        try {
            val url = URL(SpeedTestTask.testUrl())
            val port = if (url.port != -1) url.port else url.defaultPort
            val start = System.nanoTime()
            Socket().use { it.connect(InetSocketAddress(url.host, port), TIMEOUT_MS) }
            ((System.nanoTime() - start) / 1_000_000).toString()
        } catch (e: Exception) {
            "--"
        }

    companion object {
        private const val TIMEOUT_MS = 3000
    }
}
