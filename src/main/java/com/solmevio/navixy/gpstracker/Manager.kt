/*
 * Keeps process-wide tracking state: the logged-in user, the devices keyed by id, each device's
 * last position and a demo flag. addDevices fills the device map, and the selectedDevice getter
 * reads from that map. The selectedDevice setter saves the chosen id to PreferenceUtil, so the
 * selection is remembered as the default vehicle.
 */
package com.solmevio.navixy.gpstracker

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import timber.log.Timber

object Manager {

    var session: User? = null

    val devicesMap = hashMapOf<Int, Device>()

    var lastPositions = hashMapOf<Int, Position>()

    private var isDemo = false

    /**
     * Replaces the whole map. With one device, that device is selected. With several, the one
     * whose id equals the stored default is selected, e.g. ids 5 and 9 with default 9 selects 9.
     * If no id matches, the selection is left unchanged.
     */
    fun addDevices(devices: List<Device>?) {
        devicesMap.clear()
        devices?.forEach {
            devicesMap[it.id] = it
        }

        if (devices?.size == 1) selectedDevice = devices.first()

        if (devices != null && devices.size > 1) devices.forEach {
            if (it.id == PreferenceUtil.defaultVehicleId) selectedDevice = it
        }
    }

    fun updateLastPosition(device: Device, lastPosition: Position) {
        lastPositions[device.id] = lastPosition
    }

    fun getLastPosition(device: Device): Position? {
        return lastPositions[device.id]
    }

    var selectedDeviceId: Int = PreferenceUtil.defaultVehicleId

    /**
     * The setter needs a non-null device. The getter returns null when the map is empty or holds
     * no device with selectedDeviceId.
     */
    var selectedDevice: Device?
    set(device) {
        selectedDeviceId = device!!.id
        PreferenceUtil.defaultVehicleId = device.id
        Timber.v("selected device = $selectedDeviceId")
    }

    get() {
        return when (devicesMap.size) {
            0 -> null
            else -> devicesMap[selectedDeviceId]
        }
    }

    /**
     * Leaves selectedDeviceId and the demo flag unchanged.
     */
    fun clearAll() {
        session = null
        devicesMap.clear()
        lastPositions.clear()
    }

    fun isDemo(): Boolean {
        return isDemo
    }

    fun setDemo(demo: Boolean){
        isDemo = demo
    }
}
