/*
 * Reads and writes CommandAttribiutes as a JSON object with a single "data" string. fromJson
 * matches each name against a prebuilt options table, keeps data, skips unknown names, and builds
 * the object only after endObject. toJson writes just that one field.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandAttribiutesJsonAdapter(moshi: Moshi) : JsonAdapter<CommandAttribiutes>() {
  /**
   * selectName returns 0 for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommandAttribiutes").append(')')
    }

  override fun fromJson(reader: JsonReader): CommandAttribiutes {
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws instead of being stored; a repeated key keeps the last
        // value.
        0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object has no "data" key, this throws a missing-property error.
    return CommandAttribiutes(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommandAttribiutes?) {
    // Nullable handling must come from wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
