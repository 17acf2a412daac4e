/*
 * Converts between JSON objects and User values with Moshi, mapping each of 24 JSON keys to the
 * User property of the same name. The constructor asks the given Moshi for one delegate adapter
 * per value type, and those adapters are shared by every property of that type. fromJson collects
 * values into nullable locals while scanning the object, then builds a User and fails for any
 * required property that is absent. toJson writes all 24 names back in the same order as the
 * options list. Nine properties accept null; the other fifteen reject it on read.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {

    /**
     * Pre-encoded key table for selectName, which returns a key's position in this list or -1 for
     * an unlisted key. The positions 0 to 23 must stay in step with the branches in fromJson, so
     * adding, removing or reordering a name here means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "administrator",
        "attributes",
        "coordinateFormat",
        "deviceLimit",
        "deviceReadonly",
        "disabled",
        "email",
        "expirationTime",
        "id",
        "login",
        "latitude",
        "limitCommands",
        "longitude",
        "map",
        "name",
        "password",
        "phone",
        "poiLayer",
        "readonly",
        "token",
        "twelveHourFormat",
        "userLimit",
        "zoom",
        "fixedEmail"
    )

    /**
     * Shared by all seven Boolean properties; the last argument only labels the property in
     * Moshi's lookup errors, which is why it names just the first property that uses this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "administrator"
    )

    /**
     * Built from the raw Map class with String keys and Any values, so attribute values arrive as
     * whatever Moshi's generic decoding yields for each JSON value. JSON null or an absent key
     * leaves attributes null.
     */
    private val nullableMapOfStringObjectAdapter = moshi.adapter<Map<String, Any>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "attributes"
    )

    /**
     * Used for the eight String properties that may be null. It resolves the same String type as
     * stringAdapter; the split lets fromJson null-check only the required strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "coordinateFormat"
    )

    /**
     * Shared by deviceLimit, id, userLimit and zoom, all of which are required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "deviceLimit"
    )

    /**
     * Shared by latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "latitude"
    )

    /**
     * Used for email and name, and fromJson rejects a null result for either. Login goes through
     * the nullable adapter instead, so a null login is accepted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    /**
     * The Moshi passed in must be able to supply an adapter for java.util.Date, or this lookup
     * throws while the adapter is being constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "expirationTime"
    )

    /**
     * The capacity of 26 is the exact length of the result: "GeneratedJsonAdapter(" is 21
     * characters, "User" is 4 and ")" is 1.
     */
    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(")
        .append("User")
        .append(')')
        .toString()

    /**
     * A null local means the key has not been seen yet. If a key repeats, the later value
     * overwrites the earlier one because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): User {
        var administrator: Boolean? = null
        var attributes: Map<String, Any>? = null
        var coordinateFormat: String? = null
        var deviceLimit: Int? = null
        var deviceReadonly: Boolean? = null
        var disabled: Boolean? = null
        var email: String? = null
        var expirationTime: Date? = null
        var id: Int? = null
        var login: String? = null
        var latitude: Double? = null
        var limitCommands: Boolean? = null
        var longitude: Double? = null
        var map: String? = null
        var name: String? = null
        var password: String? = null
        var phone: String? = null
        var poiLayer: String? = null
        var readonly: Boolean? = null
        var token: String? = null
        var twelveHourFormat: Boolean? = null
        var userLimit: Int? = null
        var zoom: Int? = null
        var fixedEmail: Boolean? = null

        // The reader must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the prebuilt options lets the reader compare the name without first
            // decoding it into a String.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here through unexpectedNull,
                // which reports the property and the reader's path. An absent key is caught later
                // by missingProperty instead.
                0 -> administrator = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "administrator",
                        "administrator",
                        reader
                    )
                // Nullable properties accept both an explicit null and a missing key, and both
                // leave the local null.
                1 -> attributes = nullableMapOfStringObjectAdapter.fromJson(reader)
                2 -> coordinateFormat = nullableStringAdapter.fromJson(reader)
                3 -> deviceLimit = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "deviceLimit",
                        "deviceLimit",
                        reader
                    )
                4 -> deviceReadonly = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "deviceReadonly",
                        "deviceReadonly",
                        reader
                    )
                5 -> disabled = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "disabled",
                        "disabled",
                        reader
                    )
                6 -> email = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                // expirationTime is optional, so a null here simply means no date was given.
                7 -> expirationTime = nullableDateAdapter.fromJson(reader)
                8 -> id = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                // Unlike email and name, login has no null check, so {"login": null} is accepted.
                9 -> login = nullableStringAdapter.fromJson(reader)
                10 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "latitude",
                        "latitude",
                        reader
                    )
                11 -> limitCommands = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "limitCommands",
                        "limitCommands",
                        reader
                    )
                12 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "longitude",
                        "longitude",
                        reader
                    )
                13 -> map = nullableStringAdapter.fromJson(reader)
                // name is required: for example {"name": null} throws unexpectedNull, while
                // leaving the key out reaches missingProperty after the loop.
                14 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                15 -> password = nullableStringAdapter.fromJson(reader)
                16 -> phone = nullableStringAdapter.fromJson(reader)
                17 -> poiLayer = nullableStringAdapter.fromJson(reader)
                18 -> readonly = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "readonly",
                        "readonly",
                        reader
                    )
                19 -> token = nullableStringAdapter.fromJson(reader)
                20 -> twelveHourFormat = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "twelveHourFormat",
                        "twelveHourFormat",
                        reader
                    )
                21 -> userLimit = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "userLimit",
                        "userLimit",
                        reader
                    )
                22 -> zoom = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "zoom",
                        "zoom",
                        reader
                    )
                // Position 23 is the last entry in options, so the branches cover every listed
                // key.
                23 -> fixedEmail = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "fixedEmail",
                        "fixedEmail",
                        reader
                    )
                -1 -> {
                    // When selectName returns -1 the name has not been consumed, so skipName must
                    // run before skipValue. For example, {"foo": [1,2]} is passed over in full and
                    // parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked. A missingProperty error is
        // therefore raised after the whole object has been read.
        reader.endObject()
        // Each of the fifteen required properties throws missingProperty if its key never
        // appeared. For example, an object that has every key except zoom fails only at the zoom
        // argument. Nullable properties are passed through as they are.
        return User(
            administrator = administrator ?: throw missingProperty(
                "administrator",
                "administrator",
                reader
            ),
            attributes = attributes,
            coordinateFormat = coordinateFormat,
            deviceLimit = deviceLimit ?: throw missingProperty(
                "deviceLimit",
                "deviceLimit",
                reader
            ),
            deviceReadonly = deviceReadonly ?: throw missingProperty(
                "deviceReadonly",
                "deviceReadonly",
                reader
            ),
            disabled = disabled ?: throw missingProperty(
                "disabled",
                "disabled",
                reader
            ),
            email = email ?: throw missingProperty(
                "email",
                "email",
                reader
            ),
            expirationTime = expirationTime,
            id = id ?: throw missingProperty(
                "id",
                "id",
                reader
            ),
            login = login,
            latitude = latitude ?: throw missingProperty(
                "latitude",
                "latitude",
                reader
            ),
            limitCommands = limitCommands ?: throw missingProperty(
                "limitCommands",
                "limitCommands",
                reader
            ),
            longitude = longitude ?: throw missingProperty(
                "longitude",
                "longitude",
                reader
            ),
            map = map,
            name = name ?: throw missingProperty(
                "name",
                "name",
                reader
            ),
            password = password,
            phone = phone,
            poiLayer = poiLayer,
            readonly = readonly ?: throw missingProperty(
                "readonly",
                "readonly",
                reader
            ),
            token = token,
            twelveHourFormat = twelveHourFormat ?: throw missingProperty(
                "twelveHourFormat",
                "twelveHourFormat",
                reader
            ),
            userLimit = userLimit ?: throw missingProperty(
                "userLimit",
                "userLimit",
                reader
            ),
            zoom = zoom ?: throw missingProperty(
                "zoom",
                "zoom",
                reader
            ),
            fixedEmail = fixedEmail ?: throw missingProperty(
                "fixedEmail",
                "fixedEmail",
                reader
            )
        )
    }

    /**
     * A null User is rejected instead of being written as JSON null; nullable handling is left to
     * a nullSafe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on every call, in the same order as the options list, so the
        // output always has the same 24 names in a fixed order.
        writer.beginObject()
        writer.name("administrator")
        booleanAdapter.toJson(
            writer,
            value.administrator
        )
        // When attributes is null, the writer's serializeNulls setting decides whether
        // "attributes": null is emitted or the name is dropped. The same applies to each nullable
        // property below.
        writer.name("attributes")
        nullableMapOfStringObjectAdapter.toJson(
            writer,
            value.attributes
        )
        writer.name("coordinateFormat")
        nullableStringAdapter.toJson(
            writer,
            value.coordinateFormat
        )
        writer.name("deviceLimit")
        intAdapter.toJson(
            writer,
            value.deviceLimit
        )
        writer.name("deviceReadonly")
        booleanAdapter.toJson(
            writer,
            value.deviceReadonly
        )
        writer.name("disabled")
        booleanAdapter.toJson(
            writer,
            value.disabled
        )
        writer.name("email")
        // User.email is passed to the non-null String adapter, matching the null check fromJson
        // applies to email.
        stringAdapter.toJson(
            writer,
            value.email
        )
        writer.name("expirationTime")
        // The Date is formatted by whichever Date adapter the Moshi instance provided, so the
        // output format depends on that adapter and not on this class.
        nullableDateAdapter.toJson(
            writer,
            value.expirationTime
        )
        writer.name("id")
        intAdapter.toJson(
            writer,
            value.id
        )
        writer.name("login")
        nullableStringAdapter.toJson(
            writer,
            value.login
        )
        writer.name("latitude")
        // Doubles are written through Moshi's Double adapter, so a value that JSON cannot
        // represent, such as NaN, is handled by that adapter or by the writer's leniency.
        doubleAdapter.toJson(
            writer,
            value.latitude
        )
        writer.name("limitCommands")
        booleanAdapter.toJson(
            writer,
            value.limitCommands
        )
        writer.name("longitude")
        doubleAdapter.toJson(
            writer,
            value.longitude
        )
        writer.name("map")
        nullableStringAdapter.toJson(
            writer,
            value.map
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value.name
        )
        writer.name("password")
        nullableStringAdapter.toJson(
            writer,
            value.password
        )
        writer.name("phone")
        nullableStringAdapter.toJson(
            writer,
            value.phone
        )
        writer.name("poiLayer")
        nullableStringAdapter.toJson(
            writer,
            value.poiLayer
        )
        writer.name("readonly")
        booleanAdapter.toJson(
            writer,
            value.readonly
        )
        writer.name("token")
        nullableStringAdapter.toJson(
            writer,
            value.token
        )
        writer.name("twelveHourFormat")
        booleanAdapter.toJson(
            writer,
            value.twelveHourFormat
        )
        writer.name("userLimit")
        intAdapter.toJson(
            writer,
            value.userLimit
        )
        writer.name("zoom")
        intAdapter.toJson(
            writer,
            value.zoom
        )
        writer.name("fixedEmail")
        booleanAdapter.toJson(
            writer,
            value.fixedEmail
        )
        // Closes the object opened by beginObject; the writer must be in a state where an object
        // value is allowed.
        writer.endObject()
    }

}
