/*
 * Converts EventAttributes to and from JSON objects by reading the single key di1 through a
 * nullable Int adapter and ignoring every other key. Reading and writing share that adapter, which
 * is looked up once from the Moshi instance passed to the constructor.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

@Suppress("unused", "FunctionName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ObjectPropertyName", "ObjectLiteralToLambda")
public class EventAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventAttributes>() {
  public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EventAttributes").append(')') }

  /**
   * selectName matches each incoming key against this list and returns its index, so di1 maps to 0
   * and any other key maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("di1")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "di1")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): EventAttributes {
    reader.beginObject()
    // Stays null when di1 is absent or explicitly null, so both cases produce
    // EventAttributes(null).
    var di1: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> di1 = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventAttributes(
        di1 = di1
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: EventAttributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("di1")
    nullableIntAdapter.toJson(writer, value.di1)
    writer.endObject()
  }
}
