package app.ui.anim

import android.view.View
import app.adapter.FileListAdapter
import app.model.CleanFileInfoBean
import event.FileSelectEvent
import org.greenrobot.eventbus.EventBus

/**
 * A file row tap toggles the file's selection; the list redraws and the screen updates its count,
 * check-all icon and delete button through FileSelectEvent.
 */
class FileClickListener(private val bean: CleanFileInfoBean, private val adapter: FileListAdapter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        bean.isSelected = !bean.isSelected
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(FileSelectEvent())
    }
}
