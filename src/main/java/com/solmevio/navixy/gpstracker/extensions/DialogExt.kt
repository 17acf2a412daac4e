/*
 * Builds themed dialogs and recolours their buttons. materialDialog returns a builder; after
 * create, the caller passes the AlertDialog to colorButtons or colorButtonsFilledPositive, which
 * colour the buttons once the dialog is shown. Both set the show listener, so calling both on one
 * dialog leaves only the last.
 */
package com.solmevio.navixy.gpstracker.extensions

import android.content.DialogInterface
import android.content.res.ColorStateList
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.appthemehelper.util.ColorUtil
import com.solmevio.navixy.appthemehelper.util.MaterialValueHelper
import com.solmevio.navixy.gpstracker.R

/**
 * A builder in the app's dialog theme with the title set.
 */
fun Fragment.materialDialog(@StringRes title: Int): MaterialAlertDialogBuilder {
    return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
        .setTitle(title)
}

/**
 * Once shown, the dialog's buttons take the theme accent colour as their text colour.
 */
fun AlertDialog.colorButtons(): AlertDialog {
    // Buttons exist only once the dialog is shown, hence the show listener. getButton returns null
    // for a button the dialog lacks, and ?. skips it.
    setOnShowListener {
        // Read at each show, so a dialog shown again picks up the current accent.
        val accentColor = ThemeStore.accentColor(context)
        listOf(
            DialogInterface.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL
        ).forEach { getButton(it)?.setTextColor(accentColor) }
    }
    return this
}

/**
 * Once shown, the positive button is filled with the accent colour (its text readable on it) and
 * the other buttons take the accent colour as their text colour.
 */
fun AlertDialog.colorButtonsFilledPositive(): AlertDialog {
    setOnShowListener {
        val accentColor = ThemeStore.accentColor(context)
        getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            backgroundTintList = ColorStateList.valueOf(accentColor)
            // The text colour depends on ColorUtil.isColorLight(accentColor), so a light accent
            // and a dark accent get different text colours.
            setTextColor(
                MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(accentColor))
            )
        }
        getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(accentColor)
        getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(accentColor)
    }
    return this
}
