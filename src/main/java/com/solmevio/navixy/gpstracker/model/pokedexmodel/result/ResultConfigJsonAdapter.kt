/*
 * Reads and writes ResultConfig as a JSON object with two integer keys. fromJson walks the
 * object's names against the options table and hands each known value to one shared nullable Int
 * adapter. Any other name is skipped. toJson writes the same two keys back in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResultConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResultConfig>() {
    /**
     * Position 0 is p11500 and position 1 is p7036, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("p11500",
            "p7036")

    /**
     * A single adapter decodes both fields, since both are Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "p11500")

    override fun toString(): String =
            buildString(34) {
                append("GeneratedJsonAdapter(").append("ResultConfig").append(')')
            }

    /**
     * For {"p7036":5,"x":1} the result is ResultConfig(p11500 = null, p7036 = 5): x is skipped and
     * the absent key stays null.
     */
    override fun fromJson(reader: JsonReader): ResultConfig {
        var p11500: Int? = null
        var p7036: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> p11500 = nullableIntAdapter.fromJson(reader)
                1 -> p7036 = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResultConfig(
                p11500 = p11500,
                p7036 = p7036
        )
    }

    /**
     * Throws on a null object instead of emitting JSON null; otherwise p11500 is written before
     * p7036.
     */
    override fun toJson(writer: JsonWriter, value: ResultConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("p11500")
        nullableIntAdapter.toJson(writer, value.p11500)
        writer.name("p7036")
        nullableIntAdapter.toJson(writer, value.p7036)
        writer.endObject()
    }
}
