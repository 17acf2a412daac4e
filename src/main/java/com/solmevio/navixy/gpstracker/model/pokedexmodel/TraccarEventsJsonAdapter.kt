/*
 * Converts a JSON object with an "events" array to and from TraccarEvents, passing the list to
 * Moshi's adapter for List<Event>. Reading matches key names through a prebuilt options table,
 * skips unknown keys, and requires "events" to be present and non-null.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TraccarEventsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TraccarEvents>() {
  /**
   * In selectName results, index 0 stands for "events" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  /**
   * Built once per adapter instance, with the element type resolved from List and Event, so each
   * read and write reuses it.
   */
  private val listOfEventAdapter: JsonAdapter<List<Event>> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java),
      emptySet(), "events")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TraccarEvents").append(')') }

  override fun fromJson(reader: JsonReader): TraccarEvents {
    var events: List<Event>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> events = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
            "events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "events" key fails here as a missing property, while an explicit JSON null was
    // already rejected when the value was read.
    return TraccarEvents(
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TraccarEvents?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfEventAdapter.toJson(writer, value.events)
    writer.endObject()
  }
}
