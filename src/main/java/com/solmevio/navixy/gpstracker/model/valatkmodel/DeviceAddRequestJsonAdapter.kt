/*
 * Reads and writes DeviceAddRequest as a JSON object with seven string keys. fromJson stores each
 * known key in a nullable local as it appears, in any order, and skips unknown keys. It builds the
 * request only after the object ends, so every one of the seven keys must be present and non-null.
 * toJson writes all seven keys in declaration order, and one String adapter from Moshi serves
 * every field.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAddRequest>() {

    /**
     * Option indexes 0 to 6 must line up with the when branches in fromJson; reordering this list
     * alone would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_secret", "serial", "user", "imei", "model", "dp", "name")

    /**
     * Although looked up under client_secret, this single adapter decodes and encodes all seven
     * string values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "client_secret")

    /**
     * Capacity 38 equals the output length: 21 characters for the prefix, 16 for the class name, 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("DeviceAddRequest").append(')') }

    override fun fromJson(reader: JsonReader): DeviceAddRequest {
        var client_secret: String? = null
        var serial: String? = null
        var user: String? = null
        var imei: String? = null
        var model: String? = null
        var dp: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one; a JSON null throws at
            // once instead of being treated as absent.
            when (reader.selectName(options)) {
                0 -> client_secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_secret", "client_secret", reader)
                1 -> serial = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serial", "serial", reader)
                2 -> user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                3 -> imei = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imei", "imei", reader)
                4 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                5 -> dp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dp", "dp", reader)
                6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so the error names the first absent one, for
        // example client_secret before serial.
        return DeviceAddRequest(
                client_secret = client_secret ?: throw Util.missingProperty("client_secret", "client_secret", reader),
                serial = serial ?: throw Util.missingProperty("serial", "serial", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                imei = imei ?: throw Util.missingProperty("imei", "imei", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                dp = dp ?: throw Util.missingProperty("dp", "dp", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceAddRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.client_secret)
        writer.name("serial")
        stringAdapter.toJson(writer, value.serial)
        writer.name("user")
        stringAdapter.toJson(writer, value.user)
        writer.name("imei")
        stringAdapter.toJson(writer, value.imei)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("dp")
        stringAdapter.toJson(writer, value.dp)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
