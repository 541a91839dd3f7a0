/*
 * Stand-in for the donkingliang GroupedRecyclerViewAdapter library
 * (com.donkingliang.groupedadapter), which is not served by the package registry here. It holds
 * only the members this project calls or overrides.
 */
package com.donkingliang.groupedadapter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.holder.BaseViewHolder

/**
 * A list of groups, each shown as a header row followed by its child rows. The rows are laid out
 * flat in group order; every row's view type is its layout resource.
 */
abstract class GroupedRecyclerViewAdapter(context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract fun getGroupCount(): Int

    /** Child rows shown for the group; 0 shows the header alone (a collapsed group). */
    abstract fun getChildCount(groupPosition: Int): Int

    abstract fun getGroupLayout(groupPosition: Int): Int

    abstract fun getChildLayout(groupPosition: Int): Int

    abstract fun bindGroup(holder: BaseViewHolder, groupPosition: Int)

    abstract fun bindChild(holder: BaseViewHolder, groupPosition: Int, childPosition: Int)

    /** Groups here have no footer rows, so this is never called by the adapter itself. */
    abstract fun bindFooter(holder: BaseViewHolder, groupPosition: Int)

    abstract fun isGroupSelectable(groupPosition: Int): Boolean

    abstract fun isChildSelectable(groupPosition: Int): Boolean

    abstract fun getChildType(groupPosition: Int): Int

    override fun getItemCount(): Int {
        var count = 0
        for (group in 0 until getGroupCount()) {
            count += 1 + getChildCount(group)
        }
        return count
    }

    /**
     * Group and child index of a flat position; the child index is -1 for a group header.
     */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val rows = 1 + getChildCount(group)
            if (position < start + rows) {
                return Pair(group, position - start - 1)
            }
            start += rows
        }
        throw IndexOutOfBoundsException("position $position, item count $itemCount")
    }

    /** True when the row at this flat position is a group header. */
    fun isGroupRow(position: Int): Boolean = locate(position).second < 0

    override fun getItemViewType(position: Int): Int {
        val (group, child) = locate(position)
        return if (child < 0) getGroupLayout(group) else getChildLayout(group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(inflater.inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val (group, child) = locate(position)
        if (child < 0) bindGroup(holder, group) else bindChild(holder, group, child)
    }
}
