/*
 * Scarlet asks Factory.create for an adapter for each stream type, then calls fromMessage on every
 * received frame and toMessage on every send. Both directions throw IllegalArgumentException
 * instead of returning null.
 */
package com.solmevio.navixy.gpstracker.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter
import java.io.ByteArrayOutputStream
import java.lang.reflect.Type

/**
 * Socket frames as Bitmaps: binary frames are decoded, Bitmaps are sent as PNG bytes.
 */
class BitmapMessageAdapter : MessageAdapter<Bitmap> {

    /**
     * decodeByteArray returns null when the bytes are not a decodable image, so a binary frame
     * that is not an image throws here.
     */
    override fun fromMessage(message: Message): Bitmap = when (message) {
        is Message.Bytes -> BitmapFactory.decodeByteArray(message.value, 0, message.value.size)
            ?: throw IllegalArgumentException("Not an image frame")
        is Message.Text -> throw IllegalArgumentException("Text frames are not images")
    }

    override fun toMessage(data: Bitmap): Message {
        val stream = ByteArrayOutputStream()
        data.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Message.Bytes(stream.toByteArray())
    }

    /** Serves Bitmap only; Scarlet tries the next factory for any other type. */
    class Factory : MessageAdapter.Factory {
        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> {
            // Any other type, including a parameterized one, fails this equality check with
            // IllegalArgumentException.
            require(type == Bitmap::class.java) { "Only Bitmap is supported" }
            return BitmapMessageAdapter()
        }
    }
}
