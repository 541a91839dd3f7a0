package com.selnenia.wifitong

import android.app.Application

class App : Application() {


  companion object {
    lateinit var instance: Application
  }

  override fun onCreate() {
    super.onCreate()
    // Reading instance before this assignment throws UninitializedPropertyAccessException.
    instance = this

  }
}
