/*
 * Keeps one Google Maps marker per device id in a process-wide registry and moves it as new
 * positions arrive. updateCabLocation adds a marker on a device's first update and recolours it on
 * later ones. The first fix places the marker directly, and each later fix animates it in a
 * straight line from the previous fix to the new one. updateDevice recolours only markers that
 * already exist, and clear empties the registry. BounceAnimation is a separate Runnable that drops
 * a marker into place through a Handler.
 */
package com.solmevio.navixy.gpstracker

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.util.AnimationUtils
import com.solmevio.navixy.gpstracker.util.MapUtils
import timber.log.Timber

object MarkerManager {

    /**
     * Keyed by device id, each entry holds the marker and the last two server coordinates; clear()
     * only forgets entries and never calls remove on the markers.
     */
    private val deviceMarkerModelMap = HashMap<Int, MarkerModel>()

    private fun updateMarkerColor(device: Device, position: Position, context: Context, marker: Marker) {
        // The listed model codes always get the total-station icon whatever their status; other
        // devices get the moving icon when online with motion true, the online icon when online
        // with motion false or null, and the offline icon otherwise.
        val iconBitmap = when {
            //Case Total stations
            device.model == "T150" || device.model == "T160" || device.model == "TS02" || device.model == "TS06"
		            || device.model == "AT70" || device.model == "HTS" || device.model == "TC407" || device.model == "TC805" ->
            {
	            MapUtils.getTotalStationBitmap(context, device.model)
            }
            //Case all other cabs
            device.status == "online" -> {
                if (position.attributes?.motion == true) {
                    MapUtils.getCarMovingBitmap(context)
                } else {
                    MapUtils.getCarOnlineBitmap(context)
                }
            }
            else -> {
                MapUtils.getCarOfflineBitmap(context)
            }
        }

        val icon = BitmapDescriptorFactory.fromBitmap(iconBitmap)

        marker.setIcon(icon)
    }

    private fun updateMarkerColor(device: Device, context: Context) {

        Timber.v("Model:::" + device.model)

        val iconBitmap = when {
            //Case Total stations
            device.model == "T150" || device.model == "T160" || device.model == "TS02" || device.model == "TS06"
		            || device.model == "AT70" || device.model == "HTS" || device.model == "TC407" || device.model == "TC805" ->
                MapUtils.getTotalStationBitmap(context, device.model)
            //Case all other cabs
            device.status == "online" -> {
                // Motion comes from the Position stored in the MarkerModel when the marker was
                // created, not from a newer fix.
                val isMoving = deviceMarkerModelMap[device.id]?.position?.attributes?.motion ?: false
                if (isMoving) {
                    MapUtils.getCarMovingBitmap(context)
                } else {
                    MapUtils.getCarOnlineBitmap(context)
                }
            }
            else -> {
                MapUtils.getCarOfflineBitmap(context)
            }
        }

        val icon = BitmapDescriptorFactory.fromBitmap(iconBitmap)
        // The icon is set only when the device already has a marker; otherwise this does nothing.
        deviceMarkerModelMap[device.id]?.movingMarker?.setIcon(icon)
    }

    private fun addMarker(device: Device, position: Position, context: Context, mMap: GoogleMap): Marker {
        val markerOptions = MarkerOptions()
            .position(LatLng(position.latitude, position.longitude))
            .flat(true)

        //For total station we do not show the direction of the marker, hence putting the rotation to 0.
        Timber.v("Model:::" + device.model)
        if (device.model == "T150" || device.model == "T160" || device.model == "TS02" || device.model == "TS06"
		        || device.model == "AT70" || device.model == "HTS" || device.model == "TC407" || device.model == "TC805") {
            // Total stations stay unrotated, while other devices are turned to their course in
            // degrees; flat(true) makes that rotation follow the map.
            markerOptions.rotation(0f)
        } else {
            markerOptions.rotation(position.course.toFloat())
        }

        val marker = mMap.addMarker(markerOptions)
        marker.title = device.name
        // The tag stores the Device so the marker can be mapped back to it.
        marker.tag = device
        updateMarkerColor(device, position, context, marker)
        return marker
    }

    private fun animateCamera(latLng: LatLng, mMap: GoogleMap?) {
        // Centres the camera on latLng at a fixed zoom of 15.5; a null map makes this a no-op.
        val cameraPosition = CameraPosition.Builder().target(latLng).zoom(15.5f).build()
        mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    fun updateDevice(device: Device, context: Context) {
        // Devices without a marker are ignored here until updateCabLocation has created one.
        if (deviceMarkerModelMap[device.id]?.movingMarker != null) {
            updateMarkerColor(device, context)
        }
    }

    fun updateCabLocation(device: Device?, position: Position, context: Context, mMap: GoogleMap?) {

        val latLngFromServer = LatLng(position.latitude, position.longitude)

        device?.let {
            if (deviceMarkerModelMap[it.id]?.movingMarker == null) {

                Timber.v("Adding device marker for device ${it.id}")

                // With a null map no marker or entry is created, so the next call tries to add it
                // again.
                mMap?.let { map ->
                    val marker = addMarker(it, position, context, map)
                    deviceMarkerModelMap[it.id] = MarkerModel(device, position, marker)
                }
            } else {

                Timber.v("map already contains device marker")
                // The assertion holds because the check above just found a marker under this id.
                val deviceMarkerModel = deviceMarkerModelMap[it.id]!!
                updateMarkerColor(it, position, context, deviceMarkerModel.movingMarker)
            }

                // When no entry exists, for example with a null map, this branch is taken, and
                // every ?. write does nothing.
                if (deviceMarkerModelMap[it.id]?.previousLatLngFromServer == null) {
                    //First position for this marker: place it directly, without animation.
                    deviceMarkerModelMap[it.id]?.currentLatLngFromServer = latLngFromServer
                    // Previous is set equal to current, so the next fix animates from this point.
                    deviceMarkerModelMap[it.id]?.previousLatLngFromServer = deviceMarkerModelMap[it.id]?.currentLatLngFromServer
                    deviceMarkerModelMap[it.id]?.movingMarker?.position = deviceMarkerModelMap[it.id]?.currentLatLngFromServer
                    deviceMarkerModelMap[it.id]?.movingMarker?.setAnchor(0.5f, 0.5f)
                } else {
                    //Marker has already moved at least once so we must have old value.
                    deviceMarkerModelMap[it.id]?.previousLatLngFromServer = deviceMarkerModelMap[it.id]?.currentLatLngFromServer
                    deviceMarkerModelMap[it.id]?.currentLatLngFromServer = latLngFromServer

                    val animator = AnimationUtils.cabAnimator()
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            // The listener reads both endpoints from the registry on every frame,
                            // so a newer fix that arrives during a running animation also changes
                            // that animation's endpoints.
                            if (deviceMarkerModelMap[it.id]?.currentLatLngFromServer == null || deviceMarkerModelMap[it.id]?.previousLatLngFromServer == null) {
                                return
                            } else {
                                val v = animation.animatedFraction
                                // Linear blend: with v = 0.25, a previous latitude of 10 and a
                                // current latitude of 14, this gives 0.25*14 + 0.75*10 = 11.
                                val lat = v * deviceMarkerModelMap[it.id]?.currentLatLngFromServer!!.latitude + (1 - v) * deviceMarkerModelMap[it.id]?.previousLatLngFromServer!!.latitude
                                val lng = v * deviceMarkerModelMap[it.id]?.currentLatLngFromServer!!.longitude + (1 - v) * deviceMarkerModelMap[it.id]?.previousLatLngFromServer!!.longitude

                                val newPosition = LatLng(lat, lng)
                                deviceMarkerModelMap[it.id]?.movingMarker?.position = newPosition
                                deviceMarkerModelMap[it.id]?.movingMarker?.setAnchor(0.5f, 0.5f)

                                //For total station we do not show the direction of the marker, hence putting the rotation to 0.
                                val course = if ((device.model == "T150" || device.model == "T160" || device.model == "TS02"
                                                    || device.model == "TS06" || device.model == "AT70" || device.model== "HTS"
										         || device.model == "TC407" || device.model == "TC805")) 0.0
                                             else position.course
                                // Course comes from the Position of the call that started this
                                // animator.
                                deviceMarkerModelMap[it.id]?.movingMarker?.rotation = course.toFloat()
                            }
                        }
                    })
                    animator.start()
                }
        }
    }

    fun clear() {
        deviceMarkerModelMap.clear()
    }

    /**
     * A caller posts it to the handler once with mStart taken from SystemClock.uptimeMillis(); it
     * then reposts itself every 16 ms until the bounce ends.
     */
    class BounceAnimation(private val mStart: Long, private val mDuration: Long,
                          private val mMarker: Marker, handler: Handler) : Runnable {

        private val mHandler: Handler
        private val mInterpolator: Interpolator

        init {
            mHandler = handler
            mInterpolator = BounceInterpolator()
        }

        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - mStart
            val t = elapsed.toFloat() / mDuration
            // At t = 0 the interpolation is 0, so v = 1 and the anchor's y is 2.2, which draws the
            // marker above its point; as the interpolation reaches 1, v falls to 0, y settles at
            // 1.0 and reposting stops.
            val v = Math.max(1 - mInterpolator.getInterpolation(t), 0f)
            mMarker.setAnchor(0.5f, 1.0f + 1.2f * v)
            if (v > 0.0) {
                mHandler.postDelayed(this, 16)
            }
        }
    }
}
