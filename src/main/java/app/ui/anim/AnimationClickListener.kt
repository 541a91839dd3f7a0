package app.ui.anim

import android.view.View
import com.selnenia.wifitong.view.activity.AnimationActivity

/**
 * Header icon (mode 0) and "cancel" text (mode 1) of the acceleration screen: both close it.
 */
class AnimationClickListener(private val activity: AnimationActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
