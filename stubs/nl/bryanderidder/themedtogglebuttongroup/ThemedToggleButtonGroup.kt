// Stand-in for ThemedToggleButtonGroup of the themed-toggle-button-group library
// (nl.bryanderidder.themedtogglebuttongroup, not served by the registry): a row of ThemedButtons,
// each switched on and off by a tap or by selectButton, with a listener told of every change.
package nl.bryanderidder.themedtogglebuttongroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ThemedToggleButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var selectListener: ((ThemedButton) -> Unit)? = null

    /** Switches the button over (on when off, off when on) and tells the listener. */
    fun selectButton(btn: ThemedButton) {
        btn.isSelected = !btn.isSelected
        selectListener?.invoke(btn)
    }

    /** Called with the button after each change; the button's isSelected is its new state. */
    fun setOnSelectListener(listener: (ThemedButton) -> Unit) {
        selectListener = listener
    }
}
