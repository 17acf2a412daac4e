/*
 * Bundles the parent view's saved state, a strike flag and two optional colors into one
 * Parcelable.
 */
package xyz.meldeza.strikedimageview

import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Suppress("UNUSED")
@Parcelize
internal class ViewState(val superSavedState: Parcelable?,
                         val isStriked: Boolean,
                         @ColorInt
                         val strikeColor: Int?,
                         @ColorInt
                         val strikeBackgroundColor: Int?) : View.BaseSavedState(superSavedState), Parcelable
