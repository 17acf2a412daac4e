/*
 * Shows a screen of alarm toggles and vehicle power controls, and turns the user's choices into
 * text commands for the currently selected device. onViewCreated restores each toggle from
 * PreferenceUtil and then wires listeners that write the new state back to PreferenceUtil and, for
 * some toggles, send a command through MainViewModel.sendCommand. The power buttons open
 * CutOffDialog with this fragment as its OnInputListener, so the entered password comes back
 * through sendInput. sendInput then sends the command either as an SMS draft or through the
 * server. Every command is addressed to Manager.selectedDeviceId.
 */
package com.solmevio.navixy.gpstracker.fragments.folder

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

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
import com.solmevio.navixy.gpstracker.Manager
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

import java.util.Date

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup

import timber.log.Timber

@AndroidEntryPoint
class AlarmsFragment : Hilt_AlarmsFragment(R.layout.fragment_alarms),CutOffDialog.OnInputListener {

    var rootView: View? = null
    private var toolbar: Toolbar? = null
    private var breadCrumbs: BreadCrumbLayout? = null
    private var selectedDayTextView: TextView? = null
    private var primeCalendarView: PrimeCalendarView? = null
    var selectedDate: Date? = null


    companion object {
        val TAG: String = AlarmsFragment::class.java.simpleName
    }


    private var appNameText: TextView? = null
    /**
     * viewModels() scopes this MainViewModel to the fragment, so sentCommandLiveData observed
     * below belongs to this fragment's instance, not to one shared with the activity.
     */
    val viewModel : MainViewModel by viewModels()

    lateinit var ditanceText: MaterialTextView
    lateinit var avgSpeedText: MaterialTextView
    lateinit var maxSpeedText: MaterialTextView
    lateinit var ignitionTime: MaterialTextView
    lateinit var seeRouteButton: MaterialButton
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        appNameText = view.findViewById(R.id.app_name_text)

        setUpTitle()

        val buttonGroup = view.findViewById<ThemedToggleButtonGroup>(R.id.themedButtonGroup1)
        val cutoutBtn = view.findViewById<ThemedButton>(R.id.btn_cut_off)
        val overSpeedBtn = view.findViewById<ThemedButton>(R.id.btn_overspeed)
        val ignitionBtn = view.findViewById<ThemedButton>(R.id.btn_ignition)
        // Selections are restored before any select listener is attached, so restoring saved state
        // here sends no command and does not rewrite preferences.
        if (PreferenceUtil.cutoffAlarmEnabled)
            buttonGroup.selectButton(cutoutBtn)
        if (PreferenceUtil.overspeedAlarmEnabled)
            buttonGroup.selectButton(overSpeedBtn)
        if (PreferenceUtil.ignitionAlarmEnabled)
            buttonGroup.selectButton(ignitionBtn)

        val buttonGroup2 = view.findViewById<ThemedToggleButtonGroup>(R.id.themedButtonGroup2)
        val moveAlarmBtn = view.findViewById<ThemedButton>(R.id.btn_move_alarm)
        val vibrationAlarmBtn = view.findViewById<ThemedButton>(R.id.btn_vibration_alarm)
        val idleAlarmBtn = view.findViewById<ThemedButton>(R.id.btn_idling_alarm)
        if (PreferenceUtil.moveAlarmEnabled)
            buttonGroup2.selectButton(moveAlarmBtn)
        if (PreferenceUtil.vibrationAlarmEnabled)
            buttonGroup2.selectButton(vibrationAlarmBtn)
        if (PreferenceUtil.idleAlarmEnabled)
            buttonGroup2.selectButton(idleAlarmBtn)

        val buttonGroup3 = view.findViewById<ThemedToggleButtonGroup>(R.id.themedButtonGroup3)
        val towingAlarmBtn = view.findViewById<ThemedButton>(R.id.btn_towing_alert)
        val defenceAlarmBtn = view.findViewById<ThemedButton>(R.id.btn_defence_alarm)
        val lowbatteryAlarmBtn = view.findViewById<ThemedButton>(R.id.btn_low_battery_alarm)
        if (PreferenceUtil.towAlarmEnabled)
            buttonGroup3.selectButton(towingAlarmBtn)
        if (PreferenceUtil.defenceAlarmEnabled)
            buttonGroup3.selectButton(defenceAlarmBtn)
        if (PreferenceUtil.lowbatteryAlarmEnabled)
            buttonGroup3.selectButton(lowbatteryAlarmBtn)

        // The floating button and the power-off icon both open the same POWER_OFF dialog; only the
        // power-on icon opens it in POWER_ON mode. All three use the tag "RENAME_PLAYLIST" on the
        // activity's fragment manager.
        view.findViewById<ExtendedFloatingActionButton>(R.id.fab_cutoff).setOnClickListener {

            val fragment: DialogFragment = CutOffDialog.create(CutOffDialog.POWER_OFF,this)
            fragment.show(
                requireActivity().supportFragmentManager,
                "RENAME_PLAYLIST"
            )
        }

        view.findViewById<AppCompatImageView>(R.id.car_control_power_on).setOnClickListener {
            val fragment: DialogFragment = CutOffDialog.create(CutOffDialog.POWER_ON,this)
            fragment.show(
                requireActivity().supportFragmentManager,
                "RENAME_PLAYLIST"
            )
        }

        view.findViewById<AppCompatImageView>(R.id.car_control_power_off).setOnClickListener {
            val fragment: DialogFragment = CutOffDialog.create(CutOffDialog.POWER_OFF,this)
            fragment.show(
                requireActivity().supportFragmentManager,
                "RENAME_PLAYLIST"
            )
        }


       // Results of sendCommand are only logged; nothing on screen reacts to them.
       viewModel.sentCommandLiveData
            .observe(viewLifecycleOwner)
            { it ->
                Timber.v("command res" + it)
            }
        cutoutBtn.setOnClickListener {
            Timber.v("clicked")
        }

        // The listener receives the toggled button, and its isSelected already holds the new
        // state, which is stored and, for two of the buttons, sent as setparam key:1 or key:0. The
        // over-speed toggle only updates its preference.
        buttonGroup.setOnSelectListener {

            if (it == cutoutBtn) {
                PreferenceUtil.cutoffAlarmEnabled = it.isSelected
                setParamCommand(7036, if (it.isSelected) 1 else 0)
            }
            if (it == overSpeedBtn) {
                PreferenceUtil.overspeedAlarmEnabled = it.isSelected
            }
            if (it == ignitionBtn) {
                PreferenceUtil.ignitionAlarmEnabled = it.isSelected
                setParamCommand(17603, if (it.isSelected) 1 else 0)
            }

        }

        // In this group only the vibration toggle talks to the device. Turning it off just stores
        // false, while turning it on opens VibrationSliderDialog and sends the chosen threshold.
        buttonGroup2.setOnSelectListener {

            if (it == moveAlarmBtn) {
                PreferenceUtil.moveAlarmEnabled = it.isSelected
            }
            if (it == vibrationAlarmBtn) {
                PreferenceUtil.vibrationAlarmEnabled = it.isSelected
                if(it.isSelected){
                    // Ask for the vibration threshold and send it to the device
                    val fragment: DialogFragment = VibrationSliderDialog.create{threshold->
                        Timber.v("ths = $threshold")
                        // For example, a threshold of 5 gives "setvibths:5", sent as a custom
                        // command to the selected device.
                        val command ="setvibths:$threshold"
                        viewModel.sendCommand(
                            Command(0,
                                Manager.selectedDeviceId.toLong(),
                                "New…",
                                "custom",
                                false,
                                CommandAttribiutes(command)
                            )
                        )
                    }
                    fragment.show(
                        requireActivity().supportFragmentManager,
                        "RENAME_PLAYLIST"
                    )


                }

            }
            if (it == idleAlarmBtn) {
                PreferenceUtil.idleAlarmEnabled = it.isSelected
            }

        }
        // Only the towing toggle sends a command (setparam 7035). The defence and low-battery
        // toggles change only their preferences.
        buttonGroup3.setOnSelectListener {

            if (it == towingAlarmBtn) {
                PreferenceUtil.towAlarmEnabled = it.isSelected
                setParamCommand(7035, if (it.isSelected) 1 else 0)
            }
            if (it == defenceAlarmBtn) {
                PreferenceUtil.defenceAlarmEnabled = it.isSelected
            }
            if (it == lowbatteryAlarmBtn) {
                PreferenceUtil.lowbatteryAlarmEnabled = it.isSelected
            }

        }


    }

    /**
     * Builds the toolbar title as HTML so that a span can color the text with the theme's accent
     * color.
     */
    private fun setUpTitle() {

        val context = requireContext()

        val accentColor = ThemeStore.accentColor(context)
        // Masking with 0xFFFFFF drops the alpha byte so the color fits a six-digit CSS hex value;
        // an accent of 0xFF2196F3 becomes "#2196F3".
        val accentHex = String.format("#%06X", (0xFFFFFF and accentColor))

        val model = Manager.selectedDevice?.name
        // Title text colored with the accent color
        val appName =
            "<span  style='color:$accentHex;'>" +
                    "  " + "تنظیم هشدارها" + "  " + "</span>"

        val title = HtmlCompat.fromHtml(appName, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Throws if the layout has no app_name_text view, because the lookup result is force-unwrapped.
        appNameText!!.text = title
        appNameText!!.textSize = 14f
    }

    /**
     * onResume and onPause come as a pair: the mini player stays hidden only while this fragment
     * is in the foreground and comes back when it pauses.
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
     * Picks the icon, title, message and button text from the enable flag, then configures an
     * AwesomeDialog. Only the positive action sends anything: a long toast, then "setparam
     * <type>:1" or ":0", e.g. type 7035 with enable false gives "setparam 7035:0". The negative
     * action only logs.
     */
    private  fun showSMSDialog(enable :Boolean,type : Int){
        val icon = if(enable) R.drawable.ic_sms_message_svgrepo_com else R.drawable.ic_no_sms_logo
        val title = if(enable) "فعال کردن هشدار پیامکی" else " غیرفعال کردن هشدار پیامکی"
        val message = if(enable) "اگر قبلا هشدار پیامکی را برای این هشدار فعال کرده اید لزومی بر فعال کردن دوباره نیست!" else "اگر قبلا هشدار پیامکی را غیر کرده اید لزومی بر غیر فعال کردن دوباره نیست!"
        val positiveText = if(enable) "فعال کن" else "غیر فعال کردن"
        AwesomeDialog.build(requireActivity())
            .title(title)
            .body(message)
            .onNegative("بی خیال") {
                Log.d("TAG", "Negative ")
            }
            .icon(icon)
            .onPositive(positiveText) {
                Log.d("TAG", "positive ")
                Toast.makeText(requireContext(), "دستور به دستگاه ارسال شد", Toast.LENGTH_LONG).show()
                val command = if(enable) "setparam $type:1" else "setparam $type:0"
                viewModel.sendCommand(
                    Command(
                        0,
                        Manager.selectedDeviceId.toLong(),
                        "New…",
                        "custom",
                        false,
                        CommandAttribiutes(command)
                    )
                )

            }.setOnCancelListener {

            }
    }

    /**
     * Formats the command as "  setparam <type>:<enable>", keeping the leading spaces, so
     * setParamCommand(7036, 1) sends "  setparam 7036:1" to the selected device.
     */
    private  fun setParamCommand(type : Int,enable :Int){
        val command = "  setparam $type:$enable"
        viewModel.sendCommand(
            Command(
                0L,
                Manager.selectedDeviceId.toLong(),
                "New…",
                "custom",
                false,
                CommandAttribiutes(command)
            )
        )
    }
    /**
     * Returns an anonymous light or dark calendar theme whose only change is reporting the given
     * typeface path, which may be null.
     */
    private fun getDefaultTheme(typeFacePath: String?, isDark: Boolean): ThemeFactory {
        return if (!isDark) object : HistoryCalendarLightThemeFactory() {
            override fun getTypefacePath(): String? {
                return typeFacePath
            }
        } else object : HistoryCalendarDarkThemeFactory() {
            override fun getTypefacePath(): String? {
                return typeFacePath
            }
        }
    }

    /**
     * Opens an SMS app with an "smsto:" URI that names no recipient, so the user must pick the
     * number and send the message. The body wraps the password, e.g. "1234" gives "*1234*3".
     */
    fun sendCutoffSMS(pass:String) {
        val uri: Uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", "*$pass*3")
        startActivity(intent)
    }
    /**
     * Sends "relayoff:<password>" through the server and shows the toast after queuing the
     * command. App.getContext() is used instead of the fragment context.
     */
    fun sendCutoffCommand(pass: String) {

        val command =  "relayoff:$pass"

        viewModel.sendCommand(
            Command(
                0L,
                Manager.selectedDeviceId.toLong(),
                "New…",
                "custom",
                false,
                CommandAttribiutes(command)
            )
        )
        Toast.makeText(
            App.getContext(),
            "دستور قطع برق خودرو ارسال شد",
            Toast.LENGTH_LONG
        ).show()
    }
    /**
     * Same SMS draft flow as sendCutoffSMS, but the body ends in 4, e.g. "*1234*4".
     */
    fun sendDisableCutoffSMS(pass:String) {
        val uri: Uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", "*$pass*4");
        startActivity(intent)

    }
    /**
     * Sends "relayon:<password>". Unlike sendCutoffCommand, the toast is shown before sendCommand
     * is called.
     */
    fun sendDisableCutoffCommand(pass:String) {

        val command =  "relayon:$pass"
        Toast.makeText(
            App.getContext(),
            "دستور وصل برق خودرو ارسال شد",
            Toast.LENGTH_LONG
        ).show()
        viewModel.sendCommand(
            Command(
                0L,
                Manager.selectedDeviceId.toLong(),
                "New…",
                "custom",
                false,
                CommandAttribiutes(command)
            )
        )
    }
    /**
     * Reports true only when the active network has a cellular, Wi-Fi or Ethernet transport. Null
     * capabilities, or any other transport, give false. Cellular is checked first, so a network
     * with both cellular and Wi-Fi logs only the cellular line.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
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
    * Rejects an empty password before any channel is chosen. commandBy 1 goes by SMS and 2
    * through the server; type 1 turns power back on and type 2 cuts it off. Any other value of
    * either argument does nothing.
    */
   override   fun sendInput(   pass:String,
                               type:Int,
                               commandBy:Int){
       if(pass.isEmpty()){
           Toast.makeText(
               App.getContext(),
               "لطفا رمز را وارد نمایید",
               Toast.LENGTH_LONG
           ).show()
           return
       }
        // The SMS branch does no connectivity check because it only hands a draft to another app.
        if(commandBy==CutOffDialog.COMMAND_BY_SMS){
            if(type==CutOffDialog.POWER_ON){
                sendDisableCutoffSMS(pass)
            }
            if(type==CutOffDialog.POWER_OFF){
                sendCutoffSMS(pass)
            }
        } else if(commandBy==CutOffDialog.COMMAND_BY_INTERNET){
            // The network check runs before either server command, so with no connection neither
            // relay command nor its toast is produced.
            if(!isOnline(App.getContext())){
                Toast.makeText(
                    App.getContext(),
                    "لطفا به اینترنت متصل شوید",
                    Toast.LENGTH_LONG
                ).show()
               return
            }
            if(type==CutOffDialog.POWER_ON){
                sendDisableCutoffCommand(pass)
            }
            if(type==CutOffDialog.POWER_OFF){
                sendCutoffCommand(pass)
            }
        }

    }
    /**
     * Only calls the superclass. The view fields set in onViewCreated are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
