/*
 * Converts Trip objects to and from JSON objects with Moshi. It reads seventeen named keys and
 * writes the same seventeen keys. fromJson collects each value into a local variable while it
 * streams the object, then copies the values onto a fresh Trip(). Keys that are absent keep
 * whatever default Trip() already holds. The name table, the three value adapters and the branch
 * numbers in fromJson all have to stay in step with one another.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Trip>() {
    /**
     * selectName returns each key's position in this list, from 0 for averageSpeed to 16 for
     * startTime, and the when branches in fromJson are keyed on those positions. Reordering,
     * inserting or removing a name shifts every later index, so the branches must be renumbered to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("averageSpeed", "deviceId",
        "deviceName", "distance", "duration", "endAddress", "endLatitude", "endLongitude",
        "endPositionId", "endTime", "maxSpeed", "spentFuel", "startAddress", "startLatitude",
        "startLongitude", "startPositionId", "startTime")

    /**
     * A single adapter is shared by every Double key, and longAdapter is likewise shared by every
     * Long key. The field name passed here is only the one Moshi was handed when it built the
     * adapter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "averageSpeed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "deviceId")

    /**
     * Shared by the five address and time keys, which are the only keys that may hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceName")

    /**
     * The initial capacity of 26 is exactly the length of the result: 21 characters for the
     * opening text, 4 for Trip and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Trip").append(')') }

    override fun fromJson(reader: JsonReader): Trip {
        // A null local means the key has not been read yet, so the value from Trip() is kept for
        // it.
        var averageSpeed: Double? = null
        var deviceId: Long? = null
        var deviceName: String? = null
        // The string keys need a separate flag because null is a legal value for them. Without the
        // flag, an explicit JSON null could not be told apart from a missing key.
        var deviceNameSet = false
        var distance: Double? = null
        var duration: Double? = null
        var endAddress: String? = null
        var endAddressSet = false
        var endLatitude: Double? = null
        var endLongitude: Double? = null
        var endPositionId: Long? = null
        var endTime: String? = null
        var endTimeSet = false
        var maxSpeed: Double? = null
        var spentFuel: Double? = null
        var startAddress: String? = null
        var startAddressSet = false
        var startLatitude: Double? = null
        var startLongitude: Double? = null
        var startPositionId: Long? = null
        var startTime: String? = null
        var startTimeSet = false
        // Fails unless the next token begins an object, so a top-level array or scalar is rejected
        // before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the Double and Long keys, an explicit JSON null is an error, reported with
                // both the property name and the JSON key. Only a missing key falls back to the
                // default.
                0 -> averageSpeed = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("averageSpeed", "averageSpeed", reader)
                1 -> deviceId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceId", "deviceId", reader)
                2 -> { deviceName = nullableStringAdapter.fromJson(reader)
                    deviceNameSet = true
                }
                3 -> distance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
                        "distance", reader)
                4 -> duration = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                5 -> { endAddress = nullableStringAdapter.fromJson(reader)
                    endAddressSet = true
                }
                6 -> endLatitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endLatitude",
                        "endLatitude", reader)
                7 -> endLongitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endLongitude",
                        "endLongitude", reader)
                8 -> endPositionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endPositionId",
                        "endPositionId", reader)
                9 -> { endTime = nullableStringAdapter.fromJson(reader)
                    endTimeSet = true
                }
                10 -> maxSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSpeed",
                        "maxSpeed", reader)
                11 -> spentFuel = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spentFuel", "spentFuel", reader)
                12 -> { startAddress = nullableStringAdapter.fromJson(reader)
                    startAddressSet = true
                }
                13 -> startLatitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startLatitude", "startLatitude", reader)
                14 -> startLongitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startLongitude",
                        "startLongitude", reader)
                15 -> startPositionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startPositionId",
                        "startPositionId", reader)
                16 -> { startTime = nullableStringAdapter.fromJson(reader)
                    startTimeSet = true
                }
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Trip must have a no-argument constructor and writable properties. Every key left unread
        // keeps that instance's default. For example, the input {"deviceId":5,"deviceName":null}
        // sets deviceId to 5, sets deviceName to null because its flag is true, and leaves
        // averageSpeed and the other properties unchanged.
        return Trip().apply {
            this.averageSpeed = averageSpeed ?: this.averageSpeed
            this.deviceId = deviceId ?: this.deviceId
            // A flagged null replaces the default here, whereas the elvis form used on the numeric
            // keys would have kept the default.
            this.deviceName = if (deviceNameSet) deviceName else this.deviceName
            this.distance = distance ?: this.distance
            this.duration = duration ?: this.duration
            this.endAddress = if (endAddressSet) endAddress else this.endAddress
            this.endLatitude = endLatitude ?: this.endLatitude
            this.endLongitude = endLongitude ?: this.endLongitude
            this.endPositionId = endPositionId ?: this.endPositionId
            this.endTime = if (endTimeSet) endTime else this.endTime
            this.maxSpeed = maxSpeed ?: this.maxSpeed
            this.spentFuel = spentFuel ?: this.spentFuel
            this.startAddress = if (startAddressSet) startAddress else this.startAddress
            this.startLatitude = startLatitude ?: this.startLatitude
            this.startLongitude = startLongitude ?: this.startLongitude
            this.startPositionId = startPositionId ?: this.startPositionId
            this.startTime = if (startTimeSet) startTime else this.startTime
        }
    }

    /**
     * Writes every property on each call, in the same order as the name table, and emits no key
     * for any other property.
     */
    override fun toJson(writer: JsonWriter, value: Trip?) {
        // A null Trip is refused here. To allow null, callers must wrap the adapter in nullSafe(),
        // which deals with null before this method is reached.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        writer.beginObject()
        writer.name("averageSpeed")
        doubleAdapter.toJson(writer, value.averageSpeed)
        writer.name("deviceId")
        longAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value.deviceName)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.name("endAddress")
        nullableStringAdapter.toJson(writer, value.endAddress)
        writer.name("endLatitude")
        doubleAdapter.toJson(writer, value.endLatitude)
        writer.name("endLongitude")
        doubleAdapter.toJson(writer, value.endLongitude)
        writer.name("endPositionId")
        longAdapter.toJson(writer, value.endPositionId)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("maxSpeed")
        doubleAdapter.toJson(writer, value.maxSpeed)
        writer.name("spentFuel")
        doubleAdapter.toJson(writer, value.spentFuel)
        writer.name("startAddress")
        nullableStringAdapter.toJson(writer, value.startAddress)
        writer.name("startLatitude")
        doubleAdapter.toJson(writer, value.startLatitude)
        writer.name("startLongitude")
        doubleAdapter.toJson(writer, value.startLongitude)
        writer.name("startPositionId")
        longAdapter.toJson(writer, value.startPositionId)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
