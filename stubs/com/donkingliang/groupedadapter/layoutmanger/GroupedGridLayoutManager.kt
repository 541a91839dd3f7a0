/*
 * Stand-in for the donkingliang GroupedRecyclerViewAdapter library
 * (com.donkingliang.groupedadapter; the library's package is spelled "layoutmanger"), which is not
 * served by the package registry here. It holds only the members this project calls.
 */
package com.donkingliang.groupedadapter.layoutmanger

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter

/**
 * A grid in which group headers take a whole line and child rows one cell each.
 */
class GroupedGridLayoutManager(
    context: Context,
    spanCount: Int,
    adapter: GroupedRecyclerViewAdapter
) : GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.isGroupRow(position)) this@GroupedGridLayoutManager.spanCount else 1
        }
    }
}
