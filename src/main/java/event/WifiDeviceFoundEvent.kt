package event

import com.selnenia.wifitong.bean.WifiAntiRubNetBean

/**
 * One device found by the LAN scan.
 */
data class WifiDeviceFoundEvent(val device: WifiAntiRubNetBean)
