/*
 * Room DAO that reads one device's events within a time window and bulk-upserts events.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event

import java.util.Date

@Dao
interface EventDao {
    /**
     * BETWEEN includes both ends, so an event exactly at from or to is returned. Results come
     * oldest first.
     */
    @Query("SELECT * FROM Event WHERE deviceId = :dId  AND eventTime BETWEEN :from AND :to ORDER BY eventTime")
    suspend fun getEventList(dId: Long, from: Date, to: Date): List<Event>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEventList(events: List<Event>): MutableList<Long>
}
