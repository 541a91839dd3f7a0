/*
 * Handles taps on the clean-result list by opening the screen that matches the tapped entry's
 * title. Five titles start their activity with a plain intent and then finish the host activity.
 * The title that maps to DeepCleanActivity instead hands the host to its PermissionHelper, with a
 * callback that finishes it. The fragment is only used to reach its context and activity at click
 * time, so a click needs it to be attached, since requireContext and requireActivity throw
 * otherwise.
 */
package app.clean

import app.base.OnItemClickListener
import app.model.CommonCleanEntity
import com.selnenia.wifitong.view.activity.AnimationActivity
import com.selnenia.wifitong.view.activity.CoolingActivity
import com.selnenia.wifitong.view.activity.DeepCleanActivity
import com.selnenia.wifitong.view.activity.WifiAntiRubNetActivity
import com.selnenia.wifitong.view.activity.WifiOptimizeActivity
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment
import android.content.Intent

class CleanResultClickListener(private val fragment: CommonCleanResultFragment) :
    OnItemClickListener<Any> {
    override fun onItemClick(position: Int, data: Any) {
        // The cast throws ClassCastException for any item that is not a CommonCleanEntity;
        // position is not used.
        val title = (data as CommonCleanEntity).title
        // Titles are matched exactly and the when has no else branch, so any other title does
        // nothing and the host stays open.
        when (title) {
            "防蹭网" -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, WifiAntiRubNetActivity::class.java))
                // Finishing right after startActivity takes the host off the back stack, so Back
                // from the new screen does not land on it.
                fragment.requireActivity().finish()
            }
            "WiFi-加速" -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, WifiOptimizeActivity::class.java))
                fragment.requireActivity().finish()
            }
            "强力加速" -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, AnimationActivity::class.java))
                fragment.requireActivity().finish()
            }
            "深度清理" -> {
               // This entry starts through the permission helper rather than a direct intent.
               // The host closes once the screen has started or the permission request has been
               // answered: the answer comes back to the activity that asked.
               val host = fragment.requireActivity()
               DeepCleanActivity.PermissionHelper.launchWithPermission(host) { host.finish() }
            }
            "手机降温" -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, CoolingActivity::class.java))
                fragment.requireActivity().finish()
            }
            "网络测速" -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, WifiSpeedTestActivity::class.java))
                fragment.requireActivity().finish()
            }
        }
    }
}
