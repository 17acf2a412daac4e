/*
 * Reads and writes EventReport objects as JSON through Moshi. fromJson matches each key to options
 * by its index, holds the parsed values in local variables and builds the EventReport only after
 * endObject, so any key that is absent keeps the constructor default. toJson writes all five
 * properties, in the same key order, through the delegate adapters taken from Moshi at
 * construction.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class EventReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventReport>() {
    /**
     * selectName returns a key's position in this list, so the indices 0 to 4 in fromJson's
     * branches must follow this exact order; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
            "from",
            "groupId",
            "to",
            "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "deviceId")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
            emptySet(), "from")

    /**
     * The capacity 33 is the exact output length: 21 characters of prefix, 11 of class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("EventReport").append(')') }

    public override fun fromJson(reader: JsonReader): EventReport {
        var deviceId: Long? = null
        var from: Date? = null
        // The flag separates an absent "from" key from an explicit JSON null, since null is a
        // valid value here and cannot mark absence as it does for the Long locals.
        var fromSet: Boolean = false
        var groupId: Long? = null
        var to: Date? = null
        var toSet: Boolean = false
        var type: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a Long property throws the exception built by
                    // Util.unexpectedNull instead of falling back to 0L.
                    deviceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                1 -> {
                    from = nullableDateAdapter.fromJson(reader)
                    fromSet = true
                }
                2 -> {
                    groupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                            "groupId", reader)
                }
                3 -> {
                    to = nullableDateAdapter.fromJson(reader)
                    toSet = true
                }
                4 -> {
                    type = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deviceId":5,"from":null} gives deviceId 5 and from null, while groupId and
        // type stay 0L and to stays null; a repeated key keeps its last value.
        return EventReport().apply {
            this.deviceId = deviceId ?: this.deviceId
            this.from = if (fromSet) from else this.from
            this.groupId = groupId ?: this.groupId
            this.to = if (toSet) to else this.to
            this.type = type ?: this.type
        }
    }

    /**
     * A null EventReport is rejected; any other value gets all five keys written.
     */
    public override fun toJson(writer: JsonWriter, value: EventReport?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        longAdapter.toJson(writer, value.deviceId)
        writer.name("from")
        nullableDateAdapter.toJson(writer, value.from)
        writer.name("groupId")
        longAdapter.toJson(writer, value.groupId)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value.to)
        writer.name("type")
        longAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
