package splash

import android.content.Intent
import com.selnenia.wifitong.view.activity.MainActivity
import com.selnenia.wifitong.view.activity.SplashActivity

/**
 * Posted 1.5 s after the splash screen shows: opens the home screen and closes the splash.
 * Does nothing if the splash is already finishing (e.g. the user left it).
 */
class SplashFinishTask(private val activity: SplashActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) {
            return
        }
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
