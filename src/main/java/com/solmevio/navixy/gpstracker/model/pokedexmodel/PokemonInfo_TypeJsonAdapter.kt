/*
 * Converts PokemonInfo.Type to and from a JSON object holding a single name string, handing the
 * string itself to Moshi's String adapter.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PokemonInfo_TypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PokemonInfo.Type>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PokemonInfo.Type").append(')') }

  /**
   * Name stays null until it is read. An explicit JSON null throws unexpectedNull inside the loop,
   * while an object lacking the key throws missingProperty after endObject. Other keys are
   * skipped, and a repeated name keeps the last value.
   */
  override fun fromJson(reader: JsonReader): PokemonInfo.Type {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PokemonInfo.Type(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Writes exactly one key; null input throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PokemonInfo.Type?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
