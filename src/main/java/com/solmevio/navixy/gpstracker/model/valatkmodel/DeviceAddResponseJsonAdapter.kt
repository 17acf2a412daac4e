/*
 * Reads and writes a DeviceAddResponse as a JSON object holding a boolean "success" and a string
 * "message", both required. fromJson reads keys in any order into nullable locals, skips unknown
 * keys, and builds the object only after endObject. toJson writes the two fields in a fixed order.
 * The options table and the when branches depend on the same index positions, so they must change
 * together.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DeviceAddResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAddResponse>() {
  /**
   * selectName returns 0 for "success", 1 for "message" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DeviceAddResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceAddResponse {
    var success: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val temp = booleanAdapter.fromJson(reader)
            // An explicit JSON null fails here at once rather than counting as an absent key.
            if (temp != null) success = temp else throw unexpectedNull("success", "success", reader)
        }
        1 -> {
            val temp = stringAdapter.fromJson(reader)
            if (temp != null) message = temp else throw unexpectedNull("message", "message", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"success":true} leaves message null, so missingProperty is thrown here.
    return DeviceAddResponse(
      success = success ?: throw missingProperty("success", "success", reader),
      message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceAddResponse?) {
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
