/*
 * Room calls these in both directions. Null passes through as null, so a nullable date column
 * stays NULL; for example, Date(0) is stored as 0.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its milliseconds since the epoch, so stored dates compare in time order.
 */
class DateConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
