/*
 * Room DAO for Position rows. It reads a device's positions within a time window and the position
 * each Device row points to, and it bulk-upserts positions.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position

import java.util.Date

@Dao
interface PositionDao {
    @Query("SELECT * FROM Position WHERE deviceId = :dId  AND fixTime BETWEEN :from AND :to ORDER BY fixTime")
    suspend fun getPositionList(dId: Long, from: Date, to: Date): List<Position>

    /**
     * Matches each Device's positionId against Position ids, so devices with no matching stored
     * position are left out.
     */
    @Query("SELECT Position.* FROM Position INNER JOIN Device ON Position.id = Device.positionId")
    suspend fun getLastPositionList(): List<Position>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPositionList(positions: List<Position>): MutableList<Long>
}
