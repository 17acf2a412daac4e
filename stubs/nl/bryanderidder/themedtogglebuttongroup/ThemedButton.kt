// Stand-in for ThemedButton of the themed-toggle-button-group library
// (nl.bryanderidder.themedtogglebuttongroup, not served by the registry): a labelled button
// (android:text) whose tap switches it over in its ThemedToggleButtonGroup; selected and
// unselected buttons have their own colours.
package nl.bryanderidder.themedtogglebuttongroup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val shape = GradientDrawable().apply {
        cornerRadius = 12 * resources.displayMetrics.density
    }

    init {
        gravity = Gravity.CENTER
        isClickable = true
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        background = shape
        paint()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        paint()
    }

    // The group switches the button before any click listener set on the button itself runs.
    override fun performClick(): Boolean {
        (parent as? ThemedToggleButtonGroup)?.selectButton(this)
        return super.performClick()
    }

    private fun paint() {
        shape.setColor(if (isSelected) SELECTED_BG else UNSELECTED_BG)
        setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
    }

    private companion object {
        val SELECTED_BG = Color.rgb(0x5E, 0x35, 0xB1)
        val UNSELECTED_BG = Color.rgb(0xEB, 0xEB, 0xEB)
    }
}
