/*
 * Shows cleanable files as collapsible groups, with a header row per CleanGroupDataBean and one
 * row per CleanFileInfoBean under it. bindGroup recomputes each group's isSelected flag and
 * selected-size total from its children on every bind. The click listeners receive the beans and
 * this adapter. getChildCount reports no children for a closed group, so each group's isOpen flag
 * decides whether its rows are laid out. listMode picks the header layout and how each child's
 * picture is loaded.
 */
package app.adapter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import app.model.CleanFileInfoBean
import app.model.CleanGroupDataBean
import app.util.SizeFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selnenia.wifitong.R

class CleanGroupAdapter(
    private val context: Context,
    private val listMode: Int,
    private val groups: ArrayList<CleanGroupDataBean>
) : GroupedRecyclerViewAdapter(context) {
    override fun bindChild(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Both positions index straight into groups and into that group's cleanFileInfos, so a
        // position out of range throws.
        val groupDataBean: CleanGroupDataBean = groups.get(groupPosition)
        val childDataBean: CleanFileInfoBean = groupDataBean.cleanFileInfos.get(childPosition)

        holder.setText(R.id.tvSize, SizeFormatter.format(childDataBean.length))
        val ivSelect: ImageView = holder.getView(R.id.ivLeft) as ImageView
        // Selection clicks go only to the left icon. The listener gets the child, its group and
        // this adapter.
        ivSelect.setOnClickListener(ChildActionListener(childDataBean, groupDataBean, this))
        ivSelect.setImageResource(if (childDataBean.isSelected) R.drawable.ic_wifi_pwd_show else R.drawable.ic_wifi_pwd_hint)
        val rootView: View = holder.itemView
        // The row itself gets NoOpClickListener rather than the selection listener.
        rootView.setOnClickListener(NoOpClickListener)

        val ivIcon: ImageView = holder.getView(R.id.ivImage) as ImageView
        var label: String? = null

        // mode 3 lists installation packages
        if (listMode == 3) {
            val packageManager: PackageManager = context.packageManager
            // getPackageArchiveInfo parses the package file on disk and returns null when the file
            // cannot be read as a package.
            val info: PackageInfo? = packageManager.getPackageArchiveInfo(
                childDataBean.filePath,
                PackageManager.GET_ACTIVITIES
            )
            var appDrawable: Drawable? = null
            if (info != null) {
                val applicationInfo: ApplicationInfo = info.applicationInfo!!
                // Both source paths must point at the archive, or loadLabel and loadIcon cannot
                // read resources from a package that is not installed.
                applicationInfo.sourceDir = childDataBean.filePath
                applicationInfo.publicSourceDir = childDataBean.filePath
                label = applicationInfo.loadLabel(packageManager)?.toString()
                appDrawable = applicationInfo.loadIcon(packageManager)
            }
            // When the archive did not parse, label stays null and a fixed fallback title is
            // shown.
            holder.setText(
                R.id.tvTitle,
                if (label == null) "残留安装包" else label
            )
            if (appDrawable != null) {
                (holder.getView(R.id.ivFuncIcon) as ImageView)
                    .setImageDrawable(appDrawable)
            } else {
                (holder.getView(R.id.ivFuncIcon) as ImageView)
                    .setImageResource(R.drawable.ic_special_file_apk)
            }
        } else {
            // the video label is only shown in mode 7
            holder.getView(R.id.ivVideoLabel)
                .setVisibility(if (listMode == 7) View.VISIBLE else View.GONE)
            // Outside mode 3, the file at filePath is itself loaded into ivImage as its thumbnail.
            Glide.with(ivIcon)
                .load(childDataBean.filePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon)
        }
    }

    override fun bindGroup(holder: BaseViewHolder, groupPosition: Int) {
        val cleanGroupDataBean: CleanGroupDataBean = groups[groupPosition]
        holder.setText(R.id.tvDate, cleanGroupDataBean.lastDate)
        // Header clicks pass 0 and select-icon clicks pass 1, so the same listener class receives
        // two distinct actions.
        holder.itemView.setOnClickListener(
            GroupActionListener(
                cleanGroupDataBean,
                this@CleanGroupAdapter,
                0
            )
        )
        val ivSelect: ImageView = holder.getView(R.id.ivLeft) as ImageView
        // This is recomputed on each bind so the header matches its children. all on an empty list
        // is true, so a group with no files shows as selected.
        cleanGroupDataBean.isSelected =
            cleanGroupDataBean.cleanFileInfos.all { it.isSelected }
        ivSelect.setOnClickListener(
            GroupActionListener(
                cleanGroupDataBean,
                this@CleanGroupAdapter,
                1
            )
        )
        ivSelect.setImageResource(
            if (cleanGroupDataBean.isSelected) R.drawable.ic_wifi_pwd_show else R.drawable.ic_wifi_pwd_hint
        )

        // For example, selected children of 1024 and 2048 bytes give 3072 for SizeFormatter. With
        // nothing selected the sum is 0 and the label is hidden.
        val selectedSize =
            cleanGroupDataBean.cleanFileInfos.filter { it.isSelected }.sumOf { it.length }
        if (selectedSize > 0) {
            val tvTotalSize: TextView = holder.getView(R.id.tvTotalSize) as TextView
            tvTotalSize.visibility = View.VISIBLE
            tvTotalSize.text = SizeFormatter.format(selectedSize)
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the header does not shift as
            // selections change.
            holder.getView(R.id.tvTotalSize).visibility = View.INVISIBLE
        }

        val ivArrow: View = holder.getView(R.id.ivArrow)
        ivArrow.setRotation(if (cleanGroupDataBean.isOpen) 90f else 270f)
    }

    override fun bindFooter(holder: BaseViewHolder, groupPosition: Int) {
    }

    override fun getGroupLayout(groupPosition: Int): Int {
        // Mode 3 headers use the _hasicon layout variant, and every other mode uses the plain one.
        return if (listMode == 3) R.layout.item_clean_group_data_hasicon else R.layout.item_clean_group_data
    }

    override fun getChildLayout(groupPosition: Int): Int {
        return R.layout.item_child_file_info
    }

    override fun getChildCount(groupPosition: Int): Int {
        // A closed group reports zero children, so collapsing and expanding depend only on isOpen.
        return if (groups.get(groupPosition).isOpen) groups.get(groupPosition).cleanFileInfos.size else 0
    }

    override fun getGroupCount(): Int {
        return groups.size
    }


    /**
     * Groups report as not selectable and children as selectable. getChildType returns one type
     * for every child, matching the single child layout.
     */
    override fun isGroupSelectable(groupPosition: Int): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int): Boolean {
        return true
    }

    override fun getChildType(groupPosition: Int): Int {
        return 0
    }

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
