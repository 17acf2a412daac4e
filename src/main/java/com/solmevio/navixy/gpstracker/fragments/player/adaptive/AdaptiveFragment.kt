/*
 * Shows one day of a device's recorded route and stops on a Google map, inside a player-style
 * fragment. onViewCreated sets up a button that opens EventsActivity with the same "date" extra,
 * then requests the map asynchronously. onMapReady asks MainViewModel for routes and stops from
 * the start of that day to the start of the next, and observes the results. Stops become markers.
 * A route with more than one point is framed by the camera and drawn as an animated polyline, with
 * arrow heads added when the animation ends, while a loading flag toggles a progress bar.
 */
package com.solmevio.navixy.gpstracker.fragments.player.adaptive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.button.MaterialButton
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.appthemehelper.util.ToolbarContentTintHelper
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.EventsActivity
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.fragments.base.AbsPlayerFragment3
import com.solmevio.navixy.gpstracker.fragments.folder.MarkerInfoWindowAdapter
import com.solmevio.navixy.gpstracker.helper.MusicPlayerRemote
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.util.MyMapUtils
import com.solmevio.navixy.gpstracker.util.color.MediaNotificationProcessor
import de.p72b.maps.animation.AnimatedPolyline
import java.util.Date
import org.joda.time.DateTime
import timber.log.Timber

class AdaptiveFragment : AbsPlayerFragment3(R.layout.fragment_adaptive_player),
    OnMapReadyCallback {
    /**
     * Primary text color from the latest onColorChanged, returned by paletteColor; it is 0 until
     * the first call.
     */
    private var lastColor: Int = 0
    // no controls are hosted in this player's layout, so this stays null
    private var playbackControlsFragment: AdaptivePlaybackControlsFragment? = null

    /**
     * Scoped to this fragment by viewModels(), so route and stop data are held per fragment
     * instance.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Assigned in onMapReady; the observers that dereference it with !! are registered only after
     * that assignment.
     */
    var mMap: GoogleMap? = null
    /**
     * Read by the loading callback in onMapReady to show or hide the spinner.
     */
    var progressBar: ProgressBar? = null

    /**
     * The route currently drawn; each new route emission removes it first, so at most one animated
     * route is on the map.
     */
    var animatedPolyline: AnimatedPolyline?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // This local shadows the field and is copied into it on the next line, so the field is set
        // before any callback reads it.
        val progressBar: ProgressBar = view.findViewById(R.id.waiting_route_progress_bar)
        this.progressBar = progressBar
        val btnSeeStops = requireView().findViewById<MaterialButton>(R.id.btn_see_stops)
        btnSeeStops.setOnClickListener {
            val startDate = Date()
            // The activity's "date" extra in epoch milliseconds, or -1 when absent; EventsActivity
            // receives the same value.
            startDate.time = requireActivity().intent.getLongExtra("date", -1)
            val startJodaDate = DateTime(startDate.time)
            val intent = Intent(requireActivity(), EventsActivity::class.java)
            intent.putExtra("date", startDate.time)
            startActivity(intent)
        }
        // The data requests and observers are not started here; they wait for onMapReady.
        mapFragment.getMapAsync(this)
    }


    /**
     * The favourite indicator is refreshed only when the toggled song is the one currently
     * playing.
     */
    override fun toggleFavorite(song: Song) {
        super.toggleFavorite(song)
        if (song.id == MusicPlayerRemote.getCurrentSong().id) {
            updateIsFavorite()
        }
    }

    override fun onFavoriteToggled() {
        toggleFavorite(MusicPlayerRemote.getCurrentSong())
    }

    override fun toolbarIconColor(): Int {
        return ATHUtil.resolveColor(requireContext(), R.attr.colorControlNormal)
    }

    /**
     * Stores the extracted text color and forwards it to the library view model, but tints the
     * toolbar with the theme's control color instead.
     */
    override fun onColorChanged(color: MediaNotificationProcessor) {
        playbackControlsFragment?.setColor(color)
        lastColor = color.primaryTextColor
        libraryViewModel.updateColor(color.primaryTextColor)
        ToolbarContentTintHelper.colorizeToolbar(
            null,
            ATHUtil.resolveColor(requireContext(), R.attr.colorControlNormal),
            requireActivity()
        )
    }

    override val paletteColor: Int
        get() = lastColor

    /**
     * This layout hosts no toolbar.
     */
    override fun playerToolbar(): Toolbar? {
        return null
    }

    /**
     * Delegates to onBackPressed, which does nothing and reports the event as unhandled.
     */
    override fun onHide() {
        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onShow() {}

    /**
     * Builds bounds containing every point and animates the camera to fit them with 100 px padding
     * over 200 ms; it does nothing when there is no map or the list is null or empty.
     */
    fun zoomRoute(lstLatLngRoute: List<LatLng>?) {
        if (mMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return
        val boundsBuilder = LatLngBounds.Builder()
        for (latLngPoint: LatLng in lstLatLngRoute) {
            boundsBuilder.include(latLngPoint)
        }

        // pan to see all markers on map
        val bounds: LatLngBounds = boundsBuilder.build()
        mMap!!.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                100
            ), 200, object : GoogleMap.CancelableCallback {
                override fun onFinish() {}
                override fun onCancel() {}
            })
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        val startDate = Date()
        startDate.time = requireActivity().intent.getLongExtra("date", -1)
        val startJodaDate = DateTime(startDate.time)
        // For example, a timestamp at 14:30 yields a query range from 00:00 that day to 00:00 the
        // next day, in the default time zone.
        val startFormatedDate = startJodaDate.withTimeAtStartOfDay()
        viewModel.getRoutes(
            Manager.selectedDeviceId.toLong(),
            startFormatedDate.toDate(),startJodaDate.plusDays(1).withTimeAtStartOfDay().toDate()
        )
        viewModel.getStops(
            Manager.selectedDeviceId.toLong(),
            startFormatedDate.toDate(),startJodaDate.plusDays(1).withTimeAtStartOfDay().toDate()
        )

        Timber.v("MAP CREATED -----------------------------")

        // runOnUiThread makes the view change safe if the flag changes off the main thread, and
        // activity? skips the change once the fragment is detached.
        viewModel.isFetchingRoutesList.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                val loading: ObservableBoolean = observable as ObservableBoolean
                if (loading.get()) {
                    activity?.runOnUiThread(Runnable { progressBar?.setVisibility(View.VISIBLE) })
                } else {
                    activity?.runOnUiThread(Runnable { progressBar?.setVisibility(View.GONE) })
                }
            }
        })


        // Each emitted stop list is added as markers through MyMapUtils.
        viewModel.stopLiveData.observe(viewLifecycleOwner, Observer { stops ->
            MyMapUtils.addStopsMarkerToMap(getActivity(), mMap!!, stops)

            Timber.v(stops.toString())

        })


        viewModel.routesLiveData.observe(viewLifecycleOwner, Observer { route ->
            Timber.e("routesss = ${route?.size}")

            // Runs before the size check, so an emission with one point or none also clears the
            // previous route.
            animatedPolyline?.remove()

            // Two points are the minimum for a line.
            if (route?.size!!>1) {

                val list :ArrayList<LatLng> = ArrayList()

                route?.forEach {
                    list.add(LatLng(it.latitude, it.longitude))
                }

                // Reserves 250 px at the bottom of the map; zoomRoute's bounds fit then keeps the
                // route inside the remaining area.
                mMap!!.setPadding(0, 0, 0, 250);
                zoomRoute(list)

                val adapter:MarkerInfoWindowAdapter = MarkerInfoWindowAdapter(activity)
                mMap!!.setInfoWindowAdapter(adapter)

                val polylineOptions = PolylineOptions()
                    .color(ContextCompat.getColor(requireContext(), R.color.purple700))

                val interpolator: DecelerateInterpolator = DecelerateInterpolator()
                val animationDurationMillis: Long = 3000 // 3 seconds
                // Draws the line through the points over 3000 ms, slowing toward the end; arrow
                // heads are added from the original route objects only after the animation
                // finishes.
                animatedPolyline = AnimatedPolyline(mMap!!, list, polylineOptions, animationDurationMillis, interpolator,object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        MyMapUtils.ArrowHeadHelper(getActivity(), mMap!!, route).AddArrowtoMap()
                    }
                })
                // Drawing begins 1000 ms after this call, after the 200 ms camera animation
                // started in zoomRoute has run.
                animatedPolyline?.startWithDelay(1000) // start automatically after 1 second

            }

        })

        mMap!!.setOnCameraMoveListener {
        }
    }



}
