package app.ui.anim

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * Pull to refresh on the home screen: the Wi-Fi status card and list refresh on RefreshEvent,
 * then the layout's refresh indicator is closed.
 */
object RefreshListener : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        EventBus.getDefault().post(RefreshEvent())
        refreshLayout.finishRefresh()
    }
}
