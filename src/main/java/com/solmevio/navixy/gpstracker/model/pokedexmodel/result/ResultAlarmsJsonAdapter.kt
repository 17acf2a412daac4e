/*
 * Converts ResultAlarms to and from a JSON object with Moshi's streaming reader and writer. On
 * reading, each key is matched against a fixed options table. Its value goes to a delegate adapter
 * that was fetched from the Moshi instance at construction, and the data class is built once the
 * object closes. The nested param and config objects go to the adapters Moshi supplies for
 * ResultParam and ResultConfig. On writing, the five keys are emitted in a fixed order.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResultAlarmsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResultAlarms>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cmd",
            "result",
            "rsptype",
            "param",
            "config")

    /**
     * The same Int adapter is used for both cmd and rsptype.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "cmd")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "result")

    private val nullableResultParamAdapter: JsonAdapter<ResultParam?> =
            moshi.adapter(ResultParam::class.java, emptySet(), "param")

    private val nullableResultConfigAdapter: JsonAdapter<ResultConfig?> =
            moshi.adapter(ResultConfig::class.java, emptySet(), "config")

    /**
     * The capacity is 34 because "GeneratedJsonAdapter(" has 21 characters, "ResultAlarms" has 12
     * and ")" has 1.
     */
    override fun toString(): String =
            buildString(34) {
                append("GeneratedJsonAdapter(").append("ResultAlarms").append(')')
            }

    /**
     * A missing key and an explicit JSON null both leave the local as null. A repeated key
     * overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): ResultAlarms {
        var cmd: Int? = null
        var result: Boolean? = null
        var rsptype: Int? = null
        var param: ResultParam? = null
        var config: ResultConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, so the -1
            // branch must skip both the name and its value to keep the reader in step.
            when (reader.selectName(options)) {
                0 -> cmd = nullableIntAdapter.fromJson(reader)
                1 -> result = nullableBooleanAdapter.fromJson(reader)
                2 -> rsptype = nullableIntAdapter.fromJson(reader)
                3 -> param = nullableResultParamAdapter.fromJson(reader)
                4 -> config = nullableResultConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader just past it, which a caller reading an
        // enclosing structure depends on.
        reader.endObject()
        return ResultAlarms(
                cmd = cmd,
                result = result,
                rsptype = rsptype,
                param = param,
                config = config
        )
    }

    /**
     * Unlike fromJson, which accepts absent fields, this rejects a null object outright rather
     * than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ResultAlarms?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cmd")
        nullableIntAdapter.toJson(writer, value.cmd)
        writer.name("result")
        nullableBooleanAdapter.toJson(writer, value.result)
        writer.name("rsptype")
        nullableIntAdapter.toJson(writer, value.rsptype)
        writer.name("param")
        nullableResultParamAdapter.toJson(writer, value.param)
        writer.name("config")
        nullableResultConfigAdapter.toJson(writer, value.config)
        writer.endObject()
    }
}
