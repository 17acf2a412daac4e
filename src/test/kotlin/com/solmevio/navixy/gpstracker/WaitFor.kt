/*
 * Polling helper shared by the Robolectric tests. Each step advances the main looper's clock, then
 * checks, then sleeps in real time so that worker threads can move on.
 */
package com.solmevio.navixy.gpstracker

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (and its clock) in 50 ms steps while the app's network and database work
 * goes on, until [what] gives a value; fails after 400 steps.
 */
fun <T> waitFor(what: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        what()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
