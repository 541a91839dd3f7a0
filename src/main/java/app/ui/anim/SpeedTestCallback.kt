package app.ui.anim

import event.DownloadProgressEvent
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class SpeedTestCallback(val activity: WifiSpeedTestActivity) : Callback {

    /** The test file could not be fetched: the test ends with no figures (SpeedTextUpdate mode 0). */
    override fun onFailure(call: Call, e: IOException) {
        // A call cancelled because the screen closed has nobody left to tell.
        if (call.isCanceled()) return
        activity.mainHandler.post(SpeedTextUpdate(activity, 0f, 0))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // The timer starts when the response arrives, so measured time covers reading the body,
        // not connecting.
        activity.startTime = System.currentTimeMillis()

        val body = response.body!!
        val totalBytes = body.contentLength()
        val inputStream = body.byteStream()
        var downloadedBytes = 0L
        var readCount: Int
        val buf = ByteArray(1024)
        val total = totalBytes * 100f
        // Reads in 1024-byte chunks and posts a progress event per chunk on OkHttp's callback
        // thread.
        try {
            while (inputStream.read(buf).also { readCount = it } > 0) {
                downloadedBytes += readCount
                val progress = (downloadedBytes * 1f / total)
                EventBus.getDefault().post(DownloadProgressEvent(progress, downloadedBytes))
            }
        } catch (e: IOException) {
            // A download broken off midway (OkHttp does not pass it to onFailure) fails the test too.
            onFailure(call, e)
            return
        } finally {
            // Closing the body's stream releases the response and its connection on every path.
            inputStream.close()
        }
        // Without a Content-Length no chunk reaches the end mark, so the end of the stream posts it.
        if (totalBytes <= 0) {
            EventBus.getDefault().post(DownloadProgressEvent(0.01f, downloadedBytes))
        }
    }
}
