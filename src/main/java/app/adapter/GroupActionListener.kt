package app.adapter

import android.view.View
import app.model.CleanGroupDataBean
import event.FileSelectEvent
import org.greenrobot.eventbus.EventBus

/**
 * Group header clicks. Code 0 (the row) opens or closes the group. Code 1 (its selection mark)
 * selects the group and all its files, or clears them all when the group was selected, and posts
 * FileSelectEvent so the screen updates its counters.
 */
class GroupActionListener(
    private val group: CleanGroupDataBean,
    private val adapter: CleanGroupAdapter,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (code == 0) {
            group.isOpen = !group.isOpen
            adapter.notifyDataSetChanged()
        } else {
            val selected = !group.isSelected
            group.isSelected = selected
            group.cleanFileInfos.forEach { it.isSelected = selected }
            adapter.notifyDataSetChanged()
            EventBus.getDefault().post(FileSelectEvent())
        }
    }
}
