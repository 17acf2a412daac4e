/*
 * Declares the Room database of playlists and songs at schema version 1, reached through
 * playlistDao.
 */
package com.solmevio.navixy.gpstracker.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PlaylistEntity::class, SongEntity::class], version = 1, exportSchema = false)
abstract class MusicDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
}
