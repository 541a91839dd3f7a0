/*
 * Binds each installed app from an AppBean into a row, showing its label and icon loaded through
 * the package manager. When the adapter is built with showStatusIcon, it also shows a right-hand
 * icon that follows the bean's isSelected flag.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.base.BaseItemAdapter
import app.base.BaseViewHolder
import app.model.AppBean
import com.selnenia.wifitong.R

class AppListAdapter(
    context: Context?,
    resId: Int,
    data: List<AppBean>,
    private val showStatusIcon: Boolean
) : BaseItemAdapter<AppBean>(context, resId, data) {
    override fun bindView(holder: BaseViewHolder, data: Any) {
        val appBean = data as AppBean
        val packageManager = context.applicationContext.packageManager
        // The !! throws if the package info carries no applicationInfo, so every bean must wrap a
        // package entry that has one.
        val applicationInfo = appBean.packageInfo.applicationInfo!!
        val label = applicationInfo.loadLabel(packageManager)
        val icon = applicationInfo.loadIcon(packageManager)
        holder.setText(R.id.tvName, label.toString())
        (holder.getView(R.id.ivIcon) as ImageView).setImageDrawable(icon)
        // This flag is fixed when the adapter is built, and GONE also frees the icon's space when
        // it is hidden.
        if (showStatusIcon) {
            holder.getView(R.id.ivRight).visibility = View.VISIBLE
            holder.setImageResource(R.id.ivRight, if (appBean.isSelected) R.drawable.ic_wifi_pwd_show else R.drawable.ic_wifi_pwd_hint)
        } else {
            holder.getView(R.id.ivRight).visibility = View.GONE
        }
    }
}
