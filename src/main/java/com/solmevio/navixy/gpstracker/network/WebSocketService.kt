/*
 * Declares a Scarlet WebSocket interface over RxJava. The @Send methods push text or bitmaps and
 * return a Boolean for whether the message was accepted for sending. Each @Receive method returns
 * a Flowable of incoming messages decoded to one type, or of the connection's Event and State
 * changes.
 */
package com.solmevio.navixy.gpstracker.network

import android.graphics.Bitmap

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Devices
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Positions
import com.solmevio.navixy.gpstracker.model.pokedexmodel.TraccarEvents
import com.tinder.scarlet.Event
import com.tinder.scarlet.State
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send

import io.reactivex.Flowable

interface WebSocketService {

    @Send
    fun sendText(message: String): Boolean

    @Send
    fun sendBitmap(message: Bitmap): Boolean

    @Receive
    fun observeText(): Flowable<String>

    @Receive
    fun observeBitmap(): Flowable<Bitmap>

    @Receive
    fun observeEvent(): Flowable<Event>

    @Receive
    fun observeState(): Flowable<State>

    @Receive
    fun observePositions(): Flowable<Positions>

    @Receive
    fun observeDevices(): Flowable<Devices>

    @Receive
    fun observeTraccarEvents(): Flowable<TraccarEvents>

}
