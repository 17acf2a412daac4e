/*
 * Reads and writes an OtpSendResponse as a JSON object with required "success" and "message" and
 * an optional integer "time". fromJson fills nullable locals as keys arrive in any order, skips
 * unknown keys, and checks the required ones after endObject. toJson writes all three keys in a
 * fixed order.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OtpSendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtpSendResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "time")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null is a legal value for time.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "time")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OtpSendResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OtpSendResponse {
    var success: Boolean? = null
    var message: String? = null
    var time: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val temp = booleanAdapter.fromJson(reader)
            if (temp != null) success = temp else throw unexpectedNull("success", "success", reader)
        }
        1 -> {
            val temp = stringAdapter.fromJson(reader)
            if (temp != null) message = temp else throw unexpectedNull("message", "message", reader)
        }
        // There is no null check here, so a null value and a missing key both leave time null.
        2 -> time = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only success and message can throw here; for example, {"success":false,"message":"x"} yields
    // time = null.
    return OtpSendResponse(
      success = success ?: throw missingProperty("success", "success", reader),
      message = message ?: throw missingProperty("message", "message", reader),
      time = time
    )
  }

  override fun toJson(writer: JsonWriter, value: OtpSendResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    // The time name is written on every call, whether or not its value is null.
    writer.name("time")
    nullableIntAdapter.toJson(writer, value.time)
    writer.endObject()
  }
}
