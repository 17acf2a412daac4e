/*
 * Publishes the application as a global context, lets its Hilt base inject it, then starts Koin
 * with mainModule and viewModules.
 */
package com.solmevio.navixy.gpstracker

import android.content.Context
import dagger.hilt.android.HiltAndroidApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        // It is set before super.onCreate, where Hilt_App injects, so objects built during
        // injection can already read App.context.
        context = this
        super.onCreate()
        // Koin's context is global: a new App (as each Robolectric test makes) starts it anew
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(mainModule, viewModules)
        }
    }

    companion object {
        /** The application context, set when the app is created: App.context and App.getContext() alike. */
        lateinit var context: Context

        /**
         * The lateinit property's getter already has the JVM signature getContext(), so on the JVM
         * this function is renamed to appContext.
         */
        @JvmName("appContext")
        fun getContext(): Context = context
    }
}
