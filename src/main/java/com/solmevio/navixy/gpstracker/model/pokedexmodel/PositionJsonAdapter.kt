/*
 * Converts a Position to and from a JSON object with fifteen named fields, passing each field's
 * value to an adapter obtained from the Moshi instance at construction. fromJson matches each name
 * against a fixed option table and collects values into nullable locals. It builds the Position
 * only after the whole object is read, so any key order is accepted. toJson writes every field
 * back in the table's order. Only attributes may be null or absent.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Position>() {
    /**
     * The index of each name here is the branch number in fromJson's when. Reordering or inserting
     * a name without renumbering those branches stores values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "accuracy",
            "altitude", "attributes", "course", "deviceId", "deviceTime", "fixTime", "serverTime",
            "latitude", "longitude", "outdated", "protocol", "speed", "valid")

    /**
     * One adapter per value type is shared by every field of that type; for example, doubleAdapter
     * serves accuracy, altitude, course, latitude, longitude and speed.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "accuracy")

    /**
     * Declared nullable so attributes, unlike every other field, may be JSON null or left out and
     * still yield a Position.
     */
    private val nullablePositionAttributesAdapter: JsonAdapter<PositionAttributes?> =
            moshi.adapter(PositionAttributes::class.java, emptySet(), "attributes")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "deviceTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "outdated")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "protocol")

    /**
     * Capacity 30 is exactly the result's length: 21 characters for GeneratedJsonAdapter(, 8 for
     * Position and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Position").append(')')
    }

    override fun fromJson(reader: JsonReader): Position {
        // Each local stays null until its key is seen, which lets the end of fromJson tell a
        // missing key from a present one. A key repeated in the input simply overwrites the
        // earlier value.
        var id: Int? = null
        var accuracy: Double? = null
        var altitude: Double? = null
        var attributes: PositionAttributes? = null
        var course: Double? = null
        var deviceId: Int? = null
        var deviceTime: Date? = null
        var fixTime: Date? = null
        var serverTime: Date? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var outdated: Boolean? = null
        var protocol: String? = null
        var speed: Double? = null
        var valid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here, while the value is read,
                // rather than when the Position is built.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> accuracy = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accuracy", "accuracy", reader)
                2 -> altitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "altitude", "altitude", reader)
                // There is no null check, so a JSON null leaves attributes null, the same as if
                // the key were absent.
                3 -> attributes = nullablePositionAttributesAdapter.fromJson(reader)
                4 -> course = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("course",
                        "course", reader)
                5 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                6 -> deviceTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceTime", "deviceTime", reader)
                7 -> fixTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixTime",
                        "fixTime", reader)
                8 -> serverTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serverTime", "serverTime", reader)
                9 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latitude", "latitude", reader)
                10 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude", "longitude", reader)
                11 -> outdated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "outdated", "outdated", reader)
                12 -> protocol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "protocol", "protocol", reader)
                13 -> speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed",
                        "speed", reader)
                14 -> valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid",
                        "valid", reader)
                -1 -> {
                    // Unknown keys are consumed, name then value, so the reader lands on the next
                    // name; for example, an extra key holding a nested object is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the fields are checked, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Any required field that was never seen throws here; for example, an object lacking speed
        // fails even if every other field is valid.
        return Position(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                accuracy = accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
                altitude = altitude ?: throw Util.missingProperty("altitude", "altitude", reader),
                attributes = attributes,
                course = course ?: throw Util.missingProperty("course", "course", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceTime = deviceTime ?: throw Util.missingProperty("deviceTime", "deviceTime",
                        reader),
                fixTime = fixTime ?: throw Util.missingProperty("fixTime", "fixTime", reader),
                serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime",
                        reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                        reader),
                outdated = outdated ?: throw Util.missingProperty("outdated", "outdated", reader),
                protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
                speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
                valid = valid ?: throw Util.missingProperty("valid", "valid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Position?) {
        // Null is rejected before anything is written, so no partial object reaches the writer.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields go out in the same order as the options table, each name followed at once by its
        // value.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("accuracy")
        doubleAdapter.toJson(writer, value.accuracy)
        writer.name("altitude")
        doubleAdapter.toJson(writer, value.altitude)
        writer.name("attributes")
        // This is the only value that can be null; how a null appears in the output depends on
        // this adapter and the writer.
        nullablePositionAttributesAdapter.toJson(writer, value.attributes)
        writer.name("course")
        doubleAdapter.toJson(writer, value.course)
        writer.name("deviceId")
        intAdapter.toJson(writer, value.deviceId)
        writer.name("deviceTime")
        dateAdapter.toJson(writer, value.deviceTime)
        writer.name("fixTime")
        dateAdapter.toJson(writer, value.fixTime)
        writer.name("serverTime")
        dateAdapter.toJson(writer, value.serverTime)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("outdated")
        booleanAdapter.toJson(writer, value.outdated)
        writer.name("protocol")
        stringAdapter.toJson(writer, value.protocol)
        writer.name("speed")
        doubleAdapter.toJson(writer, value.speed)
        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)
        writer.endObject()
    }
}
