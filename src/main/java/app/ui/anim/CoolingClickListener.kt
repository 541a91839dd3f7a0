package app.ui.anim

import android.view.View
import com.selnenia.wifitong.view.activity.CoolingActivity

/**
 * Header icon (mode 0) and "cancel" text (mode 1) of the cooling screen: both close it.
 */
class CoolingClickListener(private val activity: CoolingActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
