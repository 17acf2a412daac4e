package com.solmevio.navixy.gpstracker

import android.content.Context
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        context = this
        super.onCreate()
    }

    companion object {
        /** The application context, set when the app is created: App.context and App.getContext() alike. */
        lateinit var context: Context

        @JvmName("appContext")
        fun getContext(): Context = context
    }
}
