// Stand-in for the AwesomeDialog library (com.example.awesomedialog, not served by the
// registry): build() shows a dialog at once; the extensions below fill in its icon, title, body
// and the two buttons, each of which runs its action and closes the dialog.
package com.example.awesomedialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

object AwesomeDialog {

    internal const val ICON = "awesome_icon"
    internal const val TITLE = "awesome_title"
    internal const val BODY = "awesome_body"
    internal const val POSITIVE = "awesome_positive"
    internal const val NEGATIVE = "awesome_negative"

    fun build(context: Activity): AlertDialog {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(ImageView(context).apply { tag = ICON; visibility = View.GONE })
        root.addView(TextView(context).apply { tag = TITLE; textSize = 18f; gravity = Gravity.CENTER })
        root.addView(TextView(context).apply { tag = BODY; gravity = Gravity.CENTER; setPadding(0, pad, 0, pad) })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER }
        buttons.addView(Button(context).apply { tag = NEGATIVE; visibility = View.GONE })
        buttons.addView(Button(context).apply { tag = POSITIVE; visibility = View.GONE })
        root.addView(buttons)
        return AlertDialog.Builder(context).setView(root).create().apply { show() }
    }
}

private fun <T : View> AlertDialog.part(tag: String): T = window!!.decorView.findViewWithTag(tag)

fun AlertDialog.title(title: String): AlertDialog {
    part<TextView>(AwesomeDialog.TITLE).text = title
    return this
}

fun AlertDialog.body(body: String, color: Int = Color.DKGRAY): AlertDialog {
    part<TextView>(AwesomeDialog.BODY).apply { text = body; setTextColor(color) }
    return this
}

fun AlertDialog.icon(@DrawableRes icon: Int): AlertDialog {
    part<ImageView>(AwesomeDialog.ICON).apply { setImageResource(icon); visibility = View.VISIBLE }
    return this
}

/**
 * Only text and an action are taken here; AwesomeDialog's onPositive and onNegative also take the
 * button background and text colours.
 */
fun AlertDialog.onPositive(text: String, action: () -> Unit): AlertDialog = button(AwesomeDialog.POSITIVE, text, action)

fun AlertDialog.onNegative(text: String, action: () -> Unit): AlertDialog = button(AwesomeDialog.NEGATIVE, text, action)

private fun AlertDialog.button(tag: String, text: String, action: () -> Unit): AlertDialog {
    part<Button>(tag).apply {
        this.text = text
        visibility = View.VISIBLE
        setOnClickListener {
            action()
            this@button.dismiss()
        }
    }
    return this
}
