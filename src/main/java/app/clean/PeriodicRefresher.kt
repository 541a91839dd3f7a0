package app.clean

import com.selnenia.wifitong.view.fragment.CommonCleanFragment

class PeriodicRefresher(private val fragment: CommonCleanFragment) : Runnable {
    override fun run() {
        fragment.scanDone = true
        fragment.showFinishPage()
        // Reposts itself every 2200 ms only while the clean is still running; once it is done the
        // finish page has been shown and nothing is left to refresh.
        if (!fragment.cleanDone) fragment.handler.postDelayed(this, 2200L)
    }
}
