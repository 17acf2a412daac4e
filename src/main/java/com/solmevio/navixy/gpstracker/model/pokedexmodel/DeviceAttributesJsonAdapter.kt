/*
 * Converts DeviceAttributes to and from JSON objects keyed by its three property names, sending
 * every value through one nullable String adapter that Moshi supplies at construction. Reading
 * accepts the keys in any order and skips unknown ones, while writing emits them in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DeviceAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAttributes>() {

    /**
     * The position of each name here is the number selectName returns below, so reordering this
     * list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "registrationDate", "balance_ts", "balance")

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val types: Set<Annotation> = emptySet()
        // One adapter serves all three fields because they share the String? type.
        nullableStringAdapter = moshi.adapter(String::class.java, types, "registrationDate")

    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DeviceAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceAttributes {

        // A key that is absent from the input leaves its property null.
        var registrationDate: String? = null
        var balance_ts: String? = null
        var balance: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"balance": "5", "x": 1}, balance gets "5" through branch 2, x falls to -1 and
            // is skipped, and the other two properties stay null.
            when (reader.selectName(options)) {
                0 ->
                    registrationDate = nullableStringAdapter.fromJson(reader)
                1 ->
                    balance_ts = nullableStringAdapter.fromJson(reader)
                2 ->
                    balance = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If a key appears twice, the later value wins because its branch simply assigns again.
        reader.endObject()
        return DeviceAttributes(
                registrationDate = registrationDate,
                balance_ts = balance_ts,
                balance = balance
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceAttributes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registrationDate")
        nullableStringAdapter.toJson(writer, value.registrationDate)
        writer.name("balance_ts")
        nullableStringAdapter.toJson(writer, value.balance_ts)
        writer.name("balance")
        nullableStringAdapter.toJson(writer, value.balance)
        writer.endObject()
    }
}
