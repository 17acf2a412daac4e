package com.solmevio.navixy.gpstracker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.SplashActivity
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import java.io.File
import java.io.PrintStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import stubs.server.StandInServer

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppStart).
 * Starts the stand-in server with a data file, points the app at it, launches the launcher
 * activity under Robolectric and follows each screen it starts, saving a PNG of every screen and
 * the log into a folder it prints. Options (-D): start.data (data file), start.token (a stored
 * user token), start.demo=true (the demo), start.out (the folder), start.seconds (per screen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val out = File(System.getProperty("start.out") ?: "target/start").absoluteFile.apply { mkdirs() }
        ShadowLog.stream = PrintStream(File(out, "log.txt"))
        val server = StandInServer(File(System.getProperty("start.data") ?: StandInServer.SAMPLE_DATA.path)).start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
        System.getProperty("start.token")?.let { PreferenceUtil.setUserToken(it) }
        if (System.getProperty("start.demo") == "true") Manager.setDemo(true)
        val seconds = (System.getProperty("start.seconds") ?: "5").toLong()
        // frames only as the clock moves: the main screen's endless animations would keep the looper busy
        ShadowChoreographer.setPaused(true)

        var next: Class<out Activity>? = MainActivity2::class.java
        var count = 0
        while (next != null && count < 8) {
            val activity = Robolectric.buildActivity(next).setup().get()
            settle(seconds)
            snap(activity, File(out, "%02d-%s.png".format(++count, next.simpleName)))
            next = null
            for (intent in generateSequence { shadowOf(activity).nextStartedActivity }) {
                val started = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                if (started == SplashActivity::class.java) {
                    // the splash shows over the screen that started it
                    snap(Robolectric.buildActivity(started, intent).setup().get(), File(out, "%02d-%s.png".format(++count, started.simpleName)))
                } else if (next == null) {
                    next = started
                }
            }
        }
        server.shutdown()
        println("start: screens and log in $out")
    }

    /** Runs the main looper for the given time while the app's network and database work finishes. */
    private fun settle(seconds: Long) {
        repeat(seconds.toInt() * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun snap(activity: Activity, file: File) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
