package event

/**
 * Speed-test download progress: progress = downloaded / (total * 100), bytes = downloaded so far.
 */
data class DownloadProgressEvent(val progress: Float, val bytes: Long)
