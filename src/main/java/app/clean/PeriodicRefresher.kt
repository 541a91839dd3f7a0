package app.clean

import com.selnenia.wifitong.view.fragment.CommonCleanFragment

class PeriodicRefresher(private val fragment: CommonCleanFragment) : Runnable {
    override fun run() {
        fragment.scanDone = true
        fragment.showFinishPage()
        // Reposts itself, so it repeats every 2200 ms until removed from the handler.
        fragment.handler.postDelayed(this, 2200L)
    }
}
