/*
 * Serves as the base for fragments: it inflates and binds a layout, calls initViews, and keeps the
 * fragment registered on the default EventBus from onStart to onStop.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import event.MessageEvent
import butterknife.ButterKnife
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        ButterKnife.bind(this, view)
        initViews(view)
        return view
    }
    
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }
    
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    
    open fun initViews(root: View) {}

    /**
     * True only while the fragment is attached, added, visible, not being removed and has a view.
     */
    val isReady: Boolean
        get() = !isRemoving && activity != null && !isHidden && isAdded && view != null
    
    /**
     * Gives every subclass a subscriber method, which EventBus register requires; the body ignores
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageEvent) {
        
    }
}
