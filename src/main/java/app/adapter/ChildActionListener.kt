package app.adapter

import android.view.View
import app.model.CleanFileInfoBean
import app.model.CleanGroupDataBean
import event.FileSelectEvent
import org.greenrobot.eventbus.EventBus

/**
 * Selection mark of a child row: toggles the file, the group counts as selected when all its files
 * are, the list redraws and the screen updates its counters through FileSelectEvent.
 */
class ChildActionListener(
    private val child: CleanFileInfoBean,
    private val group: CleanGroupDataBean,
    private val adapter: CleanGroupAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        child.isSelected = !child.isSelected
        group.isSelected = group.cleanFileInfos.all { it.isSelected }
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(FileSelectEvent())
    }
}
