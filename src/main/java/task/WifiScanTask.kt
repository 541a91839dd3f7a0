package task

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.selnenia.wifitong.bean.WifiAntiRubNetBean
import com.selnenia.wifitong.view.activity.WifiAntiRubNetActivity
import event.ScanStatusEvent
import event.WifiDeviceFoundEvent
import org.greenrobot.eventbus.EventBus
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * LAN device scan of the anti-rub-net screen. Probes the hosts 1..254 of the /24 network that the
 * Wi-Fi connection's own IPv4 address is in, and no other address. Runs on worker threads and
 * never touches views: each answering host is posted as a WifiDeviceFoundEvent, and
 * ScanStatusEvent(2) is always posted once at the end (also when there is no Wi-Fi address or the
 * scan was stopped).
 */
class WifiScanTask(activity: WifiAntiRubNetActivity) {
    private val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** Set when the screen goes away; no probe starts after it. */
    @Volatile
    var stopped = false

    /**
     * Starts the scan once the current main-thread work is done: the activity calls this from
     * onCreate and subscribes to EventBus in onStart, so it is subscribed before the first device
     * is posted.
     */
    fun execute() {
        Handler(Looper.getMainLooper()).post { Thread({ scan() }, "WifiScanTask").start() }
    }

    private fun scan() {
        try {
            // Little-endian: the low byte is the first number of the dotted address.
            val ownIp = wifiManager.connectionInfo.ipAddress
            if (ownIp == 0) {
                return
            }
            val gateway = wifiManager.dhcpInfo?.gateway ?: 0
            val pool = Executors.newFixedThreadPool(THREADS)
            for (host in 1..254) {
                val ip = (ownIp and 0x00ffffff) or (host shl 24)
                pool.execute { probe(ip, ownIp, gateway) }
            }
            pool.shutdown()
            pool.awaitTermination(2, TimeUnit.MINUTES)
        } finally {
            EventBus.getDefault().post(ScanStatusEvent(2))
        }
    }

    private fun probe(ip: Int, ownIp: Int, gateway: Int) {
        if (stopped) {
            return
        }
        val address = InetAddress.getByAddress(
            byteArrayOf(ip.toByte(), (ip shr 8).toByte(), (ip shr 16).toByte(), (ip shr 24).toByte())
        )
        // Our own address answers by definition; the others must answer within the timeout.
        if (ip != ownIp && !isReachable(address)) {
            return
        }
        val device = when (ip) {
            ownIp -> WifiAntiRubNetBean(address.hostAddress ?: "", "本机", 1)
            gateway -> WifiAntiRubNetBean(address.hostAddress ?: "", "路由器", 0)
            else -> WifiAntiRubNetBean(address.hostAddress ?: "", "未知设备", 1)
        }
        if (!stopped) {
            EventBus.getDefault().post(WifiDeviceFoundEvent(device))
        }
    }

    /** Echo request (or TCP echo where ICMP is not allowed); asked twice, as one echo may get lost. */
    private fun isReachable(address: InetAddress): Boolean =
        try {
            address.isReachable(TIMEOUT_MS) || (!stopped && address.isReachable(TIMEOUT_MS))
        } catch (e: Exception) {
            false
        }

    companion object {
        private const val THREADS = 32
        private const val TIMEOUT_MS = 500
    }
}
