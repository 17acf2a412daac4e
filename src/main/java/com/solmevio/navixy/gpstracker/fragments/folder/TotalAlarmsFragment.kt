/*
 * Alarm-settings and vehicle-control screen for the device held in Manager.selectedDevice. On view
 * creation it restores six toggle buttons from PreferenceUtil. It then wires listeners that write
 * those flags back and, for some alarms, send configuration commands through
 * MainViewModel.sendCommand. Image buttons send fixed text commands straight to the device's phone
 * number over SMS via sendSms. The cut-off button opens CutOffDialog, whose password returns
 * through sendInput and leaves either as a prefilled SMS draft or as a server command after an
 * isOnline check. Every server command is built with whatever Manager.selectedDeviceId holds at
 * the moment of the call.
 */
package com.solmevio.navixy.gpstracker.fragments.folder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.telephony.SmsManager
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.body
import com.example.awesomedialog.icon
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.dialogs.CutOffDialog
import com.solmevio.navixy.gpstracker.dialogs.VibrationSliderDialog
import com.solmevio.navixy.gpstracker.fragments.folder.theme.HistoryCalendarDarkThemeFactory
import com.solmevio.navixy.gpstracker.fragments.folder.theme.HistoryCalendarLightThemeFactory
import com.solmevio.navixy.gpstracker.fragments.folder.theme.base.ThemeFactory
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.solmevio.navixy.gpstracker.model.pokedexmodel.CommandAttribiutes
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.views.BreadCrumbLayout

import dagger.hilt.android.AndroidEntryPoint

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup

import timber.log.Timber

import java.util.Date

/**
 * Implements CutOffDialog.OnInputListener so that the dialog opened from fab_cutoff can hand its
 * password, action type and channel back to sendInput on this fragment.
 */
@AndroidEntryPoint
class TotalAlarmsFragment :  Hilt_TotalAlarmsFragment(R.layout.fragment_total_alarms),
    CutOffDialog.OnInputListener {

    /**
     * Created lazily by viewModels(), which scopes it to this fragment, so it is a separate
     * instance from any activity-scoped MainViewModel.
     */
    val viewModel by viewModels<MainViewModel>()
    var rootView: View? = null
    var selectedDate: Date? = null
    private var toolbar: Toolbar? = null
    private var primeCalendarView: PrimeCalendarView? = null
    private var selectedDayTextView: TextView? = null
    private var breadCrumbs: BreadCrumbLayout? = null
    private var appNameText: TextView? = null
    /**
     * Request code passed to requestPermissions when sendSms finds SEND_SMS not yet granted.
     */
    private val requestSendSms = 2
    lateinit var ignitionTime: MaterialTextView
    lateinit var ditanceText: MaterialTextView
    lateinit var avgSpeedText: MaterialTextView
    lateinit var maxSpeedText: MaterialTextView
    lateinit var seeRouteButton: MaterialButton
    companion object {
        val TAG: String = TotalAlarmsFragment::class.java.simpleName
    }



    /**
     * Binds every control on the screen and attaches its listener. The saved preferences are
     * applied before the select listeners exist, and all later behaviour is driven by clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appNameText = view.findViewById(R.id.app_name)
        // Must run after appNameText is bound on the line above, because setUpTitle dereferences
        // it with !! and would throw on a null field.
        setUpTitle();

        var alarmsGroup: ThemedToggleButtonGroup = view.findViewById(R.id.themedButtonGroup1)
        var btnCutoff: ThemedButton = view.findViewById(R.id.btn_cut_off)
        var btnOverspeed: ThemedButton = view.findViewById(R.id.btn_overspeed)
        var btnIgnetionAlarm: ThemedButton = view.findViewById(R.id.btn_ignition)
        // These selections are made before setOnSelectListener is attached further down. Restoring
        // saved state therefore cannot reach those listeners, which would rewrite preferences and
        // send setparam commands to the device.
        if (PreferenceUtil.cutoffAlarmEnabled)
            alarmsGroup.selectButton(btnCutoff)
        if (PreferenceUtil.overspeedAlarmEnabled)
            alarmsGroup.selectButton(btnOverspeed)
        if (PreferenceUtil.ignitionAlarmEnabled)
            alarmsGroup.selectButton(btnIgnetionAlarm)
        var alarmsGroup2: ThemedToggleButtonGroup = view.findViewById(R.id.themedButtonGroup2)
        var btnMoveAlarm: ThemedButton = view.findViewById(R.id.btn_move_alarm)
        var btnVibrationAlarm: ThemedButton = view.findViewById(R.id.btn_vibration_alarm)
        var btnIdlingAlarm: ThemedButton = view.findViewById(R.id.btn_idling_alarm)
        if (PreferenceUtil.moveAlarmEnabled)
            alarmsGroup2.selectButton(btnMoveAlarm)
        if (PreferenceUtil.vibrationAlarmEnabled)
            alarmsGroup2.selectButton(btnVibrationAlarm)
        if (PreferenceUtil.idleAlarmEnabled)
            alarmsGroup2.selectButton(btnIdlingAlarm)

        var fabCutOff: ExtendedFloatingActionButton = view.findViewById(R.id.fab_cutoff)
      // Always opens the dialog in POWER_OFF mode with this fragment as listener; the entered
      // password comes back later through sendInput, not through a return value here.
      fabCutOff.setOnClickListener {
            CutOffDialog.create(CutOffDialog.POWER_OFF, this).show(requireActivity().supportFragmentManager, "RENAME_PLAYLIST")
        }

        var engineStart: AppCompatImageView = view.findViewById(R.id.car_control_power_on)
        // The guard chain runs in order: no selected device, then a null phone, then an empty
        // phone. Each case shows its own toast and stops, so sendSms is reached only with a
        // non-empty number.
        engineStart.setOnClickListener {
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice == null) {
                Toast.makeText(requireActivity(),"لطفا یک دستگاه را از روی نقشه انتخاب کنید", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            } else
                if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone == null) {
                    Toast.makeText(requireActivity(),"شماره دستگاه قابل تشخیص نیست!", Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }


            // Compared with == true because the safe-call chain yields null when the device or
            // phone is missing, and null must not count as empty here.
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.isEmpty() == true) {
                Toast.makeText(requireActivity(),"شماره دستگاه  خالی است!", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            // Manager.selectedDevice is read again rather than cached, so the let block runs only
            // if the device and phone are still non-null at this point.
            com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.let{

                sendSms(it,"forcedown:0")

            }

        }

        var engineStop: AppCompatImageView = view.findViewById(R.id.car_control_power_off)
        // Same three-step guard as the engine-start button, but the SMS body is "forcedown:1".
        engineStop.setOnClickListener {
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice == null) {
                Toast.makeText(requireActivity(),"لطفا یک دستگاه را از روی نقشه انتخاب کنید", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            } else
                if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone == null) {
                    Toast.makeText(requireActivity(),"شماره دستگاه قابل تشخیص نیست!", Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }


            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.isEmpty() == true) {
                Toast.makeText(requireActivity(),"شماره دستگاه  خالی است!", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.let{

                sendSms(it,"forcedown:1")

            }

        }

        var bluetoothOn: AppCompatImageView = view.findViewById(R.id.total_bluetooth_on)
        // Same guard chain as the engine buttons; on success it sends the plain text "bton" by
        // SMS, not through the view model.
        bluetoothOn.setOnClickListener {
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice == null) {
                Toast.makeText(requireActivity(),"لطفا یک دستگاه را از روی نقشه انتخاب کنید", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            } else
                if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone == null) {
                    Toast.makeText(requireActivity(),"شماره دستگاه قابل تشخیص نیست!", Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }


            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.isEmpty() == true) {
                Toast.makeText(requireActivity(),"شماره دستگاه  خالی است!", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.let{

                sendSms(it,"bton")

            }

        }

        var bluetoothOff: AppCompatImageView = view.findViewById(R.id.total_bluetooth_off)
        // Same guard chain; sends "btoff" by SMS to the selected device's phone.
        bluetoothOff.setOnClickListener {
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice == null) {
                Toast.makeText(requireActivity(),"لطفا یک دستگاه را از روی نقشه انتخاب کنید", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            } else
                if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone == null) {
                    Toast.makeText(requireActivity(),"شماره دستگاه قابل تشخیص نیست!", Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }


            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.isEmpty() == true) {
                Toast.makeText(requireActivity(),"شماره دستگاه  خالی است!", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.let{

                sendSms(it,"btoff")

            }

        }

        var trackerActivate: AppCompatImageView = view.findViewById(R.id.tracker_activate)
        // Same guard chain; sends "forcesleep:0" by SMS.
        trackerActivate.setOnClickListener {
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice == null) {
                Toast.makeText(requireActivity(),"لطفا یک دستگاه را از روی نقشه انتخاب کنید", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            } else
                if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone == null) {
                    Toast.makeText(requireActivity(),"شماره دستگاه قابل تشخیص نیست!", Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }


            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.isEmpty() == true) {
                Toast.makeText(requireActivity(),"شماره دستگاه  خالی است!", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.let{

                sendSms(it,"forcesleep:0")

            }

        }

        var trackerDeactivate: AppCompatImageView = view.findViewById(R.id.tracker_disable)
        // Same guard chain; sends "forcesleep:1" by SMS.
        trackerDeactivate.setOnClickListener {
            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice == null) {
                Toast.makeText(requireActivity(),"لطفا یک دستگاه را از روی نقشه انتخاب کنید", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            } else
                if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone == null) {
                    Toast.makeText(requireActivity(),"شماره دستگاه قابل تشخیص نیست!", Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }


            if (com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.isEmpty() == true) {
                Toast.makeText(requireActivity(),"شماره دستگاه  خالی است!", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            com.solmevio.navixy.gpstracker.Manager.selectedDevice?.phone?.let{

                sendSms(it,"forcesleep:1")

            }

        }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; it
        // only logs each sent-command result.
        viewModel.sentCommandLiveData.observe(viewLifecycleOwner,
            Observer { command -> Timber.v("command res${command}") })

        btnCutoff.setOnClickListener {
            Timber.v("clicked")
        }




        // Fires for the button whose state just changed, and button.isSelected already holds the
        // new state. Cutoff and ignition persist the flag and send a parameter write. Overspeed
        // only persists.
        alarmsGroup.setOnSelectListener { button: ThemedButton ->
            if (button == btnCutoff) {
                PreferenceUtil.cutoffAlarmEnabled = button.isSelected
                // Selecting cutoff calls setParamCommand(7036, 1), which produces the command "
                // setparam 7036:1"; deselecting sends value 0 instead.
                setParamCommand(7036, if (button.isSelected) 1 else 0)
            }

            if (button == btnOverspeed) {
                PreferenceUtil.overspeedAlarmEnabled = button.isSelected
            }

            if (button == btnIgnetionAlarm) {
                PreferenceUtil.ignitionAlarmEnabled = button.isSelected
                // The ignition toggle writes parameter 17603 the same way, as 1 when selected and
                // 0 when cleared.
                setParamCommand(17603, if (button.isSelected) 1 else 0)
            }
        }


        // Move and idling alarms only persist their flag; the vibration alarm also asks for a
        // threshold when it is switched on.
        alarmsGroup2.setOnSelectListener { button: ThemedButton ->
            if (button == btnMoveAlarm)
                PreferenceUtil.moveAlarmEnabled = button.isSelected

            if (button == btnVibrationAlarm) {
                PreferenceUtil.vibrationAlarmEnabled = button.isSelected
                // The threshold dialog opens only on selection. Clearing the vibration button just
                // stores false and sends no command.
                if (button.isSelected) {
                    VibrationSliderDialog.create { threshold ->
                        Timber.v("ths = $threshold")
                        // The threshold is interpolated as is; a value of 5 from the slider
                        // becomes the command "setvibths:5".
                        val command = "setvibths:$threshold"
                        viewModel.sendCommand(
                            Command(
                                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
                            )
                        )

                    }.show(this.requireActivity().supportFragmentManager, "RENAME_PLAYLIST")
                }
            }

            if (button == btnIdlingAlarm)
                PreferenceUtil.idleAlarmEnabled = button.isSelected
        }
    }



    /**
     * Colors the title with the theme accent by wrapping the text in an HTML span and rendering it
     * with HtmlCompat.
     */
    private fun setUpTitle() {
        @ColorInt val accentColor = ThemeStore.accentColor(requireContext())
        // Masking with 0xFFFFFF drops the alpha byte so the format always yields six hex digits.
        // For example, 0xFF3F51B5 becomes 0x3F51B5 and is printed as "#3F51B5".
        var hexColor = String.format("#%06X", 0xFFFFFF and accentColor)
        val name = com.solmevio.navixy.gpstracker.Manager.selectedDevice?.name
        var htmlTitle = HtmlCompat.fromHtml(
            "<span  style='color:${hexColor};'>  " +
                    "تنظیم هشدارها  </span>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        appNameText!!.text = htmlTitle
        appNameText!!.textSize = 14F
    }

    /**
     * Hides the mini player while this screen is in the foreground; onPause shows it again, so the
     * two calls stay paired.
     */
    override fun onResume() {
        super.onResume()
        getMainActivity().hideMiniPalayer()
    }

    override fun onPause() {
        super.onPause()
        getMainActivity().showMiniPalayer()
    }


    /**
     * Builds an enable/disable confirmation whose title, icon, button label and body are chosen by
     * isEnable. It sends a setparam command only when the positive button is pressed.
     */
    private fun showSMSDialog(isEnable: Boolean, commandId: Int) {
        @DrawableRes var iconId = R.drawable.ic_sms_message_svgrepo_com
        val dialogTitle: String
        val dialogPositiveBtnText: String
        val dialogBody: String
        if (isEnable) {
            dialogTitle = "فعال کردن هشدار پیامکی"
            iconId = R.drawable.ic_sms_message_svgrepo_com
            dialogPositiveBtnText = "فعال کن"
            dialogBody =
                "اگر قبلا هشدار پیامکی را برای این هشدار فعال کرده اید لزومی بر فعال کردن دوباره نیست!"
        } else {
            dialogTitle = " غیرفعال کردن هشدار پیامکی"
            iconId = R.drawable.ic_no_sms_logo
            dialogPositiveBtnText = "غیر فعال کردن"
            dialogBody =
                "اگر قبلا هشدار پیامکی را غیر کرده اید لزومی بر غیر فعال کردن دوباره نیست!"

        }


        AwesomeDialog.build(requireActivity())
            .title(
                dialogTitle
            )
            .body(
                dialogBody
            )
            .onNegative("بی خیال") {
                Log.d("TAG", "Negative ")
            }

            .icon(iconId)
            .onPositive(dialogPositiveBtnText) {

                Log.d("TAG", "positive ")
                Toast.makeText(
                    requireContext(),
                    "دستور به دستگاه ارسال شد",
                    Toast.LENGTH_LONG
                ).show()
                // Unlike setParamCommand, this string has no leading spaces; commandId 42 with
                // isEnable true gives "setparam 42:1".
                val command = if (isEnable) {
                    "setparam $commandId:1"
                } else {
                    "setparam $commandId:0"
                }
                // The toast above is shown before the command is handed to the view model, so it
                // appears whatever the send later returns.
                viewModel.sendCommand(
                    Command(
                        description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                        attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
                    )
                )
            }
            .setOnCancelListener { }

    }


    /**
     * Confirmation dialog that, on the positive button, dispatches to one of four send functions
     * by numeric id. The cancel button only logs.
     */
    private fun showAreYouSureDialog(commandId: Int) {
        @ColorInt val accentColor = ThemeStore.accentColor(requireContext())


        AwesomeDialog.build(requireActivity())
            .title(
                "ارسال دستور"
            )
            .body(
                "آیا از ارسال دستور مطمعن هستید؟", color = accentColor
            )
            .onNegative("بی خیال") {
                Log.d("TAG", "Negative ")
            }

            .icon(R.drawable.ic_sms_message_svgrepo_com)
            .onPositive("ارسال") {

                Log.d("TAG", "positive ")
                Toast.makeText(
                    requireContext(),
                    "دستور به دستگاه ارسال شد",
                    Toast.LENGTH_LONG
                ).show()
                // Ids map as 1 to power on, 2 to power off, 3 to Bluetooth on and 4 to Bluetooth
                // off. Any other id still shows the "sent" toast but sends nothing.
                if(commandId==1)
                    sendPowerOnCommand()
                if(commandId==2)
                    sendPowerOffCommand()
                if(commandId==3)
                    sendBluetoothOnCommand()
                if(commandId==4)
                    sendBluetoothOffCommand()


            }

            .setOnCancelListener { }

    }


    /**
     * Builds a parameter-write command with two leading spaces. For example, (7036, 0) becomes "
     * setparam 7036:0", which is sent as a custom, non-text-channel command to
     * Manager.selectedDeviceId.
     */
    private fun setParamCommand(commandId: Int, value: Int) {
        val command =
            "  " + "setparam " + commandId + ":" + value
        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )


    }





    /**
     * Returns an anonymous subclass of the light or dark calendar theme factory whose only
     * override reports the given typeface path.
     */
    private fun getDefaultTheme(typeface: String, isDark: Boolean): ThemeFactory {
        return if (!isDark) {
            object : HistoryCalendarLightThemeFactory() {
                override fun getTypefacePath(): String? {
                    return typeface
                }
            }
        } else {
            object : HistoryCalendarDarkThemeFactory() {
                override fun getTypefacePath(): String? {
                    return typeface
                }
            }
        }
    }

    /**
     * Opens the messaging app with an ACTION_SENDTO "smsto:" intent that carries no recipient, so
     * the user still has to choose the number and send. Password "1234" gives the body "*1234*3".
     */
    fun sendCutoffSMS(pass:String){
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", "*" + pass + "*3");
        startActivity(intent)


    }
    /**
     * Sends the cutoff through the server rather than by SMS: password "1234" becomes
     * "relayoff:1234". The toast follows the sendCommand call.
     */
    fun sendCutoffCommand(pass:String){
        val command = "relayoff:"+pass
        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )
        Toast.makeText(App.context,"دستور قطع برق خودرو ارسال شد",Toast.LENGTH_LONG).show()
    }

    /**
     * Same SMS draft flow as sendCutoffSMS, but the body ends in *4, so "1234" gives "*1234*4".
     */
    fun sendDisableCutoffSMS(pass:String){
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", "*" + pass + "*4");
        startActivity(intent)


    }
    /**
     * Server variant of the disable path: "1234" becomes "relayon:1234". Here the toast is shown
     * before the command is queued.
     */
    fun sendDisableCutoffCommand(pass:String){
        val command = "relayon:"+pass
        Toast.makeText(App.context,"دستور وصل برق خودرو ارسال شد",Toast.LENGTH_LONG).show()

        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )
    }

    /**
     * Shows the toast first, then sends the fixed command "totalcmd:b" through the view model. It
     * is reached from showAreYouSureDialog with id 2.
     */
    fun sendPowerOffCommand(){

        Toast.makeText(App.context,"دستور ارسال شد",Toast.LENGTH_LONG).show()

        val command = "totalcmd:b"
        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )
    }
    /**
     * Sends "totalcmd:a" through the view model; showAreYouSureDialog reaches it with id 1.
     */
    fun sendPowerOnCommand(){

        Toast.makeText(App.context,"دستور ارسال شد",Toast.LENGTH_LONG).show()

        val command = "totalcmd:a"
        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )
    }

    /**
     * Sends "bton" as a server command. The bluetoothOn click handler sends the same text, but by
     * SMS instead.
     */
    fun sendBluetoothOnCommand(){

        Toast.makeText(App.context,"دستور ارسال شد",Toast.LENGTH_LONG).show()

        val command = "bton"
        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )
    }
    /**
     * Sends "btoff" as a server command, reached from showAreYouSureDialog with id 4.
     */
    fun sendBluetoothOffCommand(){

        Toast.makeText(App.context,"دستور ارسال شد",Toast.LENGTH_LONG).show()

        val command = "btoff"
        viewModel.sendCommand(
            Command(
                description = "New…", deviceId = com.solmevio.navixy.gpstracker.Manager.selectedDeviceId.toLong(),
                attributes = CommandAttribiutes(command), textChannel = false, type = "custom", id = 0L
            )
        )
    }

    /**
     * Looks only at the transports of the active network. Cellular, Wi-Fi or Ethernet gives true;
     * no active network (null capabilities) or any other transport gives false.
     */
    fun isOnline(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }



     /**
      * Sends one text directly through SmsManager with no delivery or sent intents, then shows a
      * toast. A blank number or message, after trimming, only shows a toast.
      */
     fun sendSms(number: String, message:String) {
        // trim() means whitespace-only input counts as empty, so "  " for either argument takes
        // the else branch.
        if (!message.trim().isEmpty() && !number.trim().isEmpty()) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.SEND_SMS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the permission is missing, this call only requests it and sends nothing.
                // The user has to tap again once permission is granted.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.SEND_SMS),
                    requestSendSms
                )
            } else {
                // Sent and delivery PendingIntents are null, so the toast that follows reports
                // only that the message was handed to SmsManager.
                val smsManager: SmsManager = SmsManager.getDefault()
                 smsManager.sendTextMessage(number, null, message, null, null)

                Toast.makeText(
                    requireActivity(),
                    "پیامک ارسال شد!",
                    Toast.LENGTH_SHORT
                ).show()

            }
        } else {
            Toast.makeText(
                requireActivity(),
                "VERİLERİ GİRİNİZ. ",
                Toast.LENGTH_SHORT
            ).show()

        }
    }



    /**
     * Entry point from CutOffDialog. An empty password stops here with a toast, so neither path
     * below ever builds a command with a blank password. A type other than 1 or 2, or a commandBy
     * other than 1 or 2, falls through and sends nothing.
     */
    override fun sendInput(pass: String, type: Int, commandBy: Int) {
         if(pass.isEmpty()){
             Toast.makeText(App.context,"لطفا رمز را وارد نمایید",Toast.LENGTH_LONG).show()
             return

         }

        // commandBy: 1 = by SMS, 2 = over the internet; type: 1 = disable cutoff, 2 = cutoff
        when(commandBy){
            // The SMS channel needs no connectivity check, because it only opens a draft in the
            // messaging app with the password in the body.
            CutOffDialog.COMMAND_BY_SMS->{
                if(type==CutOffDialog.POWER_ON) {
                    sendDisableCutoffSMS(pass)

                }
                if(type==CutOffDialog.POWER_OFF){
                    sendCutoffSMS(pass)

                }


            }
            CutOffDialog.COMMAND_BY_INTERNET->{
                // Only the internet channel checks connectivity. When offline it returns after the
                // toast, before any command is built.
                if(!isOnline(App.context)){
                    Toast.makeText(App.context,"لطفا به اینترنت متصل شوید",Toast.LENGTH_LONG).show()
                    return

                }

                // The two type checks are independent if statements, but a type can equal at most
                // one of POWER_ON and POWER_OFF, so at most one command leaves per call.
                if(type==CutOffDialog.POWER_ON) {
                    sendDisableCutoffCommand(pass)

                }
                if(type==CutOffDialog.POWER_OFF){
                    sendCutoffCommand(pass)

                }

            }

        }



    }

    /**
     * Only calls super; the view references held in fields are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
