// Stand-in for OtpView of the android-otpview-pinview library (com.mukesh, not served by the
// registry): an EditText for a code of a fixed length (the layout's android:maxLength, else 4)
// that tells its OnOtpCompletionListener the code when that length is reached.
package com.mukesh

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Length comes from android:maxLength here; the library reads its own itemCount attribute and
     * draws a box per digit, which this plain EditText does not.
     */
    private val itemCount: Int =
        filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: DEFAULT_ITEM_COUNT

    private var completionListener: OnOtpCompletionListener? = null

    init {
        if (filters.none { it is InputFilter.LengthFilter }) {
            filters = filters + InputFilter.LengthFilter(itemCount)
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == itemCount) completionListener?.onOtpCompleted(s.toString())
            }
        })
    }

    fun setOtpCompletionListener(listener: OnOtpCompletionListener?) {
        completionListener = listener
    }

    private companion object {
        const val DEFAULT_ITEM_COUNT = 4
    }
}
