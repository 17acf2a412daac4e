/*
 * Converts a Stop to and from a JSON object by matching fourteen keys to Stop's properties, using
 * Moshi delegate adapters for String, Long, Double and Date. fromJson reads keys in any order into
 * local holders, then copies them onto a newly built Stop, so a key missing from the input leaves
 * that property at the value Stop() gives it. toJson writes the keys in one fixed order. The
 * options table and the when branches in fromJson share index positions, so both must change
 * together.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class StopJsonAdapter(moshi: Moshi) : JsonAdapter<Stop>() {
  /**
   * selectName returns the position in this list, so index 0 is address and 13 is startTime;
   * reordering or inserting a name shifts every branch below it in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address",
      "averageSpeed", "deviceId", "deviceName", "distance", "duration", "endTime",
      "engineHours", "latitude", "longitude", "maxSpeed", "positionId", "spentFuel",
      "startTime")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "address")

  /**
   * Used for deviceId, duration and positionId; if the input holds a JSON null for one of them,
   * its branch throws rather than storing null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "averageSpeed")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "distance")

  /**
   * Moshi has no built-in adapter for java.util.Date, so this lookup depends on one being
   * registered on the supplied Moshi instance; it serves both endTime and startTime.
   */
  private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "endTime")

  /**
   * The capacity 26 is exactly the length of GeneratedJsonAdapter(Stop).
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Stop").append(')') }

  override fun fromJson(reader: JsonReader): Stop {
    // Each nullable property pairs its holder with a Set flag, so an explicit JSON null can be
    // told apart from an absent key; the non-null properties use a null holder alone to mean
    // absent.
    var address: String? = null
    var addressSet = false
    var averageSpeed: Double? = null
    var deviceId: Long? = null
    var deviceName: String? = null
    var deviceNameSet = false
    var distance: Double? = null
    var duration: Long? = null
    var endTime: Date? = null
    var endTimeSet = false
    var engineHours: Double? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var maxSpeed: Double? = null
    var positionId: Long? = null
    var spentFuel: Double? = null
    var startTime: Date? = null
    var startTimeSet = false
    reader.beginObject()
    // If a key appears twice in the input, it is read again and the later value replaces the
    // earlier one in its holder.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = nullableStringAdapter.fromJson(reader)
          addressSet = true
        }
        1 -> {
          // Primitive fields reject an explicit JSON null with JsonDataException naming the field.
          averageSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("averageSpeed",
              "averageSpeed", reader)
        }
        2 -> {
          deviceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
        }
        3 -> {
          deviceName = nullableStringAdapter.fromJson(reader)
          deviceNameSet = true
        }
        4 -> {
          distance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
        }
        5 -> {
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
        }
        6 -> {
          endTime = nullableDateAdapter.fromJson(reader)
          endTimeSet = true
        }
        7 -> {
          engineHours = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engineHours",
              "engineHours", reader)
        }
        8 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        9 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        10 -> {
          maxSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSpeed",
              "maxSpeed", reader)
        }
        11 -> {
          positionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionId",
              "positionId", reader)
        }
        12 -> {
          spentFuel = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spentFuel",
              "spentFuel", reader)
        }
        13 -> {
          startTime = nullableDateAdapter.fromJson(reader)
          startTimeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties start from whatever Stop() assigns. For example, {"address": null} sets address
    // to null because addressSet is true, while {} leaves address at its default, and a missing
    // distance keeps the default distance.
    return Stop().apply {
      this.address = if (addressSet) address else this.address
      this.averageSpeed = averageSpeed ?: this.averageSpeed
      this.deviceId = deviceId ?: this.deviceId
      this.deviceName = if (deviceNameSet) deviceName else this.deviceName
      this.distance = distance ?: this.distance
      this.duration = duration ?: this.duration
      this.endTime = if (endTimeSet) endTime else this.endTime
      this.engineHours = engineHours ?: this.engineHours
      this.latitude = latitude ?: this.latitude
      this.longitude = longitude ?: this.longitude
      this.maxSpeed = maxSpeed ?: this.maxSpeed
      this.positionId = positionId ?: this.positionId
      this.spentFuel = spentFuel ?: this.spentFuel
      this.startTime = if (startTimeSet) startTime else this.startTime
    }
  }

  override fun toJson(writer: JsonWriter, value: Stop?) {
    // Callers that need null output should wrap this adapter with nullSafe(), which writes JSON
    // null instead of reaching this check.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options; a null address or deviceName is passed to the
    // String adapter as JSON null, which the writer keeps or drops according to its serializeNulls
    // setting.
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("averageSpeed")
    doubleAdapter.toJson(writer, value.averageSpeed)
    writer.name("deviceId")
    longAdapter.toJson(writer, value.deviceId)
    writer.name("deviceName")
    nullableStringAdapter.toJson(writer, value.deviceName)
    writer.name("distance")
    doubleAdapter.toJson(writer, value.distance)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("endTime")
    nullableDateAdapter.toJson(writer, value.endTime)
    writer.name("engineHours")
    doubleAdapter.toJson(writer, value.engineHours)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("maxSpeed")
    doubleAdapter.toJson(writer, value.maxSpeed)
    writer.name("positionId")
    longAdapter.toJson(writer, value.positionId)
    writer.name("spentFuel")
    doubleAdapter.toJson(writer, value.spentFuel)
    writer.name("startTime")
    nullableDateAdapter.toJson(writer, value.startTime)
    writer.endObject()
  }
}
