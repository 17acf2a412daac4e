/*
 * A Handler on the main looper that runs a self-rescheduling message loop.
 */
package com.solmevio.navixy.gpstracker.helper

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Between start and stop, hands the callback the current song's progress and length once a
 * second, on the main thread.
 */
class MusicProgressViewUpdateHelper(private val callback: Callback) : Handler(Looper.getMainLooper()) {

    /**
     * First refresh after 1 ms, so the views update almost at once rather than after a full
     * interval.
     */
    fun start() = queueNextRefresh(1)

    fun stop() = removeMessages(CMD_REFRESH_PROGRESS_VIEWS)

    override fun handleMessage(msg: Message) {
        if (msg.what == CMD_REFRESH_PROGRESS_VIEWS) {
            callback.onUpdateProgressViews(
                MusicPlayerRemote.songProgressMillis,
                MusicPlayerRemote.songDurationMillis
            )
            // Each tick queues the next, so the loop runs until stop removes the pending message.
            queueNextRefresh(UPDATE_INTERVAL)
        }
    }

    private fun queueNextRefresh(delay: Long) {
        // Removing first keeps at most one pending message, so calling start twice does not double
        // the rate.
        removeMessages(CMD_REFRESH_PROGRESS_VIEWS)
        sendEmptyMessageDelayed(CMD_REFRESH_PROGRESS_VIEWS, delay)
    }

    interface Callback {
        fun onUpdateProgressViews(progress: Int, total: Int)
    }

    companion object {
        private const val CMD_REFRESH_PROGRESS_VIEWS = 1
        private const val UPDATE_INTERVAL = 1000L
    }
}
