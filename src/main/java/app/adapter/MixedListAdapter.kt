/*
 * Binds one of three row kinds, chosen by a viewType fixed at construction: cleaning cards, device
 * names with an icon, or name and value detail pairs. Each branch casts the item to its bean type,
 * so list items must match the chosen type or binding throws ClassCastException.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.base.BaseItemAdapter
import app.base.BaseViewHolder
import app.model.CommonCleanEntity
import app.model.WifiDetailBean
import com.selnenia.wifitong.R
import com.selnenia.wifitong.bean.WifiAntiRubNetBean

class MixedListAdapter<T>(
    context: Context?,
    resId: Int,
    data: List<T>,
    private val viewType: Int
) :
    BaseItemAdapter<T>(context, resId, data) {
    override fun bindView(holder: BaseViewHolder, data: Any) {
        when (viewType) {
            TYPE_CARD -> {
                val cardEntity: CommonCleanEntity = data as CommonCleanEntity
                holder.setText(R.id.tv_card_title, cardEntity.title)
                holder.setText(R.id.tv_card_desc, cardEntity.desc)
                holder.setText(R.id.tv_card_btn_text, cardEntity.btnDesc)
                holder.setImageResource(R.id.iv_card_icon, cardEntity.iconResource)
                // An empty color keeps the layout's colors. A non-empty one must be in a format
                // Color.parseColor accepts, such as "#RRGGBB", or it throws
                // IllegalArgumentException.
                if (cardEntity.color.length > 0) {
                    // The same color tints both the card background and the button text.
                    holder.getView(R.id.view_card_bg)
                        .setBackgroundColor(Color.parseColor(cardEntity.color))
                    (holder.getView(R.id.tv_card_btn_text) as TextView)
                        .setTextColor(Color.parseColor(cardEntity.color))
                }
            }

            TYPE_WIFI -> {
                val wifiBean: WifiAntiRubNetBean = data as WifiAntiRubNetBean
                holder.setText(R.id.tvNickName, wifiBean.name)
                holder.setImageResource(R.id.ivDeviceIcon, if (wifiBean.deviceType == 0) R.drawable.ic_home else R.drawable.ic_setting)
            }

            // TYPE_WIFI_DETAIL and any other type
            else -> {
                val detailBean: WifiDetailBean = data as WifiDetailBean
                holder.setText(R.id.tvInfo, detailBean.name)
                holder.setText(R.id.tvInfoValue, detailBean.value)
            }
        }
    }

    companion object {
        const val TYPE_CARD: Int = 0
        const val TYPE_WIFI: Int = 1
        const val TYPE_WIFI_DETAIL: Int = 2
    }
}
