/*
 * Binds DeepFuncBean items into rows that show an image, a name and a size text.
 */
package app.adapter

import android.content.Context
import android.widget.TextView
import app.base.BaseItemAdapter
import app.base.BaseViewHolder
import app.model.DeepFuncBean
import com.selnenia.wifitong.R

class TitleIconAdapter(context: Context?, resId: Int, data: List<DeepFuncBean>) :
    BaseItemAdapter<DeepFuncBean>(context, resId, data) {
    override fun bindView(holder: BaseViewHolder, data: Any) {
        val bean: DeepFuncBean = data as DeepFuncBean
        holder.setImageResource(R.id.ivImage, bean.image)
        (holder.getView(R.id.tvFuncName) as TextView).setText(bean.name)
        // The size goes to the holder exactly as stored, with no SizeFormatter step.
        holder.setText(R.id.tvSize, bean.size)
    }
}
