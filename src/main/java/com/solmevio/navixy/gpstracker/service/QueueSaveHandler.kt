/*
 * Saves the MusicService queues on the given looper when a message with what 0 arrives. The weak
 * reference lets the service be collected, after which messages are ignored.
 */
package com.solmevio.navixy.gpstracker.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class QueueSaveHandler(musicService: MusicService, looper: Looper) : Handler(looper) {
  private val service: WeakReference<MusicService> = WeakReference(musicService)
  override fun handleMessage(msg: Message) {
    val service = service.get()
    // what == 0 requests a queue save
    if (msg.what == 0 && service != null) {
      service.saveQueuesImpl()
    }
  }
}
