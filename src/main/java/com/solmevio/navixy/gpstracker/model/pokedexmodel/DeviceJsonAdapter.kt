/*
 * Converts Device objects to and from JSON objects with Moshi, one named key at a time. The
 * options table turns each incoming key into an index, and the when branches in fromJson match on
 * that index. The per-type adapters are built once in the constructor and read or write each
 * value. fromJson collects values into local nullable variables and builds the Device only after
 * the whole object is read, so required fields are checked at the end. toJson writes all thirteen
 * keys in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbers in
     * fromJson's when. For example "lastUpdate" is index 5 and "status" is 12. Reordering or
     * inserting a name without renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "category",
        "contact",
        "disabled",
        "groupId",
        "lastUpdate",
        "model",
        "name",
        "phone",
        "positionId",
        "uniqueId",
        "attributes",
        "status"
    )

    /**
     * One Int adapter serves id, groupId and positionId, and the label passed in names just the
     * first field that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Both String adapters come from the same lookup. Declaring one nullable and one non-null
     * decides whether fromJson accepts a JSON null for a field or throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String>(String::class.java, emptySet(), "category")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "disabled")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter<Date>(Date::class.java, emptySet(), "lastUpdate")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableDeviceAttributesAdapter: JsonAdapter<DeviceAttributes?> =
        moshi.adapter<DeviceAttributes>(DeviceAttributes::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    override fun fromJson(reader: JsonReader): Device {
        // Every field starts as null, so after the loop a required field that is still null means
        // its key never appeared.
        var id: Int? = null
        var category: String? = null
        var contact: String? = null
        var disabled: Boolean? = null
        var groupId: Int? = null
        var lastUpdate: Date? = null
        var model: String? = null
        var name: String? = null
        var phone: String? = null
        var positionId: Int? = null
        var uniqueId: String? = null
        var attributes: DeviceAttributes? = null
        var status: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and if a key repeats, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options. Its name and value are both skipped
            // so the reader stays positioned on the next key, and extra keys are ignored instead
            // of failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A required field whose value is present but null fails here at once, naming the
                // field. An absent key is only caught after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                // Optional fields accept a JSON null and end up null, the same as when the key is
                // missing.
                1 -> category = nullableStringAdapter.fromJson(reader)
                2 -> contact = nullableStringAdapter.fromJson(reader)
                3 -> disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "disabled",
                    "disabled",
                    reader
                )

                4 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "groupId",
                    "groupId",
                    reader
                )

                5 -> lastUpdate = nullableDateAdapter.fromJson(reader)
                6 -> model = nullableStringAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                8 -> phone = nullableStringAdapter.fromJson(reader)
                9 -> positionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "positionId",
                    "positionId",
                    reader
                )

                10 -> uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uniqueId",
                    "uniqueId",
                    reader
                )

                11 -> attributes = nullableDeviceAttributesAdapter.fromJson(reader)
                12 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                // Keep looping through options
            }
        }
        reader.endObject()
        // A required field that is still null throws through Util.missingProperty. Optional fields
        // are passed on as read, possibly null.
        return Device(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            category = category,
            contact = contact,
            disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            lastUpdate = lastUpdate,
            model = model,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            phone = phone,
            positionId = positionId ?: throw Util.missingProperty("positionId", "positionId", reader),
            uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "uniqueId", reader),
            attributes = attributes
        ).apply {
            // status is not a constructor argument. It is assigned after construction and keeps
            // whatever value the Device already holds when the JSON had no status key.
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: Device?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Every key is written, and each optional
        // field hands its possibly null value to its adapter.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("contact")
        nullableStringAdapter.toJson(writer, value.contact)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("lastUpdate")
        nullableDateAdapter.toJson(writer, value.lastUpdate)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("positionId")
        intAdapter.toJson(writer, value.positionId)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value.uniqueId)
        writer.name("attributes")
        nullableDeviceAttributesAdapter.toJson(writer, value.attributes)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
