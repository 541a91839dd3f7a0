/*
 * Binds one kind of row data, chosen by a viewType fixed at construction: deep-clean entries,
 * settings entries, device names or Wi-Fi networks. Each branch casts the item to its bean type,
 * so every list item must match that type or binding throws ClassCastException. The Wi-Fi branch
 * turns a signal level into one of four strength icons, with a lock variant for encrypted
 * networks.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.widget.TextView
import app.base.BaseItemAdapter
import app.base.BaseViewHolder
import app.model.DeepCleanBean
import app.model.SettingsBean
import app.model.WifiItemBean
import app.util.SizeFormatter
import com.selnenia.wifitong.R
import com.selnenia.wifitong.bean.WifiAntiRubNetBean

class DeviceListAdapter<T> : BaseItemAdapter<T> {
    private val viewType: Int

    constructor(
        context: Context?,
        resId: Int,
        data: List<T>,
        viewType: Int
    ) : super(context, resId, data) {
        this.viewType = viewType
    }

    /**
     * This constructor is for deep-clean lists and fixes both the item layout and TYPE_DEEP.
     */
    constructor(context: Context?, data: List<T>) : super(context, R.layout.item_deep_function, data) {
        this.viewType = TYPE_DEEP
    }

    override fun bindView(holder: BaseViewHolder, data: Any) {
        // viewType never changes after construction, so one adapter instance binds only one kind
        // of row.
        when (viewType) {
            TYPE_DEEP -> {
                val bean: DeepCleanBean = data as DeepCleanBean
                holder.setImageResource(R.id.ivFuncIcon, bean.icon)
                (holder.getView(R.id.tvFuncName) as TextView).setText(bean.title)
                (holder.getView(R.id.tvTip) as TextView).setText(bean.subtitle)
                holder.setText(R.id.tvSize, SizeFormatter.format(bean.cleanSize))
            }

            TYPE_SETTINGS -> {
                val bean: SettingsBean = data as SettingsBean
                holder.setImageResource(R.id.ivFuncIcon, bean.icon)
                (holder.getView(R.id.tvTitle) as TextView).setText(bean.name)
            }

            TYPE_WIFI_ANTI -> {
                val wifi: WifiAntiRubNetBean = data as WifiAntiRubNetBean
                Log.i("demo_user", "bindView: " + wifi)
                holder.setText(R.id.tvNickName, wifi.name)
            }

            // TYPE_WIFI and any other type
            else -> {
                val wifiItemBean: WifiItemBean=data as WifiItemBean
                holder.setText(R.id.tvWifiName, wifiItemBean.name)
                // "已连接" or "已保存" (empty for other networks)
                holder.setText(R.id.tvWifiDesc, wifiItemBean.description)
                val level: Int = wifiItemBean.level
                // maps the signal strength to an icon level
                val fixLevel = if (level == 5) 5 else (level + 100) * 4 / 45
                holder.setImageResource(
                    R.id.ivWifiLevel,
                    when (fixLevel) {
                        // Levels 5 and 4 share the strongest icon, and each level picks its _lock
                        // drawable when isEncrypt is true.
                        5, 4 -> if (!wifiItemBean.isEncrypt) R.drawable.ic_wifi_level_4 else R.drawable.ic_wifi_level_4_lock
                        3 -> if (!wifiItemBean.isEncrypt) R.drawable.ic_wifi_level_3 else R.drawable.ic_wifi_level_3_lock
                        2 -> if (!wifiItemBean.isEncrypt) R.drawable.ic_wifi_level_2 else R.drawable.ic_wifi_level_2_lock
                        else -> if (!wifiItemBean.isEncrypt) R.drawable.ic_wifi_level_1 else R.drawable.ic_wifi_level_1_lock
                    }
                )
            }
        }
    }

    companion object {
        const val TYPE_DEEP: Int = 0
        const val TYPE_SETTINGS: Int = 1
        const val TYPE_WIFI_ANTI: Int = 2
        const val TYPE_WIFI: Int=3
    }
}
