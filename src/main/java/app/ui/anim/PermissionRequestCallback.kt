package app.ui.anim

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.callback.RequestCallback
import com.selnenia.wifitong.view.activity.DeepCleanActivity
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * Result of a PermissionX request. Activity host (deep-clean storage gate): when every permission
 * is granted, the deep-clean screen opens. Fragment host (Wi-Fi list location permission): when
 * granted, the Wi-Fi cards refresh through RefreshEvent. A denial changes nothing.
 */
class PermissionRequestCallback private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?
) : RequestCallback {
    constructor(activity: FragmentActivity) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (!allGranted) return
        if (activity != null) {
            activity.startActivity(Intent(activity, DeepCleanActivity::class.java))
        } else if (fragment != null) {
            EventBus.getDefault().post(RefreshEvent())
        }
    }
}
