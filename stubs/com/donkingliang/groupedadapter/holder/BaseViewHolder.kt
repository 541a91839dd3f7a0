/*
 * Stand-in for the holder of the donkingliang GroupedRecyclerViewAdapter library
 * (com.donkingliang.groupedadapter), which is not served by the package registry here. It holds
 * only the members this project calls.
 */
package com.donkingliang.groupedadapter.holder

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    /**
     * The view with this id inside the row; looked up once, then cached.
     */
    fun getView(viewId: Int): View {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view
    }

    fun setText(viewId: Int, text: String): BaseViewHolder {
        (getView(viewId) as TextView).text = text
        return this
    }
}
