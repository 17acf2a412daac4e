/*
 * The song arrives as a parcelable extra and fills the card's title and artist. The button renders
 * the card into a bitmap and writes it as a PNG into the shared image collection. It sends that
 * content URI to the story action, or to a share chooser when no app takes that action.
 */
package com.solmevio.navixy.gpstracker.activities

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.model.Song

/**
 * Shows a card of the song ("extra_song") and shares a picture of it as an Instagram story, or to
 * any app that takes an image when Instagram is missing.
 */
class ShareInstagramStory : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_instagram)
        // Without the extra, the activity finishes at once and leaves the views unbound.
        val song = intent.getParcelableExtra<Song>("extra_song") ?: return finish()
        findViewById<TextView>(R.id.shareTitle).text = song.title
        findViewById<TextView>(R.id.shareText).text = song.artistName
        findViewById<View>(R.id.shareButton).setOnClickListener { share(song) }
    }

    private fun share(song: Song) {
        val card = findViewById<View>(R.id.shareCard)
        // The bitmap takes the card's current laid-out size, so the picture matches what is on
        // screen.
        val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        // When the media store returns no URI, the method returns and nothing is shared.
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "story_${song.id}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
        ) ?: return
        // use closes the stream after writing. PNG is lossless, so the quality value of 100 has no
        // effect.
        contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        try {
            // The read-grant flag lets the receiving app open the content URI.
            startActivity(
                Intent("com.instagram.share.ADD_TO_STORY")
                    .setDataAndType(uri, "image/png")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: ActivityNotFoundException) {
            // Reached when no app handles the story action; the chooser lists every app that
            // accepts an image/png stream.
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("image/png")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null
                )
            )
        }
    }
}
