/*
 * Shows a dialog fragment for a scanned barcode: it lists the barcode fields, reads an IMEI and
 * serial from the first field's text, and asks MainViewModel to check the device when the serial
 * marks an S900. A successful check reveals a next button that swaps the info panel for a password
 * and name panel, whose submit sends the add request built from the same parsed values. The view
 * model's add-in-progress flag drives the button spinner while true and starts a polling timer
 * when it turns false. The device-list observer watches for the scanned IMEI and then restarts
 * MainActivity2. The countDownTimer field is shared by the timer starter, the device-list observer
 * and onDestroyView. Dismissing puts the camera workflow back into detection.
 */
package com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.AvlDataSource
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.activities.deviceadd.camera.WorkflowModel
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddResponse

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class BarcodeResultFragment : Hilt_BarcodeResultFragment() {

    /**
     * TAG serves both as the fragment tag and the log tag, which is how dismiss finds the instance
     * that show added.
     */
    companion object {

        private const val TAG = "BarcodeResultFragment"

        private const val ARG_BARCODE_FIELD_LIST = "arg_barcode_field_list"

        /**
         * Passes the list through the fragment arguments so onCreateView can read it back after
         * the fragment is recreated.
         */
        fun show(
            fragmentManager: FragmentManager,
            barcodeFieldArrayList: ArrayList<BarcodeField>
        ) {
            val barcodeResultFragment = BarcodeResultFragment()
            barcodeResultFragment.arguments = Bundle().apply {
                putParcelableArrayList(ARG_BARCODE_FIELD_LIST, barcodeFieldArrayList)
            }
            barcodeResultFragment.show(fragmentManager, TAG)
        }

        /**
         * Does nothing when no fragment has this tag; a fragment of another type under the same
         * tag would make the cast throw.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as BarcodeResultFragment?)?.dismiss()
        }
    }

    /**
     * Assigned only in startCountDownTimer; each call there replaces it with a new timer.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Scoped to this fragment, so every LiveData and flag observed below belongs to this instance
     * only.
     */
    val viewModel: MainViewModel by viewModels()

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {

        // With a non-null viewGroup, this two-argument inflate attaches the layout to it and
        // returns viewGroup itself; every later lookup searches from the returned view.
        val rootView  = layoutInflater.inflate(R.layout.barcode_bottom_sheet, viewGroup)
        val barcodeFieldList: ArrayList<BarcodeField>
        // A missing key or null list falls back to an empty list, but the parsing below reads
        // element 0, so an empty list throws IndexOutOfBoundsException there.
        barcodeFieldList = if (arguments?.containsKey(ARG_BARCODE_FIELD_LIST) == true) {
            arguments?.getParcelableArrayList(ARG_BARCODE_FIELD_LIST) ?: ArrayList()
        } else {
            Log.e(TAG, "No barcode field list passed in!")
            ArrayList()
        }

        val barcodeFieldRecyclerView: RecyclerView =
            rootView.findViewById(R.id.barcode_field_recycler_view)
        // The field list never changes after the adapter is set.
        barcodeFieldRecyclerView.setHasFixedSize(true)
        barcodeFieldRecyclerView.layoutManager = LinearLayoutManager(activity)
        barcodeFieldRecyclerView.adapter = BarcodeFieldAdapter(barcodeFieldList)


        val addBtn = rootView.findViewById<TextView>(R.id.button_check_device_add)
        // Ties the button to this fragment's lifecycle for the progress library, and animates its
        // text when showProgress swaps the label.
        bindProgressButton(addBtn)
        addBtn.attachTextChangeAnimator()

        rootView.findViewById<TextInputEditText>(R.id.device_password_edittext).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enables submit only for more than three characters: "abc" leaves it disabled,
                // "abcd" enables it. The name field is checked separately on click.
                rootView.findViewById<MaterialButton>(R.id.button_check_device_add).isEnabled = s.toString().length > 3
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // QR code content: first line "IMEI:<imei>", second line "S/N:<serial>"; a code of one
        // line has no serial, so the check below is skipped
        val imei = barcodeFieldList.get(0).value.lines().get(0).substringAfter("IMEI:")
        // substringAfter returns the whole line when the prefix is absent. Example:
        // "IMEI:123\nS/N:900456" gives imei "123" and sn "900456".
        val sn = barcodeFieldList.get(0).value.lines().getOrElse(1) { "" }.substringAfter("S/N:")
        var devType = ""
        // Uses contains, so any second line holding "S/N:900", such as "S/N:9001", counts as S900.
        // Every other serial leaves devType empty.
        val isS900 = barcodeFieldList.get(0).value.lines().getOrElse(1) { "" }.contains("S/N:900")
        if (isS900)
            devType = "S900"


        // devType can only be "S900" or empty, so the check is sent only for S900 codes. Otherwise
        // the info observer receives nothing from this fragment.
        if (imei.isNotEmpty() && sn.isNotEmpty() && devType.isNotEmpty()) {
            when (devType) {
                "S900" -> {
                    val devImg = rootView.findViewById<AppCompatImageView>(R.id.device_img)
                    devImg.setImageDrawable(activity?.getDrawable(R.drawable.s900))
                }
            }

            // Sends empty password and name for the check step. Both !! calls throw when there is
            // no session or it has no name.
            viewModel.checkDeviceInfo(
                DeviceAddRequest("dfgdfgdfg",sn,Manager.session!!.name!!,imei,devType,"","")
            )
        }

        // Success shows the next button. Failure shows the error text chosen by exact,
        // case-sensitive matching of the message against four known strings, and any other message
        // is shown as sent.
        viewModel.deviceAddInfoLiveData.observe(viewLifecycleOwner) { response: DeviceAddResponse ->
            if (response.success) {
                rootView.findViewById<MaterialButton>(R.id.deviceinfo_next).visibility = View.VISIBLE
            } else {
                val errorTextView = rootView.findViewById<MaterialTextView>(R.id.device_info_error)
                errorTextView.visibility = View.VISIBLE

                if (response.message == "device already registered")
                    errorTextView.setText("\u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a")
                else if (response.message == "user not found")
                    errorTextView.setText("\u06a9\u0627\u0631\u0628\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f")
                else if (response.message == "device not online")
                    errorTextView.setText("\u0631\u062f\u06cc\u0627\u0628 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a")
                else if (response.message == "device not found")
                    errorTextView.setText("\u062f\u0633\u062a\u06af\u0627\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f")
                else {
                    errorTextView.setText(response.message)
                }
            }
        }

        // Moves the user from the device info panel to the password panel.
        rootView.findViewById<MaterialButton>(R.id.deviceinfo_next).setOnClickListener {
            rootView.findViewById<LinearLayoutCompat>(R.id.deviceinfo_layout).visibility = View.GONE
            rootView.findViewById<LinearLayoutCompat>(R.id.devicepassword_layout).visibility = View.VISIBLE
        }
        // Reuses imei, sn and devType captured from the parsing above and adds the typed password
        // and name.
        rootView.findViewById<MaterialButton>(R.id.button_check_device_add).setOnClickListener {

            val password = rootView.findViewById<TextInputEditText>(R.id.device_password_edittext).text.toString()
            val name = rootView.findViewById<TextInputEditText>(R.id.device_name_edittext).text.toString()
            // An empty password or name shows a toast and sends no request.
            if (password.isNotEmpty() && name.isNotEmpty()) {
                viewModel.deviceAdd(
                    DeviceAddRequest("dfgdfgdfg",sn,Manager.session!!.name!!,imei,devType,password,name)
                )
            } else {
                Toast.makeText(activity,"\u0644\u0637\u0641\u0627 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0631\u0627 \u067e\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f",Toast.LENGTH_SHORT).show()
            }
        }

        // Property callbacks run on whichever thread sets the flag, so each branch posts its UI
        // work to the main thread.
        viewModel.isDeviceAddInProgress.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                val isProcessing = (observable as ObservableBoolean).get()
                if (isProcessing) {
                    activity?.runOnUiThread {
                        rootView.findViewById<TextView>(R.id.button_check_device_add).showProgress {
                            buttonTextRes = R.string.device_add_in_progress
                            progressColor = Color.WHITE
                        }
                    }

                } else {
                    // ObservableBoolean notifies only on a real change, so each switch from true
                    // to false starts one new polling timer.
                    Timber.v("device add.... stopped")
                    activity?.runOnUiThread {
                        startCountDownTimer()
                    }
                }
            }
        })

        // Success shows a confirmation whose button dismisses this fragment. Failure shows a
        // dialog and dismisses this fragment right after showing it.
        viewModel.deviceAddLiveData.observe(viewLifecycleOwner) {
            if (it.success) {

                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("\u062f\u0631 \u062e\u0648\u0627\u0633\u062a \u062b\u0628\u062a")
                    .setMessage("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062b\u0628\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f")
                    .setPositiveButton("\u0628\u0627\u0634\u0647") { dialog, position ->
                        dismiss()
                    }
                    .show()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Title")
                    .setMessage("Your message goes here. Keep it short but clear.")
                    .setPositiveButton("GOT IT") { dialog, which ->

                    }
                    .setNegativeButton("CANCEL") { dialog, which ->

                    }
                    .show()

                    dismiss()
            }
        }

        // Casts data without a check. The log records which source, local or remote, delivered the
        // list.
        viewModel.devicesLiveData.observe(viewLifecycleOwner) {

            val devicesList = it.data as List<Device>
            Timber.v("devices list livedata size: ${devicesList.size}  from: ${it.avlDataSource}")

            // The first device list holding the added IMEI ends polling and reopens MainActivity2
            // in place of the current activity.
            if (devicesList.any { it.uniqueId == imei }) {
                // countDownTimer is assigned only in startCountDownTimer, so this relies on
                // polling having started before such a list arrives.
                countDownTimer.cancel()
                activity?.runOnUiThread {
                    // CLEAR_TOP removes activities above an existing MainActivity2 in the task.
                    // The current activity is finished before the new start.
                    val intent = Intent(requireActivity(), MainActivity2::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    requireActivity().finish()
                    startActivity(intent)
                }
            }
        }


        return rootView
    }

    /**
     * Resets the activity-scoped WorkflowModel to DETECTING so the camera screen sharing it
     * resumes scanning. This happens before the dialog's own dismissal handling.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        activity?.let {
            ViewModelProviders.of(it).get(WorkflowModel::class.java).setWorkflowState(WorkflowModel.WorkflowState.DETECTING)
        }
        super.onDismiss(dialogInterface)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer exists only if polling was started. Cancelling stops further getDevices calls
        // after the view is gone.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
    }

    // Polls the remote device list every 2 seconds for 20 seconds
    private fun startCountDownTimer() {
        // The first tick fires on start, then one every 2000 ms, giving roughly ten remote fetches
        // across 20000 ms. onFinish does nothing, so polling simply stops.
        countDownTimer = object :CountDownTimer(20000, 2000){
            override fun onTick(millisUntilFinished: Long) {
                viewModel.getDevices(AvlDataSource.REMOTE)
            }

            override fun onFinish() {

            }

        }

        countDownTimer.start()
    }


}
