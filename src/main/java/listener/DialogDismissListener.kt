package listener

import android.app.Dialog
import android.view.View
import app.util.AppUtil
import com.selnenia.wifitong.view.activity.MainActivity
import event.AgreementEvent
import org.greenrobot.eventbus.EventBus

/**
 * "Agree" in the consent dialog: stores the consent, closes the dialog and posts AgreementEvent,
 * on which MainActivity registers the Wi-Fi receiver and the home cards fill in.
 */
class DialogDismissListener(private val dialog: Dialog, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtil.setConsentGiven(activity)
        dialog.dismiss()
        EventBus.getDefault().post(AgreementEvent())
    }
}
