/*
 * Reads and writes an OtpSendRequest as a JSON object with required string keys "client_secret"
 * and "phone". fromJson accepts the keys in any order, ignores any others, and fails if either key
 * is null or missing. toJson always writes client_secret before phone.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OtpSendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OtpSendRequest>() {
  /**
   * In the when below, index 0 maps to client_secret and index 1 to phone; keys not in this list
   * yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_secret", "phone")

  /**
   * One String adapter serves both fields, so the field name passed here does not limit it to
   * client_secret.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "client_secret")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OtpSendRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): OtpSendRequest {
    var client_secret: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val temp = stringAdapter.fromJson(reader)
            // A JSON null is rejected here instead of being left null for the later missing check.
            if (temp != null) client_secret = temp else throw unexpectedNull("client_secret", "client_secret", reader)
        }
        1 -> {
            val temp = stringAdapter.fromJson(reader)
            if (temp != null) phone = temp else throw unexpectedNull("phone", "phone", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object has been read, so a duplicated key keeps its last
    // value.
    return OtpSendRequest(
      client_secret = client_secret ?: throw missingProperty("client_secret",
          "client_secret", reader),
      phone = phone ?: throw missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OtpSendRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.client_secret)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }
}
