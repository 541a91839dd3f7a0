/*
 * Serves as the base for dialog fragments: it inflates and binds a layout, styles the window on
 * start, and can make a new dialog wait until the one already showing on the same fragment manager
 * is dismissed. Two companion maps keyed by the manager's hash code hold the shown dialog and a
 * FIFO of waiting ones. showDialog fills them, and onDismiss pops the next waiting dialog and
 * shows it without queueing.
 */
package app.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.selnenia.wifitong.view.dialog.WifiConnectDialog
import java.util.LinkedList

abstract class BaseDialogFragment : DialogFragment() {
    private var unbinder: Unbinder? = null
    /**
     * Hash code of the manager this dialog was last shown through, which keys both companion maps.
     */
    private var managerId = 0
    /**
     * The tag is the concrete class's simple name, so at most one instance of each dialog subclass
     * is found per manager.
     */
    private val dialogTag: String by lazy { this.javaClass.simpleName }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = layoutInflater.inflate(getLayoutId(), container, false)
        unbinder = ButterKnife.bind(this, rootView)
        initViews(rootView)
        return rootView
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.attributes?.let {
                    it.width = getDialogWidth()
                    it.height = WindowManager.LayoutParams.WRAP_CONTENT
                    it.dimAmount = 0.6f
                    it.gravity = getGravity()
                }
                // Reassigning the attributes pushes the edits made above to the window.
                window.attributes = window.attributes
            }
            // Touching outside closes every dialog except WifiConnectDialog.
            dialog.setCanceledOnTouchOutside(this !is WifiConnectDialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activeDialogs.remove(managerId)
        // show the pending dialog
        pendingDialogs[managerId]?.let { queue ->
            if (queue.isNotEmpty()) {
                // The next dialog is shown with enqueue false, so it appears at once and becomes
                // the active one; each dismissal releases one waiting dialog.
                queue.poll()?.let { next -> fragmentManager?.let { next.showDialog(it, false) } }
            }
        }
    }

    abstract fun getLayoutId(): Int

    /**
     * dialog width, default WRAP_CONTENT
     */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * dialog gravity, default CENTER
     */
    open fun getGravity(): Int = Gravity.CENTER

    open fun initViews(view: View) {}

    fun showDialog(fragmentManager: FragmentManager, enqueue: Boolean): BaseDialogFragment {
        this.managerId = fragmentManager.hashCode()
        // Running pending transactions first lets findFragmentByTag see a dialog whose add is
        // still queued.
        fragmentManager.executePendingTransactions()
        val old = fragmentManager.findFragmentByTag(dialogTag)
        // If this dialog class is already showing, that instance is returned and nothing new is
        // shown or queued.
        if (old != null && old.isAdded)
            return old as BaseDialogFragment
        // dialog show queue logic: wait while another dialog is shown on the same manager
        var executeImmediate = true
        if (enqueue) {
            activeDialogs[fragmentManager.hashCode()]?.let { dialog ->
                if (dialog.isAdded) {
                    executeImmediate = false
                    val queue: LinkedList<BaseDialogFragment>
                    if (pendingDialogs.containsKey(managerId)) {
                        queue = pendingDialogs[managerId] as LinkedList<BaseDialogFragment>
                    } else {
                        queue = LinkedList<BaseDialogFragment>()
                        pendingDialogs[managerId] = queue
                    }
                    queue.add(this)
                }
            }
        }
        // dialog show queue end
        if (executeImmediate) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(this, this.dialogTag)
            transaction.commit()
            activeDialogs[fragmentManager.hashCode()] = this
        }
        return this
    }

    companion object {
        private val activeDialogs: MutableMap<Int, BaseDialogFragment> = HashMap()
        private val pendingDialogs: MutableMap<Int, LinkedList<BaseDialogFragment>> = HashMap()
    }
}
