/*
 * Binds file entries into rows, each showing a type icon chosen from the file extension, the file
 * name, the formatted size and a right-hand icon that follows isSelected. Row clicks go to a
 * FileClickListener holding the bean and this adapter.
 */
package app.adapter

import android.content.Context
import app.base.BaseItemAdapter
import app.base.BaseViewHolder
import app.model.CleanFileInfoBean
import app.ui.anim.FileClickListener
import app.util.SizeFormatter
import com.selnenia.wifitong.R
import java.util.Locale

class FileListAdapter(
    context: Context?,
    private val viewType: Int,
    data: List<CleanFileInfoBean>
) : BaseItemAdapter<CleanFileInfoBean>(context, R.layout.item_file_info, data) {
    override fun bindView(holder: BaseViewHolder, data: Any) {
        val cleanFileInfoBean = data as CleanFileInfoBean
        val path: String = cleanFileInfoBean.filePath
        // The suffix is everything after the last dot of the path, upper-cased, so
        // "clip.mp4" gives "MP4". A path with no dot keeps the generic icon.
        val index: Int = path.lastIndexOf(".")
        // The generic icon stays for any suffix not in the three lists, including a path ending in
        // a dot, whose suffix is empty.
        var res: Int = R.drawable.ic_special_file
        if (index >= 0) {
            val suffix: String = path.substring(index + 1).uppercase(Locale.getDefault())
            // Matching is exact after upper-casing, so "photo.Jpeg" matches JPEG, while
            // "photo.jpg.bak" gives BAK and keeps the generic icon.
            if (listOf("JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP").contains(suffix)) {
                res = R.drawable.ic_special_file_image
            } else if (listOf(
                    "MP4",
                    "M4V",
                    "3GP",
                    "3GPP",
                    "3G2",
                    "3GPP2",
                    "WMV"
                ).contains(suffix)
            ) {
                res = R.drawable.ic_special_file_vedio
            } else if (listOf(
                    "MP3",
                    "MID",
                    "XMF",
                    "RTTTL",
                    "SMF",
                    "IMY"
                ).contains(suffix)
            ) {
                res = R.drawable.ic_special_file_music
            }
        }
        holder.setImageResource(R.id.ivFuncIcon, res)
        holder.setText(R.id.tvTitle, cleanFileInfoBean.fileName)
        holder.setText(R.id.tvSize, SizeFormatter.format(cleanFileInfoBean.length))
        holder.setImageResource(R.id.ivRight, if (cleanFileInfoBean.isSelected) R.drawable.ic_wifi_pwd_show else R.drawable.ic_wifi_pwd_hint)
        // A new listener is attached on every bind, replacing the one a recycled row kept from its
        // earlier item.
        holder.itemView.setOnClickListener(FileClickListener(cleanFileInfoBean, this))
    }
}
