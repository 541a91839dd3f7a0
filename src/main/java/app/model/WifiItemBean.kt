/*
 * Holds mutable entry fields, each defaulting to an empty string, zero or false, so instances can
 * be built with no arguments.
 */
package app.model

import java.io.Serializable

/**
 * Serializable lets instances pass through Java serialization; every field is a String, Int or
 * Boolean, which all serialize.
 */
data class WifiItemBean(
    var name: String = "",
    var level: Int = 0,
    var isEncrypt: Boolean = false,
    var encryption: String = "",
    var bssid: String = "",
    var capabilities: String = "",
    var description: String = "",
    var state: String = "",
    var ipStr: String = "",
    var isConnected: Boolean = false,
    var isSaved: Boolean = false,
    var ssid: String = "",
) : Serializable
