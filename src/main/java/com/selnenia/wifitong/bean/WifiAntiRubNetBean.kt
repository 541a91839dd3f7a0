package com.selnenia.wifitong.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @des 设备的ip、名称和类型
 */
@Keep
data class WifiAntiRubNetBean(val ip: String, val name: String, val deviceType: Int = 0) : Serializable
