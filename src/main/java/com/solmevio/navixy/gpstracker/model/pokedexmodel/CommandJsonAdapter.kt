/*
 * Converts Command to and from a JSON object with six named fields. fromJson reads each known name
 * into a local and clears that field's bit in a mask. It then passes the values and the mask to
 * Command's synthetic default-argument constructor, so any field that is absent gets its Kotlin
 * default. That constructor is found by reflection once and then cached. toJson writes all six
 * fields in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommandJsonAdapter(moshi: Moshi) : JsonAdapter<Command>() {
  /**
   * Indices 0 to 5 must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "deviceId",
      "description", "type", "textChannel", "attributes")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "textChannel")

  /**
   * This is the only adapter here whose type allows a JSON null.
   */
  private val nullableCommandAttribiutesAdapter: JsonAdapter<CommandAttribiutes?> =
      moshi.adapter(CommandAttribiutes::class.java, emptySet(), "attributes")

  /**
   * Volatile so other threads see the cached constructor; if two threads race, the lookup simply
   * runs again.
   */
  @Volatile
  private var constructorRef: Constructor<Command>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Command").append(')')
    }

  override fun fromJson(reader: JsonReader): Command {
    var id: Long = 0
    var deviceId: Long = 0
    var description: String? = null
    var type: String? = null
    var textChannel = false
    var attributes: CommandAttribiutes? = null
    // Each set bit tells the constructor to use that parameter's default. Example: reading only id
    // and type clears bits 0 and 3, which gives 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          // A null id throws instead of falling back to 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deviceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          textChannel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textChannel",
              "textChannel", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A JSON null still clears this bit, so attributes is set to null explicitly.
          attributes = nullableCommandAttribiutesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the six properties, the mask Int and the default-constructor marker.
    val localConstructor = this.constructorRef ?:
        Command::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            CommandAttribiutes::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    // description or type may be null here only when its bit is still set, so the constructor
    // substitutes "".
    return localConstructor.newInstance(id, deviceId, description, type, textChannel, attributes,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Command?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("deviceId")
    longAdapter.toJson(writer, value.deviceId)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("textChannel")
    booleanAdapter.toJson(writer, value.textChannel)
    writer.name("attributes")
    // attributes is handed to the nullable adapter even when it is null.
    nullableCommandAttribiutesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
