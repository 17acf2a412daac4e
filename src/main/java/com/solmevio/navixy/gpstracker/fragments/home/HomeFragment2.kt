/*
 * Shows tracked devices as markers on a Google map, with a dashboard and an info panel for the
 * selected device: status, battery, GSM and GPS signal, phone, SIM balance and a model picture.
 * onViewCreated asks for the map asynchronously, wires the buttons, registers LiveData observers
 * through startObserving and asks the view model for locally stored devices. Each device list is
 * stored in Manager, triggers a last-positions request from the same source and refreshes the
 * panel. Positions from that request and from the websocket move markers through MarkerManager and
 * update the indicators for the selected device only. The code shares Manager's device map and
 * selected id, and mMap, which stays null until onMapReady.
 */
package com.solmevio.navixy.gpstracker.fragments.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.aminography.primecalendar.common.localizeDigits
import com.araujo.jordan.excuseme.ExcuseMe
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.appthemehelper.common.ATHToolbarActivity
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.appthemehelper.util.ToolbarContentTintHelper
import com.solmevio.navixy.gpstracker.MarkerManager
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.AvlDataSource
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.activities.SettingsActivity2
import com.solmevio.navixy.gpstracker.activities.deviceadd.LiveBarcodeScanningActivity
import com.solmevio.navixy.gpstracker.databinding.FragmentHome2Binding
import com.solmevio.navixy.gpstracker.dialogs.ChangeDeviceNameDialog
import com.solmevio.navixy.gpstracker.dialogs.CreatePlaylistDialog
import com.solmevio.navixy.gpstracker.dialogs.ImportPlaylistDialog
import com.solmevio.navixy.gpstracker.extensions.getDrawableCompat
import com.solmevio.navixy.gpstracker.extensions.getGeneralThemeValue
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.valatkmodel.ChangeDeviceNameRequest
import com.solmevio.navixy.gpstracker.network.SessionStatus
import com.solmevio.navixy.gpstracker.util.MapUtils
import com.solmevio.navixy.gpstracker.util.PersianUtils
import com.solmevio.navixy.gpstracker.views.ColorIconsImageView
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import timber.log.Timber

/**
 * Serves as the map-ready callback, the marker click listener and the rename dialog's listener,
 * which is why `this` is passed to getMapAsync, setOnMarkerClickListener and
 * ChangeDeviceNameDialog.create.
 */
@AndroidEntryPoint
class HomeFragment2 : Hilt_HomeFragment2(R.layout.fragment_home2), OnMapReadyCallback,
                      GoogleMap.OnMarkerClickListener,
                      ChangeDeviceNameDialog.OnDeviceNameChangeRequestListener {

    /**
     * Scoped to the host activity, so this MainViewModel instance and its LiveData streams are
     * shared with the activity and with any other fragment that uses activityViewModels.
     */
    val viewModel by activityViewModels<MainViewModel>()
    /**
     * Null until onMapReady. Map calls use the safe call, so observers that fire first skip camera
     * moves, while MarkerManager.updateCabLocation is handed the null map.
     */
    var mMap: GoogleMap? = null
    /**
     * Guards startObserving against registering its observers twice for the same view.
     * onDestroyView and onDestroy reset it.
     */
    var isInitialized: Boolean = false
    private lateinit var binding: FragmentHome2Binding
    /**
     * Root of the data-binding layout. onMapReady's click listener and onMarkerClick reach
     * information_layout through it with !!, so they rely on onCreateView having run.
     */
    var rootView: View? = null
    /**
     * Lets the constant initial camera position apply only on the first onMapReady of this
     * fragment instance. A recreated view keeps the user's camera because only onDestroy clears
     * the flag.
     */
    var isMapInitialized: Boolean = false
    /**
     * Follow mode: while true, every websocket position of the selected device animates the camera
     * to that point. The paw button toggles it, and each device delivery in demo mode sets it to
     * true.
     */
    var isPawEnabled = false

    companion object {
        /**
         * Used by the android.util.Log calls in onCreate and onActivityCreated. The rest of the
         * fragment logs through Timber.
         */
        const val TAG = "BannerHomeFragment"

        @JvmStatic
        fun newInstance() = HomeFragment2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: hereeeee")
    }

    /**
     * Registers the LiveData observers at most once while isInitialized is true. onViewCreated
     * sets the flag after calling this, and onDestroyView and onDestroy clear it, since the
     * observers go with the view.
     */
    private fun startObserving() {

        if (isInitialized) {
            return
        }
        //---------------------- ws data ------------------------------------------------

        viewModel.wsDevicesLivedata.observe(viewLifecycleOwner, {
            // Each websocket device replaces the entry stored under its id in Manager.devicesMap.
            // Later lookups by position.deviceId therefore see the newest object before its marker
            // is refreshed.
            it.devices.forEach { device ->
                Manager.devicesMap[device.id] = device
                Timber.v("ws Device id:${device.uniqueId}       status:${device.status}    status${device.status}")

                MarkerManager.updateDevice(device, requireContext())
                Manager.devicesMap[device.id]?.status = device.status
                // Only the selected device drives the status indicator. Other devices only update
                // their markers.
                if (device.id == Manager.selectedDeviceId) updateTrackerStatus(device.status)
            }
        })

        viewModel.wsPositionsLivedata.observe(viewLifecycleOwner, {

            // A null event or a null positions list makes the whole batch a no-op. A position
            // whose device is not yet in devicesMap passes a null device on to MarkerManager.
            it?.positions?.forEach { position ->
                val device = Manager.devicesMap[position.deviceId]
                MarkerManager.updateCabLocation(device, position, requireContext(), mMap)


                if (position.deviceId == Manager.selectedDeviceId) {
                    // A missing attribute passes null, and each update method then leaves its
                    // indicator showing the previous value.
                    updateBatteryVoltage(position.attributes?.power)
                    updateGSMSignalLevel(position.attributes?.rssi)
                    updateGPSSignalLevel(position.attributes?.hdop)
                    // Recenters without changing zoom, and only while follow mode is on. With no
                    // map yet, nothing moves.
                    if (isPawEnabled) mMap?.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                position.latitude,
                                position.longitude
                            )
                        )
                    )
                }

            }
        })

        //---------------------- http data ------------------------------------------------

        viewModel.sessionLiveData.observe(viewLifecycleOwner, {    user ->
            Timber.v("attributes = " + user?.attributes)
        })

        // Only SESSION_VALID triggers work: a remote device fetch whose result returns through
        // devicesLiveData. Every other status is only logged.
        viewModel.sessionStatusLiveData.observe(viewLifecycleOwner, {
            when (it) {
                SessionStatus.SESSION_NONE -> {
                    Timber.d(" HOMEFRAGMENT SESSION_NONE")
                }
                SessionStatus.SESSION_VALID -> {
                    viewModel.getDevices(AvlDataSource.REMOTE)
                }
                SessionStatus.SESSION_INVALID -> Timber.d("HOMEFRAGMENT SESSION_INVALID")
                else -> {
                    Timber.d(" HOMEFRAGMENTSESSION_UNKNOWN")
                }
            }

        })
        //************************************************
        //          last positions of the devices
        //************************************************
        viewModel.lastPositionsLiveData.observe(viewLifecycleOwner, {
            (it?.data as List<Position>).let { positions ->
                Timber.v("last positions livedata size: ${positions.size}")
                // The same per-position handling as the websocket stream, applied to the stored
                // last positions. Non-selected devices only get their markers moved.
                positions.forEach { lastPosition ->
                    val device = Manager.devicesMap[lastPosition.deviceId]
                    MarkerManager.updateCabLocation(device, lastPosition, requireContext(), mMap)
                    if (lastPosition.deviceId == Manager.selectedDeviceId) {
                        updateBatteryVoltage(lastPosition.attributes?.power)
                        updateGSMSignalLevel(lastPosition.attributes?.rssi)
                        updateGPSSignalLevel(lastPosition.attributes?.hdop)
                        Timber.v("2.status:${Manager.selectedDevice?.status}")
                        // After the stored position is applied, a selected device that Manager
                        // does not report as "online" has both signal indicators set to zero. A
                        // saved position therefore never shows live signal for an offline tracker.
                        if (Manager.selectedDevice?.status != "online") {
                            updateGSMSignalLevel(0)
                            updateGPSSignalLevel(0.0)
                        }
                    }
                }
                // The camera is fitted to all positions of the batch at once, after the markers
                // are placed, through MapUtils.
                MapUtils.animateCameraToBoundBox(mMap, positions)

                if (Manager.isDemo()) {
                    // Demo accounts always show a constant battery value. Through
                    // updateBatteryVoltage, 13.7 becomes 13.7 × 1000 = 13700.
                    updateBatteryVoltage(13.7)
                }
            }
        })
        //************************************************
        //          devices coming from local or remote source
        //************************************************
        viewModel.devicesLiveData.observe(viewLifecycleOwner, { eventData ->
            val devices = eventData?.data as List<Device>

            // devices livedata size = 0
            if (eventData.avlDataSource == AvlDataSource.REMOTE && devices.isEmpty() && !Manager.isDemo()) {
            }
            if (Manager.isDemo()) isPawEnabled = true
            Timber.v("devices list livedata size: ${devices.size}  from: ${eventData.avlDataSource}")

            // Last positions come from the same source as the devices: a LOCAL device list leads
            // to a LOCAL positions load, and a REMOTE list to a REMOTE one. Their results arrive
            // later through lastPositionsLiveData.
            viewModel.getLastPositions(eventData.avlDataSource)
            Manager.addDevices(devices)
            // Runs after Manager.addDevices, so the panel reads the device map that already
            // includes this list.
            onSelectedDeviceChange()
            //watching current  device status here
            for (device in devices) {
                // The delivered list can carry a newer status for the selected device than the map
                // held before, so the indicator is updated from the list itself.
                if (device.id == Manager.selectedDeviceId)
                    updateTrackerStatus(device.status)
            }
        })
    }

    /**
     * Shows the value times 1000, rounded to a whole number by "%.0f", with digits localized for
     * fa-af and a Persian unit suffix. For example, 0.085 gives "85".
     */
    private fun updateBatteryVoltage(battery: Double?) {
        // a position without the power attribute leaves the last value shown
        battery ?: return
        //0.001 => 1%  so there is conversion factor to convert number to percent
        val batteryVoltage = String.format("%.0f", battery.times(1000))
        // localizeDigits only swaps digit characters for the locale's digits, so the number's
        // value and length stay as formatted.
        val persianFormatVoltage = batteryVoltage.localizeDigits(Locale.forLanguageTag("fa-af"))
        requireView().findViewById<MaterialTextView>(R.id.dash_info_car_vat_voltage_value).text =
                    "$persianFormatVoltage درصد"
    }

    /**
     * Null leaves the GSM view unchanged. Otherwise the level is rssi × 20, so rssi 3 shows 60 and
     * rssi 0 shows 0.
     */
    private fun updateGSMSignalLevel(rssi: Int?) {
        if (rssi != null) {
            //rssi level is scaled by 20 to get a percent
            requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gsm_signal_level)
                .setSignalLevel(rssi * 20)
        }
    }

    /**
     * The checks run in sequence and each matching one overwrites the previous level, so the
     * smallest matching threshold wins. For hdop 1.7, the level goes 0, 10, 25, 30, 40 and stops
     * at 40. A value of 0.8 ends at 100. A value from 10 through 90 matches nothing and keeps the
     * old level. Above 90 gives 0.
     */
    private fun updateGPSSignalLevel(hdop: Double?) {
        if (hdop != null) {
            if (hdop > 90) requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                0
            )

            if (hdop < 10.0) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level)
                    .setSignalLevel(0)
            }

            //then conversion factor to convert number to percent
            if (hdop < 3.0) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                    10
                )
            }
            if (hdop < 2.5) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                    25
                )
            }

            if (hdop < 2.0) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                    30
                )
            }

            if (hdop < 1.8) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                    40
                )
            }
            if (hdop < 1.5) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                    70
                )
            }

            if (hdop < 1.0) {
                requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                    100
                )
            }
        }
        // Zero also passes the "< 1.0" branch and would show 100, so this final check sets it back
        // to 0. updateTrackerStatus and the offline paths rely on this when they pass 0.0 to blank
        // the indicator.
        if (hdop == 0.0) {
            requireView().findViewById<eo.view.signalstrength.SignalStrengthView>(R.id.dash_info_gps_signal_level).setSignalLevel(
                0
            )
        }
    }

    /**
     * Handles three exact status strings, each setting the text, its color and an icon with a
     * tinted background. Any other value, including null, leaves text and icon as they were.
     */
    private fun updateTrackerStatus(status: String?) {
        Timber.v("1.status:${status}")
        if (status == "online") {
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status).text = "آنلاین"
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status)
                .setTextColor(R.attr.colorPrimary)
            // The text ends in ThemeStore's primary color for the current context, and the icon
            // background takes the green color resource.
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status)
                .setTextColor(ThemeStore.primaryColor(requireContext()))
            requireView().findViewById<ColorIconsImageView>(R.id.dash_info_tracker_status_icon)
                .setIconBackgroundColor(requireContext().getColor(R.color.green600))
            requireView().findViewById<ColorIconsImageView>(R.id.dash_info_tracker_status_icon)
                .setImageIcon(
                    Icon.createWithResource(
                        requireContext(),
                        R.drawable.ic_check
                    )
                )
        } else if (status == "offline") {
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status).text =
                "عدم ارتباط"
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status)
                .setTextColor(requireContext().getColor(R.color.red600))
            requireView().findViewById<ColorIconsImageView>(R.id.dash_info_tracker_status_icon)
                .setIconBackgroundColor(requireContext().getColor(R.color.red600))
            requireView().findViewById<ColorIconsImageView>(R.id.dash_info_tracker_status_icon)
                .setImageIcon(
                    Icon.createWithResource(
                        requireContext(),
                        R.drawable.ic_baseline_error_outline
                    )
                )
        } else if (status == "unknown") {
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status)
                .setTextColor(requireContext().getColor(R.color.yellow600))
            requireView().findViewById<ColorIconsImageView>(R.id.dash_info_tracker_status_icon)
                .setIconBackgroundColor(requireContext().getColor(R.color.yellow600))
            requireView().findViewById<ColorIconsImageView>(R.id.dash_info_tracker_status_icon)
                .setImageIcon(Icon.createWithResource(requireContext(), R.drawable.ic_close))
            requireView().findViewById<MaterialTextView>(R.id.dash_info_tracker_status).text =
                "نا مشخص"
        }
        // Every non-online status, null included, zeroes both signal indicators. For GPS, this
        // works through the 0.0 branch of updateGPSSignalLevel.
        if (status != "online") {
            updateGSMSignalLevel(0)
            updateGPSSignalLevel(0.0)
        }

    }

    /**
     * Fills the info panel and dashboard from the device that Manager.devicesMap holds for
     * Manager.selectedDeviceId. When no device matches, the text fields receive null and the
     * status path treats the device as not online.
     */
    private fun onSelectedDeviceChange() {
        val selectedDevice = Manager.devicesMap[Manager.selectedDeviceId]

        val imei = selectedDevice?.uniqueId
        requireView().findViewById<TextView>(R.id.info_imei).text =
                    imei

        // With no registration date the field gets null. Otherwise the text is produced by
        // PersianUtils.generatePersianDateTimeString.
        val installationDate = selectedDevice?.attributes?.registrationDate
        requireView().findViewById<TextView>(R.id.info_installation_date).text =
            installationDate?.let { PersianUtils.generatePersianDateTimeString(it) }


        //set phone number in information layout
        if (selectedDevice?.phone != null) {
            val number = selectedDevice?.phone
            // A new PhoneNumberUtil instance is built on each call, using the application context
            // from App rather than the fragment's.
            val phoneUtil = PhoneNumberUtil.createInstance(App.context)
            try {
                // Numbers without a country code are read with the "IR" default region. On a parse
                // failure the number is shown as stored.
                val phone = phoneUtil.parse(number, "IR")
                // NATIONAL format drops the international prefix and uses the grouping of the
                // parsed number's region. Digits are then localized for fa-af.
                val nationalNumber =
                    phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                val nationalNumberLocalized =
                    nationalNumber.localizeDigits(Locale.forLanguageTag("fa-af"))
                requireView().findViewById<TextView>(R.id.dash_info_device_phone_number).text =
                    nationalNumberLocalized
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The raw stored string is shown when parsing fails, so the phone field is never
                // left with a previous device's number.
                requireView().findViewById<TextView>(R.id.dash_info_device_phone_number).text = number
            }
        }

        //sim card balance
        requireView().findViewById<TextView>(R.id.info_balance).text =
                    selectedDevice?.attributes?.balance?.localizeDigits(Locale.forLanguageTag("fa-af")) + " ریال"

        requireView().findViewById<MaterialTextView>(R.id.dash_info_simcard_balance_value).text =
                    selectedDevice?.attributes?.balance?.localizeDigits(Locale.forLanguageTag("fa-af")) + " ریال"

        val deviceName =
            selectedDevice?.name?.localizeDigits(Locale.forLanguageTag("fa-af"))
        requireView().findViewById<TextView>(R.id.info_device_name).text =
                    deviceName

        // T120 and T100 get the motorbike picture. Six of the eight models in the next group have
        // their own drawable. T150 and T160 pass the group check but fall to the `when`'s else and
        // get total_station, the same image as any unlisted or null model.
        if (selectedDevice?.model == "T120" || selectedDevice?.model == "T100") {
            requireView().findViewById<ImageView>(R.id.vehicle_type_image)
                        .setImageDrawable(getDrawableCompat(R.drawable.motorbike2))
        } else if (selectedDevice?.model == "T150" || selectedDevice?.model == "T160"
                   || selectedDevice?.model == "TS02" || selectedDevice?.model == "TS06"
                   || selectedDevice?.model == "AT70" || selectedDevice?.model == "HTS"
                   || selectedDevice?.model == "TC407" || selectedDevice?.model == "TC805"
        ) {

            val modelImage = when (selectedDevice?.model) {
                "TS02" -> R.drawable.ts02
                "TS06" -> R.drawable.ts06
                "AT70" -> R.drawable.at70
                "HTS"  -> R.drawable.hts_720_01
                "TC407" -> R.drawable.tc407
                "TC805" -> R.drawable.tc805
                else   -> {
                    R.drawable.total_station
                }

            }

            requireView().findViewById<ImageView>(R.id.vehicle_type_image).setImageDrawable(
                getDrawableCompat(modelImage))
        } else {
            requireView().findViewById<ImageView>(R.id.vehicle_type_image)
                        .setImageDrawable(getDrawableCompat(R.drawable.total_station))
        }


        // Refreshing the status here also zeroes the signal indicators when the newly selected
        // device is not online.
        updateTrackerStatus(selectedDevice?.status)
    }

    /**
     * Steps run in this order: map request, buttons, the guarded observers, a LOCAL device load,
     * the flag, then two observers and the auto-close timer that are set up on every view
     * creation. Observers use viewLifecycleOwner, so they end with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")

        // The layout must contain a SupportMapFragment with id map in the child fragment manager.
        // Otherwise the cast throws.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // add listener for fab
        setUpTrafficFab()
        // Both FAB setups call requireView, which works here because onCreateView has already
        // returned the view.
        setUpPawFab()

        requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).setOnClickListener {
            handleSatelliteBtnClick()
        }

        view.findViewById<FloatingActionButton>(R.id.fab_setting).setOnClickListener {
            startActivity(Intent(requireActivity(), SettingsActivity2::class.java))
        }
        view.findViewById<FloatingActionButton>(R.id.fab_setting2).setOnClickListener {
            startActivity(Intent(requireActivity(), SettingsActivity2::class.java))
        }

        view.findViewById<FloatingActionButton>(R.id.fab_information).setOnClickListener {
            // Showing the info panel hides the activity's mini player. Every path that closes the
            // panel shows it again.
            view.findViewById<View>(R.id.information_layout).visibility = View.VISIBLE
            getMainActivity().hideMiniPalayer()
        }

        view.findViewById<MaterialButton>(R.id.close_inf_layout_btn).setOnClickListener {
            view.findViewById<View>(R.id.information_layout).visibility = View.GONE
            getMainActivity().showMiniPalayer()
        }

        // The scanner starts only when the CAMERA permission is granted through ExcuseMe. A denial
        // does nothing.
        view.findViewById<FloatingActionButton>(R.id.fab_add_device).setOnClickListener {
            // add callback
            ExcuseMe.couldYouGive(this).permissionFor(Manifest.permission.CAMERA) { result ->
                if (result.granted.contains(Manifest.permission.CAMERA)) {
                    // permission granted
                    startActivity(
                            Intent(
                                    requireActivity(),
                                    LiveBarcodeScanningActivity::class.java
                            )
                    )
                }
            }
        }

        binding.showInfoImageTopNotch.setOnClickListener {
            view.findViewById<View>(R.id.information_layout).visibility = View.VISIBLE
            getMainActivity().hideMiniPalayer()
        }

        binding.editName.setOnClickListener {
            // Requires a selected device. With none, the !! throws before the dialog opens. The
            // dialog is shown on the activity's fragment manager and reports back through
            // sendChangeNameCommand.
            val device = Manager.selectedDevice!!
            ChangeDeviceNameDialog.create(
                device.name,
                this
            ).show(
                requireActivity().supportFragmentManager,
                "RENAME_DEVICE"
            )
        }

        // Observers are registered before the LOCAL request. LiveData would still deliver the
        // latest value to a later observer.
        startObserving()
        viewModel.getDevices(AvlDataSource.LOCAL)

        // Set only after startObserving, so the guard inside it never blocks this first
        // registration for the view.
        isInitialized = true

        viewModel.wsStatusLivedata.observe(viewLifecycleOwner, {
            Timber.v("wsStatusLivedata:$it")

            // Both progress bars are hidden only for these three exact strings. Any other status
            // text, including null, shows them.
            if (it.equals("Connected") || it.equals("On WebSocket Message Received")
                || it.equals("On WebSocket Connection Opened")
            ) {
                binding.websocketConnectionProgressBar.visibility = View.GONE
                binding.websocketConnectionProgressBar2.visibility = View.GONE
            } else {
                binding.websocketConnectionProgressBar.visibility = View.VISIBLE
                binding.websocketConnectionProgressBar2.visibility = View.VISIBLE
            }
        })

        viewModel.changeDeviceNameLiveData.observe(viewLifecycleOwner, { response ->
            Timber.v("response change name request = $response")
            // A successful rename triggers a remote device fetch, so the new name reaches the
            // panel through devicesLiveData and onSelectedDeviceChange.
            if (response.success) {
                viewModel.getDevices(AvlDataSource.REMOTE)
            }
        })

        // Closes the info panel 10 seconds after the view is created. Ticks every 3 seconds do
        // nothing. onDestroyView cancels the timer, so onFinish does not run against a destroyed
        // view.
        countDownTimer = object : CountDownTimer(10000, 3000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                view.findViewById<View>(R.id.information_layout).visibility = View.GONE
                getMainActivity().showMiniPalayer()
            }
        }

        countDownTimer.start()
    }

    private fun startCountDownTimer() {
    }

    /**
     * Inflates through data binding, so the layout id given to the constructor is not what builds
     * the view. The view model and the view's lifecycle owner are set so layout expressions can
     * observe LiveData.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Timber.v("onCreateView")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home2, container, false)

        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        rootView = binding.root

        return rootView
    }

    /**
     * Starts from the shared main menu, removes three items, shows settings in the toolbar when
     * there is room, and tints the toolbar's menu content to its background color.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_main, menu)
        menu.removeItem(R.id.action_grid_size)
        menu.removeItem(R.id.action_layout_type)
        menu.removeItem(R.id.action_sort_order)
        menu.findItem(R.id.action_settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        ToolbarContentTintHelper.handleOnCreateOptionsMenu(
                requireContext(),
                requireView().findViewById(R.id.toolbar),
                menu,
                ATHToolbarActivity.getToolbarBackgroundColor(requireView().findViewById(R.id.toolbar))
        )
    }

    /**
     * Each handled item runs its action, and the superclass result is still returned afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_to_playlist      -> {
                CreatePlaylistDialog.create(emptyList()).show(
                        childFragmentManager,
                        "ShowCreatePlaylistDialog"
                )
            }
            R.id.action_import_playlist      -> {
                ImportPlaylistDialog().show(childFragmentManager, "ImportPlaylist")
            }
            R.id.action_settings -> {
                findNavController().navigate(
                        R.id.settingsActivity,
                        null,
                        getNavOptions()
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-tints the toolbar's menu items each time the menu is prepared.
        ToolbarContentTintHelper.handleOnPrepareOptionsMenu(requireActivity(), requireView().findViewById(R.id.toolbar))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "onActivityCreated: activity created")
    }

    /**
     * Stores the map and registers marker clicks before any camera work, so later observer
     * callbacks can reach it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.setOnMarkerClickListener(this)
        Timber.w("onMapReady")

        requireActivity().getGeneralThemeValue()

        // The initial view is a constant point at zoom 5, applied only while isMapInitialized is
        // false.
        if (!isMapInitialized) mMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                                33.213379,
                                53.849195
                        ), 5F
                )
        )
        isMapInitialized = true

        // Tapping empty map area closes the map-type selector if it is open, hides the info panel
        // and shows the mini player again.
        mMap?.setOnMapClickListener {
            // clear map selection
            closeMapSelectionDialog()

            rootView!!.findViewById<View>(R.id.information_layout).visibility = View.GONE
            getMainActivity().showMiniPalayer()
        }


    }

    override fun onResume() {
        super.onResume()
        Timber.e("onResume")
    }

    /**
     * isInitialized is cleared so the next view registers its observers again. Observers of the
     * old view are already removed with its lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("onDestroyView")
        countDownTimer.cancel()
        isInitialized = false
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("onDestroy")

        isInitialized = false
        isMapInitialized = false
        // Marker state in MarkerManager is cleared when the fragment instance is destroyed, along
        // with both flags.
        MarkerManager.clear()
    }

    /**
     * The icon is set opposite to the new state: enabling traffic shows the no-traffic icon.
     * Before the map is ready, a tap takes the else branch and changes only the icon.
     */
    private fun setUpTrafficFab() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_traffic).setOnClickListener {
            if (mMap?.isTrafficEnabled == true) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_traffic).setImageDrawable(
                        ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_traffic
                        )
                )
                mMap?.isTrafficEnabled = false
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_traffic).setImageDrawable(
                        ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_no_traffic
                        )
                )
                mMap?.isTrafficEnabled = true
            }
        }
    }

    /**
     * Toggles follow mode and swaps the icon the same way: enabling shows the no-paw icon.
     */
    private fun setUpPawFab() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_paw).setOnClickListener {
            if (isPawEnabled) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_paw).setImageDrawable(
                        ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_paw
                        )
                )
                isPawEnabled = false
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_paw).setImageDrawable(
                        ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_no_paw
                        )
                )
                isPawEnabled = true
            }
        }
    }

    /**
     * Highlights the current map type's option, then reveals the selector with a circular reveal
     * and hides the map-type button. For a selector 300 px wide and a 56 px button, the center is
     * (300, 28) and the radius grows from 28 to 300 in 200 ms. The option listeners are reassigned
     * on each call.
     */
    private fun handleSatelliteBtnClick() {
        if (mMap?.mapType == GoogleMap.MAP_TYPE_HYBRID) {
            requireView().findViewById<View>(R.id.map_type_satellite_background).visibility =
                        View.VISIBLE
            requireView().findViewById<TextView>(R.id.map_type_satellite_text).setTextColor(
                    ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary)
            )
        } else if (mMap?.mapType == GoogleMap.MAP_TYPE_TERRAIN) {
            requireView().findViewById<View>(R.id.map_type_terrain_background).visibility =
                        View.VISIBLE
            requireView().findViewById<TextView>(R.id.map_type_terrain_text).setTextColor(
                    ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary)
            )
        } else {
            requireView().findViewById<View>(R.id.map_type_default_background).visibility =
                        View.VISIBLE
            requireView().findViewById<TextView>(R.id.map_type_default_text).setTextColor(
                    ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary)
            )
        }

        // show map selector view
        val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
                requireView().findViewById(R.id.map_type_selection),
                requireView().findViewById<ConstraintLayout>(R.id.map_type_selection).width,
                requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).height / 2,
                requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).width / 2f,
                requireView().findViewById<ConstraintLayout>(R.id.map_type_selection).width.toFloat()
        )
        circularReveal.duration = 200
        circularReveal.interpolator = AccelerateDecelerateInterpolator()
        circularReveal.addListener(object : AnimatorListenerAdapter() {
            // The selector is made visible as the reveal starts, so the growing circle shows it
            // from the first frame.
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationEnd(animation)
                requireView().findViewById<ConstraintLayout>(R.id.map_type_selection).visibility =
                            View.VISIBLE
            }
        })
        circularReveal.start()
        requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).visibility =
                    View.INVISIBLE


        // Each option sets its own background and primary-color text, clears the other two, sets
        // the map type and closes the selector.
        requireView().findViewById<ImageButton>(R.id.map_type_default).setOnClickListener {
            requireView().findViewById<View>(R.id.map_type_default_background).visibility =
                        View.VISIBLE
            requireView().findViewById<View>(R.id.map_type_satellite_background).visibility =
                        View.INVISIBLE
            requireView().findViewById<View>(R.id.map_type_terrain_background).visibility =
                        View.INVISIBLE

            requireView().findViewById<TextView>(R.id.map_type_default_text).setTextColor(
                    ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary)
            )
            requireView().findViewById<TextView>(R.id.map_type_satellite_text).setTextColor(
                    requireContext().getColor(R.color.map_type_unselected)
            )
            requireView().findViewById<TextView>(R.id.map_type_terrain_text).setTextColor(
                    requireContext().getColor(R.color.map_type_unselected)
            )

            mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            closeMapSelectionDialog()
        }
        requireView().findViewById<ImageButton>(R.id.map_type_satellite).setOnClickListener {
            requireView().findViewById<View>(R.id.map_type_default_background).visibility =
                        View.INVISIBLE
            requireView().findViewById<View>(R.id.map_type_satellite_background).visibility =
                        View.VISIBLE
            requireView().findViewById<View>(R.id.map_type_terrain_background).visibility =
                        View.INVISIBLE

            requireView().findViewById<TextView>(R.id.map_type_default_text).setTextColor(
                    requireContext().getColor(R.color.map_type_unselected)
            )
            requireView().findViewById<TextView>(R.id.map_type_satellite_text).setTextColor(
                    ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary)
            )
            requireView().findViewById<TextView>(R.id.map_type_terrain_text).setTextColor(
                    requireContext().getColor(R.color.map_type_unselected)
            )

            // The map type is written only when it differs from the current one.
            if (mMap?.mapType != GoogleMap.MAP_TYPE_HYBRID) {
                mMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            }

            closeMapSelectionDialog()
        }
        requireView().findViewById<ImageButton>(R.id.map_type_terrain).setOnClickListener {
            requireView().findViewById<View>(R.id.map_type_default_background).visibility =
                        View.INVISIBLE
            requireView().findViewById<View>(R.id.map_type_satellite_background).visibility =
                        View.INVISIBLE
            requireView().findViewById<View>(R.id.map_type_terrain_background).visibility =
                        View.VISIBLE

            requireView().findViewById<TextView>(R.id.map_type_default_text).setTextColor(
                    requireContext().getColor(R.color.map_type_unselected)
            )
            requireView().findViewById<TextView>(R.id.map_type_satellite_text).setTextColor(
                    requireContext().getColor(R.color.map_type_unselected)
            )
            requireView().findViewById<TextView>(R.id.map_type_terrain_text).setTextColor(
                    ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary)
            )

            if (mMap?.mapType != GoogleMap.MAP_TYPE_TERRAIN) {
                mMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            }

            closeMapSelectionDialog()
        }
    }

    /**
     * Runs only while the map-type button is hidden, which marks the selector as open. Repeated
     * calls, such as every map tap, are then no-ops.
     */
    private fun closeMapSelectionDialog() {
        if (requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).visibility == View.INVISIBLE) {
            // Same center as the opening reveal, with the radius shrinking from the selector width
            // to half the button width.
            val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
                    requireView().findViewById(R.id.map_type_selection),
                    requireView().findViewById<ConstraintLayout>(R.id.map_type_selection).width,
                    requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).height / 2,
                    requireView().findViewById<ConstraintLayout>(R.id.map_type_selection).width.toFloat(),
                    requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).width / 2f
            )
            circularReveal.duration = 200
            circularReveal.interpolator = AccelerateDecelerateInterpolator()
            circularReveal.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    requireView().findViewById<ConstraintLayout>(R.id.map_type_selection).visibility =
                                View.INVISIBLE
                }
            })
            // The button reappears after 100 ms, midway through the 200 ms closing animation. This
            // Handler posts to the current thread's looper.
            Handler().postDelayed({
                                      requireView().findViewById<FloatingActionButton>(R.id.map_type_fab).visibility =
                                                  View.VISIBLE
                                  }, 100)
            circularReveal.start()
        }
    }

    /**
     * Assigned in onViewCreated. onDestroyView cancels it, which relies on onViewCreated having
     * run first.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * The marker tag must be a Device, so a null marker or a tag of another type throws at the
     * cast. The click selects that device through Manager, refreshes the panel and closes the info
     * layout. Returning false lets the map also run its default marker behavior of centering and
     * showing the info window.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        val device = marker?.tag as Device
        device.let {
            Manager.selectedDevice = device
        }

        SystemClock.uptimeMillis()

        onSelectedDeviceChange()
        rootView!!.findViewById<View>(R.id.information_layout).visibility = View.GONE
        getMainActivity().showMiniPalayer()


        return false
    }

    /**
     * Builds the rename request from the constant first argument, the session email, the selected
     * device's uniqueId and the new name. Both Manager.session and Manager.selectedDevice must be
     * non-null. The response comes back through changeDeviceNameLiveData.
     */
    override fun sendChangeNameCommand(input: String) {
        viewModel.changeDeviceName(
                ChangeDeviceNameRequest(
                        "YOUR_PASSWORD",
                        Manager.session!!.email,
                        Manager.selectedDevice!!.uniqueId,
                        input
                )
        )

    }

}
