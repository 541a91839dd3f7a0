package wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.model.WifiItemBean
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * Wi-Fi on/off for one screen. The companion object is the app-wide Wi-Fi state: the WifiManager,
 * the broadcast receiver MainActivity registers, the list of scanned networks and the current
 * connection.
 */
class WifiHelper(activity: Context?) {
    private val manager = activity?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    /** True when Wi-Fi is switched on. */
    fun isEnabled(): Boolean = manager?.isWifiEnabled ?: false

    /** Switches Wi-Fi on (the app targets API 28, where apps may still do this). */
    fun openWifi() {
        manager?.isWifiEnabled = true
    }

    companion object {
        /** The application context (set by App) until MainActivity registers the receiver on itself. */
        lateinit var context: Context

        /** Set by App when the process starts, and again by MainActivity. */
        lateinit var wifiManager: WifiManager

        /**
         * Wi-Fi state, scan results and connectivity changes ask the status card and the Wi-Fi
         * list to read the state again.
         */
        val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                EventBus.getDefault().post(RefreshEvent())
            }
        }

        /** Networks of the last scan, rebuilt in place by the Wi-Fi list. */
        val wifiList: MutableList<WifiItemBean> = ArrayList()

        fun getConnectionInfo(): WifiInfo = wifiManager.connectionInfo

        /**
         * The current connection as a list item: name and ssid are the SSID without its quotes
         * (empty when the SSID is unknown), level is the RSSI in dBm, ipStr the dotted IPv4
         * address.
         */
        fun currentWifi(): WifiItemBean {
            val info = getConnectionInfo()
            var name = info.ssid ?: ""
            if (name == WifiManager.UNKNOWN_SSID) {
                name = ""
            }
            name = name.removeSurrounding("\"")
            val bean = WifiItemBean()
            bean.name = name
            bean.ssid = name
            bean.bssid = info.bssid ?: ""
            bean.level = info.rssi
            bean.ipStr = ipToString(info.ipAddress)
            bean.isConnected = info.networkId != -1
            if (bean.isConnected) {
                bean.description = "已连接"
            }
            // The connection info carries no encryption: it comes from the scanned network of this name.
            wifiList.firstOrNull { it.name == name }?.let {
                bean.capabilities = it.capabilities
                bean.isEncrypt = it.isEncrypt
                bean.encryption = it.encryption
            }
            return bean
        }

        /** WifiInfo keeps the IPv4 address little-endian: the low byte is the first number. */
        @JvmStatic
        fun ipToString(ip: Int): String =
            "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
    }
}
