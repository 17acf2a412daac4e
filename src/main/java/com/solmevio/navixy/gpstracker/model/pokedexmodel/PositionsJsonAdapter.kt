/*
 * Reads and writes Positions as a JSON object whose one recognised key, positions, holds an array.
 * That array is converted by a List<Position> adapter taken from Moshi. Other keys are skipped,
 * and a missing or null positions value throws.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Positions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positions")

    /**
     * Types.newParameterizedType builds the List<Position> type, so Moshi can supply a list
     * adapter that converts each element with the adapter registered for Position.
     */
    private val listOfPositionAdapter: JsonAdapter<List<Position>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Position::class.java),
            emptySet(), "positions")

    /**
     * 31 is 21 characters for GeneratedJsonAdapter(, plus 9 for Positions, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Positions").append(')')
    }

    override fun fromJson(reader: JsonReader): Positions {
        var positions: List<Position>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> positions = listOfPositionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("positions", "positions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and yields an empty list; only an absent or null positions
        // value fails.
        return Positions(
                positions = positions ?: throw Util.missingProperty("positions", "positions",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Positions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positions")
        listOfPositionAdapter.toJson(writer, value.positions)
        writer.endObject()
    }
}
