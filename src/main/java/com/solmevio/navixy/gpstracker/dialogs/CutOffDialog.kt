/*
 * Shows a dialog that collects a password and passes it, with a power-action code and a
 * send-channel code, to a listener. create stores the type, the title and icon chosen from it, and
 * the listener in companion fields, so it must run before the dialog is built. onCreateDialog
 * reads those fields when it wires the two buttons. onViewCreated then focuses the password field
 * and asks the input method to show the keyboard.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.extensions.colorButtonsFilledPositive
import com.solmevio.navixy.gpstracker.extensions.materialDialog

@SuppressLint("CheckResult")
class CutOffDialog : DialogFragment() {

    companion object {

        /**
         * Power-action codes given to create and forwarded unchanged to the listener; any value
         * other than POWER_OFF gets the power-on title and icon.
         */
        const val POWER_ON = 1
        const val POWER_OFF = 2

        /**
         * Channel codes the listener receives: the neutral button sends COMMAND_BY_SMS and the
         * positive button sends COMMAND_BY_INTERNET.
         */
        const val COMMAND_BY_SMS = 1
        const val COMMAND_BY_INTERNET = 2

        fun create(type: Int, listener: OnInputListener): CutOffDialog {
            mTitle = if (type == POWER_OFF) "قطع برق خودرو" else "وصل برق خودرو"
            mIcon = if (type == POWER_OFF) R.drawable.turn_off else R.drawable.power_on

            mOnInputListener = listener
            mType = type
            return CutOffDialog()
        }

        /**
         * Every instance shares these fields, so each dialog uses whatever the latest create call
         * stored; before any call they hold an empty title, icon 0, type 0 and a null listener,
         * and no listener is notified.
         */
        private var mTitle = ""
        private var mIcon = 0
        private var mType = 0
        private var mOnInputListener: OnInputListener? = null
    }

    val viewModel: MainViewModel by viewModels()

    interface OnInputListener {
        fun sendInput(input: String, type: Int, commandBy: Int)
    }

    /**
     * Reads the activity's current focus, so the field is focused just before this is called in
     * onViewCreated.
     */
    private fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val passwordField = view.findViewById<TextInputEditText>(R.id.actionNewPlaylist)

        passwordField.requestFocus()

        val activity = requireActivity()
        showKeyboard(activity)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_cutoff, null)
        val passwordField: TextInputEditText = dialogView.findViewById(R.id.actionNewPlaylist)
        val passwordContainer: TextInputLayout = dialogView.findViewById(R.id.actionNewPlaylistContainer)

        passwordField.requestFocus()

        val dialog = materialDialog(R.string.cutoff_dialog_title)
            .setTitle(mTitle)
            .setView(dialogView)
            .setIcon(mIcon)
            .setNeutralButton("پیامکی"){ _,_->
                val password = passwordField.text.toString()
                // Empty input is dropped: the button still closes the dialog, but the listener is
                // not called.
                if(password.isNotEmpty()){
                    mOnInputListener?.sendInput(password,mType, COMMAND_BY_SMS)
                }
            }
            .setPositiveButton("اینترنتی") { _,_ ->
                val password = passwordField.text.toString()
                if(password.isNotEmpty()){
                    mOnInputListener?.sendInput(password,mType, COMMAND_BY_INTERNET)
                }
            }
            .create()
        return dialog.colorButtonsFilledPositive()
    }

}
