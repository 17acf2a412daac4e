/*
 * Reads and writes ReportSummary objects as JSON through Moshi. fromJson walks the object's keys,
 * resolves each to an index through options, stores parsed values in nullable locals and copies
 * them into a fresh ReportSummary only at the end, leaving defaults for keys that never appeared.
 * toJson emits all seven properties in the same order as options, using one shared delegate
 * adapter per value type: doubles, longs and the nullable name.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportSummary>() {
    /**
     * The when branches in fromJson use these positions, 0 for averageSpeed through 6 for
     * spentFuel, so adding or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("averageSpeed",
            "deviceId",
            "deviceName",
            "distance",
            "engineHours",
            "maxSpeed",
            "spentFuel")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
            emptySet(), "averageSpeed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "deviceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "deviceName")

    /**
     * 35 is the exact length of the result: 21 characters of prefix, 13 of class name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ReportSummary").append(')') }

    public override fun fromJson(reader: JsonReader): ReportSummary {
        var averageSpeed: Double? = null
        var deviceId: Long? = null
        var deviceName: String? = null
        // deviceName may legitimately be null in JSON, so this flag, not a null check, records
        // whether the key was present.
        var deviceNameSet: Boolean = false
        var distance: Double? = null
        var engineHours: Double? = null
        var maxSpeed: Double? = null
        var spentFuel: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The five Double properties and deviceId reject an explicit JSON null with
                    // the exception built by Util.unexpectedNull, rather than keeping the default.
                    averageSpeed = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("averageSpeed", "averageSpeed", reader)
                }
                1 -> {
                    deviceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                2 -> {
                    deviceName = nullableStringAdapter.fromJson(reader)
                    deviceNameSet = true
                }
                3 -> {
                    distance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
                            "distance", reader)
                }
                4 -> {
                    engineHours = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engineHours", "engineHours", reader)
                }
                5 -> {
                    maxSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSpeed", "maxSpeed", reader)
                }
                6 -> {
                    spentFuel = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spentFuel", "spentFuel", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName before skipValue advances past both halves of the unknown pair, so
                    // the next hasNext check starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deviceName":null,"distance":12.5} yields deviceName null and distance 12.5,
        // while the other Double properties stay 0.0 and deviceId stays 0L.
        return ReportSummary().apply {
            this.averageSpeed = averageSpeed ?: this.averageSpeed
            this.deviceId = deviceId ?: this.deviceId
            this.deviceName = if (deviceNameSet) deviceName else this.deviceName
            this.distance = distance ?: this.distance
            this.engineHours = engineHours ?: this.engineHours
            this.maxSpeed = maxSpeed ?: this.maxSpeed
            this.spentFuel = spentFuel ?: this.spentFuel
        }
    }

    /**
     * A null ReportSummary throws; otherwise all seven keys are written in options order.
     */
    public override fun toJson(writer: JsonWriter, value: ReportSummary?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("averageSpeed")
        doubleAdapter.toJson(writer, value.averageSpeed)
        writer.name("deviceId")
        longAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value.deviceName)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("engineHours")
        doubleAdapter.toJson(writer, value.engineHours)
        writer.name("maxSpeed")
        doubleAdapter.toJson(writer, value.maxSpeed)
        writer.name("spentFuel")
        doubleAdapter.toJson(writer, value.spentFuel)
        writer.endObject()
    }
}
