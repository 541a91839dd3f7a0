package app.net

import okhttp3.OkHttpClient

/**
 * The one OkHttp client of the speed test, built on the first test and reused afterwards.
 */
object HttpClientHolder {
    @Volatile
    var client: OkHttpClient? = null
}
