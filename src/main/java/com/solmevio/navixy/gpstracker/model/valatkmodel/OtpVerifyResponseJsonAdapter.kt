/*
 * Converts an OtpVerifyResponse to and from a JSON object using three delegate adapters: a
 * primitive boolean one for success, a non-null String one for phone, and a nullable String one
 * shared by token and message. fromJson walks the members by their Options index, skips unknown
 * names and builds the response once the object closes. toJson writes the four members in a fixed
 * order, and a null token or message goes through the nullable adapter instead of throwing.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OtpVerifyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtpVerifyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "phone",
        "token", "message")

    /**
     * Looked up for the primitive boolean type, which matches the non-null success property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "phone")

    /**
     * This uses the same String type as stringAdapter but is typed nullable, so a JSON null for
     * token or message is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "token")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OtpVerifyResponse").append(')') }

    public override fun fromJson(reader: JsonReader): OtpVerifyResponse {
        var success: Boolean? = null
        var phone: String? = null
        var token: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success", "success", reader)

                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)

                // Unlike success and phone, a null here is stored, and an absent member leaves the
                // value null, so neither case throws.
                2 -> token = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only success and phone are checked here. For example, {"success":true} fails on the
        // missing phone, while {"success":false,"phone":"1"} yields a null token and a null
        // message.
        return OtpVerifyResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            token = token,
            message = message
        )
    }

    public override fun toJson(writer: JsonWriter, value: OtpVerifyResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
