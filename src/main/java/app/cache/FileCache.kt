package app.cache

import app.model.CleanFileInfoBean

/**
 * Files found by the deep-clean scan (DeepCleanLoader), one list per category. The lists are
 * cleared and refilled in place, never replaced, so every reader keeps the same list instances.
 */
object FileCache {
    /** Every MediaStore file that still exists on disk. */
    @JvmField
    val allFiles = ArrayList<CleanFileInfoBean>()

    /** File type 9. */
    @JvmField
    val pictures = ArrayList<CleanFileInfoBean>()

    /** File type 7. */
    @JvmField
    val videos = ArrayList<CleanFileInfoBean>()

    /** File type 6. */
    @JvmField
    val audios = ArrayList<CleanFileInfoBean>()

    /** File type 8. */
    @JvmField
    val documents = ArrayList<CleanFileInfoBean>()

    /** File type 3: archives the package manager can parse. */
    @JvmField
    val apks = ArrayList<CleanFileInfoBean>()

    /** File type 1: files over 10 MiB. */
    @JvmField
    val largeFiles = ArrayList<CleanFileInfoBean>()

    /**
     * Drops the entries of these paths from every list.
     */
    fun removePaths(paths: Set<String>) {
        listOf(allFiles, pictures, videos, audios, documents, apks, largeFiles).forEach { list ->
            list.removeAll { it.filePath in paths }
        }
    }
}
