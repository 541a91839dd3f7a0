package event

import app.model.WifiItemBean

/**
 * Asks the main screen to open the detail page of this Wi-Fi network.
 */
data class WifiItemEvent(val msg: String, val wifi: WifiItemBean)
