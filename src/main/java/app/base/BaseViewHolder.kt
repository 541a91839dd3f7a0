/*
 * Wraps an inflated row view and caches child lookups by id in a SparseArray, so repeated binds
 * skip findViewById. The setters return the holder so calls can be chained, e.g. setText(a,
 * s).setImageResource(b, r).
 */
package app.base

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(context: Context?, itemView: View?, parent: ViewGroup?) : RecyclerView.ViewHolder(
    itemView!!
) {
    /** 每一项布局的内部子控件 */
    val views = SparseArray<View>()

    fun <T : View?> findView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById<View>(viewId)
            views.put(viewId, view)
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result, as in setText.
        return view as T
    }

    fun setImageResource(viewId: Int, imageResourceId: Int): BaseViewHolder {
        val view: ImageView = findView(viewId)
        view.setImageResource(imageResourceId)
        return this
    }

    fun setText(viewId: Int, text: String): BaseViewHolder {
        val view: TextView = findView(viewId)
        view.setText(text)
        return this
    }

    fun getView(viewId: Int): View = findView(viewId)
}
