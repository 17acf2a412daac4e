/*
 * Reads and writes ChangeDeviceNameRequest as a JSON object of four string fields. fromJson
 * collects each known key into a local, skipping unknown ones, and builds the request only once
 * all four were seen; toJson writes the keys in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChangeDeviceNameRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeDeviceNameRequest>() {
  /**
   * The order fixes the indexes selectName returns below: client_secret is 0 through name at 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("client_secret", "user", "imei", "name")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "client_secret")

  /**
   * 45 is the exact length of the result, 21 + 23 + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChangeDeviceNameRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ChangeDeviceNameRequest {
    var client_secret: String? = null
    var user: String? = null
    var imei: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a key not in options; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once rather than counting as absent.
        0 -> client_secret = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("client_secret", "client_secret", reader)
        1 -> user = stringAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)
        2 -> imei = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imei", "imei", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown keys lose both name and value, so extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws missingProperty here, after the whole object has been read.
    return ChangeDeviceNameRequest(
      client_secret = client_secret ?: throw missingProperty("client_secret", "client_secret", reader),
      user = user ?: throw missingProperty("user", "user", reader),
      imei = imei ?: throw missingProperty("imei", "imei", reader),
      name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeDeviceNameRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.client_secret)
    writer.name("user")
    stringAdapter.toJson(writer, value.user)
    writer.name("imei")
    stringAdapter.toJson(writer, value.imei)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
