package app.task

import app.cache.FileCache
import app.clean.ChronometerUpdater
import app.clean.CommonCleanDataFragment
import app.clean.RubbishTextUpdater
import java.io.File

/**
 * Runs on a worker thread: deletes the selected files of the fragment's list from disk, showing
 * the running size and path after each one, then drops the deleted files from the FileCache lists
 * and hands the total to ChronometerUpdater. Every view update is posted to the main thread.
 */
class CleanRunnable(private val fragment: CommonCleanDataFragment) : Runnable {
    override fun run() {
        val selected = fragment.itemList.filter { it.isSelected }
        val deletedPaths = HashSet<String>()
        var total = 0L
        for (bean in selected) {
            val file = File(bean.filePath)
            // A file that cannot be deleted is neither counted nor removed from the lists.
            if (file.delete()) {
                deletedPaths.add(bean.filePath)
                total += bean.length
                fragment.handler.post(RubbishTextUpdater(fragment, total, bean.filePath))
            }
        }
        val cleaned = total
        fragment.handler.post {
            FileCache.removePaths(deletedPaths)
            fragment.cleanSize = cleaned
        }
        fragment.handler.post(ChronometerUpdater(fragment, cleaned))
    }
}
