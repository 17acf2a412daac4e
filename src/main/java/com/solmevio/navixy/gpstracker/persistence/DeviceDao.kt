/*
 * Reads, bulk-upserts and clears Device rows through Room.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device

@Dao
interface DeviceDao {
    @Query("SELECT * FROM Device")
    suspend fun getDevicesList(): List<Device>

    /**
     * REPLACE deletes any row with the same primary key before inserting. The returned row IDs
     * follow the input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDevicesList(devices: List<Device>): MutableList<Long>?

    @Query("DELETE FROM Device")
    suspend fun deleteAllDevices()
}
