package com.selnenia.wifitong

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import wifi.WifiHelper

class App : Application() {


  companion object {
    lateinit var instance: Application
  }

  override fun onCreate() {
    super.onCreate()
    // Reading instance before this assignment throws UninitializedPropertyAccessException.
    instance = this
    // The Wi-Fi state is readable from every screen, also before MainActivity registers the
    // receiver (it then replaces context with itself).
    WifiHelper.context = this
    WifiHelper.wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

  }
}
