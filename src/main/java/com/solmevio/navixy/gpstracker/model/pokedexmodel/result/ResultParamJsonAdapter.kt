/*
 * Maps ResultParam to and from a JSON object with five integer keys. A key's position in options
 * selects its branch in fromJson. All five values share one nullable Int adapter taken from Moshi
 * at construction. Unrecognized keys are skipped and absent ones end up null, and toJson writes
 * the five keys back in the declared order.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResultParamJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResultParam>() {
    /**
     * This order defines the indexes 0 to 4 used in fromJson, so adding a key means appending it
     * here and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ds",
            "dm",
            "dr",
            "fw",
            "ts")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "ds")

    /**
     * The capacity is 33: 21 characters for the prefix, 11 for "ResultParam" and 1 for ")".
     */
    override fun toString(): String =
            buildString(33) {
                append("GeneratedJsonAdapter(").append("ResultParam").append(')')
            }

    /**
     * For example, {"dm":2,"ts":null,"dm":7} yields dm = 7 because the later duplicate overwrites
     * the first, while ds, dr, fw and ts stay null.
     */
    override fun fromJson(reader: JsonReader): ResultParam {
        var ds: Int? = null
        var dm: Int? = null
        var dr: Int? = null
        var fw: Int? = null
        var ts: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result leaves the unknown name unread, so that name and its value are both
            // skipped before the loop continues.
            when (reader.selectName(options)) {
                0 -> ds = nullableIntAdapter.fromJson(reader)
                1 -> dm = nullableIntAdapter.fromJson(reader)
                2 -> dr = nullableIntAdapter.fromJson(reader)
                3 -> fw = nullableIntAdapter.fromJson(reader)
                4 -> ts = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResultParam(
                ds = ds,
                dm = dm,
                dr = dr,
                fw = fw,
                ts = ts
        )
    }

    /**
     * Rejects a null object; otherwise it writes ds, dm, dr, fw and ts in that order, each through
     * the shared Int adapter.
     */
    override fun toJson(writer: JsonWriter, value: ResultParam?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ds")
        nullableIntAdapter.toJson(writer, value.ds)
        writer.name("dm")
        nullableIntAdapter.toJson(writer, value.dm)
        writer.name("dr")
        nullableIntAdapter.toJson(writer, value.dr)
        writer.name("fw")
        nullableIntAdapter.toJson(writer, value.fw)
        writer.name("ts")
        nullableIntAdapter.toJson(writer, value.ts)
        writer.endObject()
    }
}
