/*
 * Converts ChangeDeviceNameResponse to and from a JSON object keyed success and message. fromJson
 * matches each name against a fixed option list and hands the value to a Boolean or String adapter
 * from Moshi, skipping unknown keys. It builds the object only after the closing brace, so both
 * keys must be present and non-null. toJson writes both keys in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeDeviceNameResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeDeviceNameResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Capacity 46 is the exact output length: 21 characters of prefix, 24 of class name, 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ChangeDeviceNameResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangeDeviceNameResponse {
        var success: Boolean? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeDeviceNameResponse(
                success = success ?: throw Util.missingProperty("success", "success", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeDeviceNameResponse?) {
        // A null value is rejected rather than written as JSON null; wrapping with nullSafe() adds
        // that handling.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
