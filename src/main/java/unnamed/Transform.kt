/*
 * Shifts each page's image sideways while the page scrolls, creating a parallax effect.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.solmevio.navixy.gpstracker.R

fun setParallaxTransformation(page: View, position: Float) {
    val img = page.findViewById<ImageView>(R.id.img)
    when {
        position < -1 -> page.alpha = 1f
        // For position 0.5 on a 400-pixel-wide page, the image moves by -0.5 × 200 = -100 pixels.
        position <= 1 -> img.translationX = -position * (page.width / 2)

        else -> page.alpha = 1f
    }
}
