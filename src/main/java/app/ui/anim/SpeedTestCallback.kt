package app.ui.anim

import app.event.DownloadProgressEvent
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class SpeedTestCallback(val activity: WifiSpeedTestActivity) : Callback {

    override fun onFailure(call: Call, e: IOException) {}

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // The timer starts when the response arrives, so measured time covers reading the body,
        // not connecting.
        activity.startTime = System.currentTimeMillis()

        val body = response.body
        val totalBytes = body?.contentLength()!!
        val inputStream = body?.byteStream()!!
        var downloadedBytes = 0.toLong()
        var readed: Int
        val buf = ByteArray(1024)
        val total = totalBytes * 100f
        // Reads in 1024-byte chunks and posts a progress event per chunk on OkHttp's callback
        // thread.
        while (inputStream.read(buf).also { readed = it } > 0) {
            downloadedBytes += readed
            val progress = (downloadedBytes * 1f / total)
            EventBus.getDefault().post(DownloadProgressEvent(progress, downloadedBytes))
        }
    }
}
