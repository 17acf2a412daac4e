/*
 * Converts an OtpVerifyRequest to and from a JSON object with three string members: client_secret,
 * phone and sms_message. fromJson matches each member name by its index in a fixed Options table
 * and reads every value through one shared String adapter. It builds the request only after the
 * object closes. toJson writes the same three names in a fixed order and rejects a null request.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OtpVerifyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtpVerifyRequest>() {
    /**
     * The order of these names sets the indices 0, 1 and 2 that fromJson switches on, so any added
     * or reordered name must change both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_secret", "phone",
        "sms_message")

    /**
     * One String adapter serves all three members; the name passed here only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "client_secret")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OtpVerifyRequest").append(')') }

    public override fun fromJson(reader: JsonReader): OtpVerifyRequest {
        var client_secret: String? = null
        var phone: String? = null
        var sms_message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any member throws at once, because every field must end up
                // non-null.
                0 -> client_secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "client_secret", "client_secret", reader)

                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)

                2 -> sms_message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sms_message", "sms_message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing members are checked only after endObject, so a member given twice keeps its last
        // value, and an object without phone throws missingProperty here.
        reader.endObject()
        return OtpVerifyRequest(
            client_secret = client_secret ?: throw Util.missingProperty("client_secret",
                    "client_secret", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            sms_message = sms_message ?: throw Util.missingProperty("sms_message", "sms_message",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: OtpVerifyRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.client_secret)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("sms_message")
        stringAdapter.toJson(writer, value.sms_message)
        writer.endObject()
    }
}
