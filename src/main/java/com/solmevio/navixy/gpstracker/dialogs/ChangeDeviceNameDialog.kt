/*
 * Builds a dialog whose text field starts with the current device name, and on confirm passes the
 * entered text to a listener if it is not empty. The companion's create stores the name, icon and
 * listener in static fields before returning a new instance, and onCreateDialog reads them, so
 * create must run first. The neutral button closes the dialog without calling anything.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.extensions.colorButtonsFilledPositive
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import androidx.fragment.app.DialogFragment

class ChangeDeviceNameDialog : DialogFragment() {

	/**
	 * Shows the soft keyboard for whichever view of the activity holds focus, so focus must be
	 * requested before this is called.
	 */
	private fun showKeyboard(activity: Activity) {
		val view = activity.currentFocus
		val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.findViewById<TextInputEditText>(R.id.actionNewPlaylist).requestFocus()
		showKeyboard(requireActivity())
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_device_name, null)

		val deviceNameField = view.findViewById<TextInputEditText>(R.id.actionNewPlaylist)
		val deviceNameContainer = view.findViewById<TextInputLayout>(R.id.actionNewPlaylistContainer)

		// mTitle holds the name passed to create, so the field opens with the current name.
		deviceNameField.setText(mTitle)

		deviceNameField.requestFocus()

		val materialDialog = materialDialog(R.string.edit_device_name_dialog_title)
										.setTitle(mTitle)
										.setView(view)
										.setIcon(mIcon)
										.setNeutralButton("لغو") { _,_ ->}
			.setPositiveButton("تغییر بده") { _, _ ->
				val deviceName = "${deviceNameField.text}"

				// Empty text sends nothing, but text of only spaces is still sent; with a null
				// listener nothing is sent.
				if (deviceName.isNotEmpty())
					mOnInputListener?.sendChangeNameCommand(deviceName)
			}
			.create()

		return materialDialog.colorButtonsFilledPositive()
	}

	interface OnDeviceNameChangeRequestListener {
		fun sendChangeNameCommand(input: String)
	}

	companion object {
		/**
		 * Static, so all instances share these fields and each create call replaces what an
		 * earlier call stored.
		 */
		var mOnInputListener: OnDeviceNameChangeRequestListener? = null

		private var mTitle = ""
		private var mIcon = 0

		fun create(nameNow: String, listener: OnDeviceNameChangeRequestListener): ChangeDeviceNameDialog {
			mIcon = R.drawable.baseline_mode_edit_24
			mOnInputListener = listener
			mTitle = nameNow

			return ChangeDeviceNameDialog()
		}
	}
}
