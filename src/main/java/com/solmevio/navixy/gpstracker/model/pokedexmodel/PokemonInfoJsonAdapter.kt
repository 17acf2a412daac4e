/*
 * Converts PokemonInfo objects to and from JSON objects through Moshi. Each field goes to an Int,
 * String or List<PokemonInfo.TypeResponse> adapter that is fetched once from Moshi when the
 * adapter is built. Reading gathers the six required values as nullable locals and the five
 * optional ones as ints tracked by a bitmask. It then builds the object through a constructor
 * found by reflection and cached in constructorRef. Writing emits all eleven keys in a fixed order
 * under the same JSON names the reader accepts.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PokemonInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PokemonInfo>() {
  /**
   * selectName returns a key's position in this list, and that position is the number each branch
   * of fromJson matches, so the order here must stay in step with those branches; base_experience
   * maps to the experience property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "height",
      "weight", "base_experience", "types", "hp", "attack", "defense", "speed", "exp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfTypeResponseAdapter: JsonAdapter<List<PokemonInfo.TypeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PokemonInfo.TypeResponse::class.java), emptySet(), "types")

  /**
   * Looked up on the first fromJson call and reused afterwards; Volatile lets other threads see
   * the stored value, and if two threads race, each looks it up and stores an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PokemonInfo>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PokemonInfo").append(')') }

  /**
   * Required fields start as null so a missing key can be told apart from a present one. A key
   * holding JSON null fails at once with unexpectedNull, while a key never seen fails with
   * missingProperty after the object ends. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): PokemonInfo {
    var id: Int? = null
    var name: String? = null
    var height: Int? = null
    var weight: Int? = null
    var experience: Int? = null
    var types_: List<PokemonInfo.TypeResponse>? = null
    var hp: Int = 0
    var attack: Int = 0
    var defense: Int = 0
    var speed: Int = 0
    var exp: Int = 0
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        3 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        4 -> experience = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("experience",
            "base_experience", reader)
        5 -> types_ = listOfTypeResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("types_", "types", reader)
        // The cleared bit equals the property's constructor parameter position: hp is the seventh
        // argument, index 6. If the JSON holds only hp and speed, mask0 ends as -1 with bits 6 and
        // 9 cleared, leaving bits 7, 8 and 10 set for attack, defense and exp.
        6 -> {
          hp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hp", "hp", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          attack = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attack",
              "attack", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          defense = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defense",
              "defense", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          speed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed",
              reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          exp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor fills in properties whose mask bit is still set.
    val localConstructor: Constructor<PokemonInfo> = this.constructorRef
        ?: PokemonInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the lookup's parameter list: eleven property values, then mask0, then null
    // for the trailing marker parameter. Required values are checked in argument order, so the
    // first missing one from id to types is the one reported.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        height ?: throw Util.missingProperty("height", "height", reader),
        weight ?: throw Util.missingProperty("weight", "weight", reader),
        experience ?: throw Util.missingProperty("experience", "base_experience", reader),
        types_ ?: throw Util.missingProperty("types_", "types", reader),
        hp,
        attack,
        defense,
        speed,
        exp,
        mask0,
        null
    )
  }

  /**
   * Null input is rejected rather than written as JSON null; callers that need nullable output
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PokemonInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("weight")
    intAdapter.toJson(writer, value.weight)
    writer.name("base_experience")
    intAdapter.toJson(writer, value.experience)
    writer.name("types")
    listOfTypeResponseAdapter.toJson(writer, value.types)
    writer.name("hp")
    intAdapter.toJson(writer, value.hp)
    writer.name("attack")
    intAdapter.toJson(writer, value.attack)
    writer.name("defense")
    intAdapter.toJson(writer, value.defense)
    writer.name("speed")
    intAdapter.toJson(writer, value.speed)
    writer.name("exp")
    intAdapter.toJson(writer, value.exp)
    writer.endObject()
  }
}
