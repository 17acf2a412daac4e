/*
 * Lets the user switch SMS and push notifications on or off by tapping two StrikedImageViews,
 * where a struck image means disabled. On apply, the callback held in changer receives the dialog
 * and the inverted strike states, with the third and fourth arguments fixed at false and 0. The
 * callback comes from the constructor or create().
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.extensions.colorButtonsFilledPositive
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import xyz.meldeza.strikedimageview.StrikedImageView

// The default lets the fragment manager recreate the dialog (rotation, process restore); a
// recreated dialog has no callback.
class NotificationTypeSelectionDialog(onValueChanged: (dialog: DialogInterface, smsEnabled:Boolean, pushEnabled:Boolean, third:Boolean, fourth:Int)->Unit = { _, _, _, _, _ -> }) : DialogFragment() {

    // This is a public var, so a host can assign a callback after construction.
    var changer: (dialog: DialogInterface, smsEnabled:Boolean, pushEnabled:Boolean, third:Boolean, fourth:Int)->Unit = onValueChanged

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated with a null parent because the AlertDialog supplies its own
        // container through setView.
        val dialogView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_notification_type_selection_basic, null)
        val strikedImageSMS = dialogView.findViewById<StrikedImageView>(R.id.striked_image)
        val strikedImagePush = dialogView.findViewById<StrikedImageView>(R.id.striked_image2)

        // Each tap flips the strike; the state lives only in the view until the user applies it.
        strikedImageSMS.setOnClickListener {
            strikedImageSMS.isStriked = !strikedImageSMS.isStriked
        }

        strikedImagePush.setOnClickListener {
            strikedImagePush.isStriked = !strikedImagePush.isStriked
        }


        // Enabled flags are the inverse of the strike: an unstruck SMS image and a struck push
        // image pass smsEnabled true and pushEnabled false.
        return materialDialog(R.string.notification_types_dialog_title)
            .setView(dialogView)
            .setPositiveButton(R.string.apply_changes) { dialoginterface, _ ->
                changer(
                    dialoginterface,
                    !strikedImageSMS.isStriked,
                    !strikedImagePush.isStriked,
                    false,
                    0)
            }.create().colorButtonsFilledPositive()
    }

    companion object {

        fun create(onValueChanged: (dialog: DialogInterface, smsEnabled:Boolean, pushEnabled:Boolean, third:Boolean, fourth:Int)->Unit): NotificationTypeSelectionDialog {
            return NotificationTypeSelectionDialog(onValueChanged)
        }
    }

}
