/*
 * Converts PositionAttributes to and from a JSON object through explicit per-key branches instead
 * of reflection. fromJson matches each key against the options table, reads its value with the
 * adapter for that property's type, and builds the object after the closing brace. toJson writes
 * the fifteen keys back in a fixed order. Five per-type adapters are created once from the Moshi
 * instance and shared across properties of the same type.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PositionAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<PositionAttributes>() {
  /**
   * Key table for selectName: each name's position is the index that fromJson switches on, so 0 is
   * di1 and 14 is rssi. Inserting or reordering a name here requires renumbering the when branches
   * to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("di1", "di2",
      "distance", "event", "hours", "ignition", "motion", "priority", "result", "sat",
      "totalDistance", "type", "power", "hdop", "rssi")

  /**
   * Shared by all seven Int properties; the boxed class lets a JSON null come back as Kotlin null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "di1")

  /**
   * Also reads and writes totalDistance, power and hdop.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "distance")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "hours")

  /**
   * Serves both ignition and motion.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "ignition")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "result")

  /**
   * Capacity 40 matches the result exactly: 21 characters of prefix, 18 for the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PositionAttributes").append(')')
  }

  override fun fromJson(reader: JsonReader): PositionAttributes {
    // Throws if the next token is not the start of an object, so a top-level array or scalar is
    // rejected.
    reader.beginObject()
    // Every property starts as null and stays null when its key is absent, so an empty object
    // yields all-null attributes.
    var di1: Int? = null
    var di2: Int? = null
    var distance: Double? = null
    var event: Int? = null
    var hours: Long? = null
    var ignition: Boolean? = null
    var motion: Boolean? = null
    var priority: Int? = null
    var result: String? = null
    var sat: Int? = null
    var totalDistance: Double? = null
    var type: Int? = null
    var power: Double? = null
    var hdop: Double? = null
    var rssi: Int? = null
    while (reader.hasNext()) {
      // selectName returns the index of a matching key and consumes that key; a repeated key
      // overwrites the earlier value. Example: for {"sat":7,"foo":1}, sat gives 9 and stores 7,
      // while foo gives -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> {
          di1 = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          di2 = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          distance = nullableDoubleAdapter.fromJson(reader)
        }
        3 -> {
          event = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          hours = nullableLongAdapter.fromJson(reader)
        }
        5 -> {
          ignition = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          motion = nullableBooleanAdapter.fromJson(reader)
        }
        7 -> {
          priority = nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          result = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          sat = nullableIntAdapter.fromJson(reader)
        }
        10 -> {
          totalDistance = nullableDoubleAdapter.fromJson(reader)
        }
        11 -> {
          type = nullableIntAdapter.fromJson(reader)
        }
        12 -> {
          power = nullableDoubleAdapter.fromJson(reader)
        }
        13 -> {
          hdop = nullableDoubleAdapter.fromJson(reader)
        }
        14 -> {
          rssi = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // selectName does not consume an unmatched name, so the name is skipped first and then
          // its value.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return PositionAttributes(
        di1 = di1,
        di2 = di2,
        distance = distance,
        event = event,
        hours = hours,
        ignition = ignition,
        motion = motion,
        priority = priority,
        result = result,
        sat = sat,
        totalDistance = totalDistance,
        type = type,
        power = power,
        hdop = hdop,
        rssi = rssi
      )
  }

  override fun toJson(writer: JsonWriter, value: PositionAttributes?) {
    // Only a non-null value is accepted; callers that may pass null must use the nullSafe wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to the writer, which emits or drops them according to its
    // serializeNulls setting.
    writer.beginObject()
    writer.name("di1")
    nullableIntAdapter.toJson(writer, value.di1)

    writer.name("di2")
    nullableIntAdapter.toJson(writer, value.di2)

    writer.name("distance")
    nullableDoubleAdapter.toJson(writer, value.distance)

    writer.name("event")
    nullableIntAdapter.toJson(writer, value.event)

    writer.name("hours")
    nullableLongAdapter.toJson(writer, value.hours)

    writer.name("ignition")
    nullableBooleanAdapter.toJson(writer, value.ignition)

    writer.name("motion")
    nullableBooleanAdapter.toJson(writer, value.motion)

    writer.name("priority")
    nullableIntAdapter.toJson(writer, value.priority)

    writer.name("result")
    nullableStringAdapter.toJson(writer, value.result)

    writer.name("sat")
    nullableIntAdapter.toJson(writer, value.sat)

    writer.name("totalDistance")
    nullableDoubleAdapter.toJson(writer, value.totalDistance)

    writer.name("type")
    nullableIntAdapter.toJson(writer, value.type)

    writer.name("power")
    nullableDoubleAdapter.toJson(writer, value.power)

    writer.name("hdop")
    nullableDoubleAdapter.toJson(writer, value.hdop)

    writer.name("rssi")
    nullableIntAdapter.toJson(writer, value.rssi)

    writer.endObject()
  }
}
