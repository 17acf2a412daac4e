/*
 * Converts Event to and from JSON objects whose keys match the property names. Reading stores each
 * key's value in a nullable local and builds the Event only after the object ends. It rejects
 * explicit nulls and absent keys for every field except attributes. Writing emits all eight keys
 * in declaration order. One Int adapter serves all five integer fields, and each adapter is looked
 * up once from the Moshi instance given to the constructor.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

@Suppress("unused", "FunctionName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ObjectPropertyName", "ObjectLiteralToLambda")
public class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {
  public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')') }

  /**
   * The position of each name here is the case number used in fromJson, so reordering this list
   * means renumbering those cases; for example, eventTime is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "geofenceId", "id",
      "maintenanceId", "positionId", "eventTime", "type", "attributes")

  /**
   * Shared by deviceId, geofenceId, id, maintenanceId and positionId for both reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "deviceId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "eventTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullablePositionAttributesAdapter: JsonAdapter<PositionAttributes?> =
      moshi.adapter(PositionAttributes::class.java, emptySet(), "attributes")

  public override fun fromJson(reader: JsonReader): Event {
    // Locals start as null so that a value still null after the loop shows that its key never
    // appeared.
    var deviceId: Int? = null
    var geofenceId: Int? = null
    var id: Int? = null
    var maintenanceId: Int? = null
    var positionId: Int? = null
    var eventTime: Date? = null
    var type: String? = null
    var attributes: PositionAttributes? = null
    reader.beginObject()
    // If a key appears twice, the later value wins because each case simply reassigns; for
    // example, deviceId 5 followed by deviceId 7 gives 7.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here immediately, while a missing key fails only
        // after the whole object has been read.
        0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> geofenceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geofenceId",
            "geofenceId", reader)
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> maintenanceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maintenanceId",
            "maintenanceId", reader)
        4 -> positionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionId",
            "positionId", reader)
        5 -> eventTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTime",
            "eventTime", reader)
        6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // attributes may be null or absent, and either case leaves it null in the result.
        7 -> attributes = nullablePositionAttributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, including nested objects, are consumed so the loop
          // stays aligned with the stream.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in order, so if several required keys are missing, the first one in
    // parameter order is the one reported.
    return Event(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        geofenceId = geofenceId ?: throw Util.missingProperty("geofenceId", "geofenceId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        maintenanceId = maintenanceId ?: throw Util.missingProperty("maintenanceId", "maintenanceId", reader),
        positionId = positionId ?: throw Util.missingProperty("positionId", "positionId", reader),
        eventTime = eventTime ?: throw Util.missingProperty("eventTime", "eventTime", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        attributes = attributes
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: Event?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    intAdapter.toJson(writer, value.deviceId)
    writer.name("geofenceId")
    intAdapter.toJson(writer, value.geofenceId)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("maintenanceId")
    intAdapter.toJson(writer, value.maintenanceId)
    writer.name("positionId")
    intAdapter.toJson(writer, value.positionId)
    writer.name("eventTime")
    dateAdapter.toJson(writer, value.eventTime)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attributes")
    nullablePositionAttributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
