/*
 * A playlist row whose playListId defaults to 0, so a new entity takes its id from SQLite on
 * insert; it is Parcelable so it fits in a Bundle.
 */
package com.solmevio.navixy.gpstracker.db

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class PlaylistEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "playlist_id")
    val playListId: Long = 0,
    @ColumnInfo(name = "playlist_name")
    val playlistName: String
) : Parcelable
