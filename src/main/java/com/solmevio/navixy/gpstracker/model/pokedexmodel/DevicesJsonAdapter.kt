/*
 * Reads and writes the Devices wrapper as a JSON object with one "devices" array, handing each
 * array element to the Device adapter that Moshi supplies. fromJson skips every other key and
 * constructs Devices only after the object closes, so a missing array is reported at the end.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DevicesJsonAdapter(moshi: Moshi) : JsonAdapter<Devices>() {
    private val options: JsonReader.Options = JsonReader.Options.of("devices")

    /**
     * The list type has to be built with Types.newParameterizedType, because List::class.java
     * alone loses the Device element type and Moshi could not choose the Device adapter.
     */
    private val listOfDeviceAdapter: JsonAdapter<List<Device>> =
        moshi.adapter<List<Device>>(Types.newParameterizedType(List::class.java, Device::class.java),
            emptySet(), "devices")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Devices").append(')')
    }

    override fun fromJson(reader: JsonReader): Devices {
        var devices: List<Device>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A "devices": null value throws here, and a missing key throws after the loop. An
                // empty array [] gives an empty list instead.
                0 -> devices = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "devices",
                    "devices",
                    reader
                )
                // Keep looping through options
            }
        }
        reader.endObject()
        return Devices(
            devices = devices ?: throw Util.missingProperty("devices", "devices", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Devices?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        listOfDeviceAdapter.toJson(writer, value.devices)
        writer.endObject()
    }
}
