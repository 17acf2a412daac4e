/*
 * Reads sample tracking-server JSON through the app's Moshi setup and checks the resulting model
 * objects. It covers positions with ISO 8601 dates in three offset styles, refusal of a position
 * missing required fields, devices, users whose attributes are a free-form map, and stop reports.
 * It also checks the position-attribute column converter. Each test builds an adapter from the
 * shared moshi instance and parses one literal string, with no network or database involved.
 */
package com.solmevio.navixy.gpstracker.model

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PositionAttributes
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop
import com.solmevio.navixy.gpstracker.persistence.PositionAttributeConverter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Tracking-server JSON read through the committed adapters, with Moshi built as NetworkModule does. */
class TrackerJsonTest {
    /**
     * Only Date gets a custom adapter. nullSafe makes a JSON null read as a null Date (as
     * lastUpdate does below) instead of failing. The RFC 3339 adapter accepts Z or numeric offsets
     * and fractional seconds, which the position sample relies on.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()

    /**
     * The three date fields hold one instant written three ways: with milliseconds and +00:00,
     * with Z, and with +03:30. For the last, 13:50:30 minus 3 h 30 min gives 10:20:30 UTC. One
     * expected millisecond value therefore fits all three.
     */
    private val position = """{"id":7,"accuracy":0.0,"altitude":1353.0,"course":135.0,"deviceId":3,
        "deviceTime":"2026-12-15T10:20:30.000+00:00","fixTime":"2026-12-15T10:20:30Z","serverTime":"2026-12-15T13:50:30+03:30",
        "latitude":35.74,"longitude":51.34,"outdated":false,"protocol":"teltonika","speed":43.2,"valid":true,
        "attributes":{"ignition":true,"motion":true,"sat":9,"power":12.5,"rssi":4,"hours":3600000}}"""

    @Test
    fun positionDatesAreIso8601AndAttributesAreRead() {
        val parsed = moshi.adapter(Position::class.java).fromJson(position)!!
        val at = 1797330030000L // 2026-12-15T10:20:30Z
        assertEquals(at, parsed.deviceTime.time)
        assertEquals(at, parsed.fixTime.time)
        assertEquals(at, parsed.serverTime.time)
        assertEquals(true, parsed.attributes!!.ignition)
        // Expected as a Long, because boxed Integer and Long are never equal and the assertion
        // would fail if hours were read into an Int.
        assertEquals(3600000L, parsed.attributes!!.hours)
        assertEquals(4, parsed.attributes!!.rssi)
    }

    @Test(expected = JsonDataException::class)
    fun positionWithoutRequiredFieldIsRefused() {
        // Only id and deviceId are present, so non-null fields such as deviceTime are missing and
        // Moshi throws JsonDataException rather than leaving them unset.
        moshi.adapter(Position::class.java).fromJson("""{"id":7,"deviceId":3}""")
    }

    @Test
    fun deviceKeepsStatusAndAttributes() {
        // lastUpdate is a JSON null and passes only because the Date adapter is null-safe. The
        // attribute values are JSON strings and stay strings, so balance compares with "59000".
        val device = moshi.adapter(Device::class.java).fromJson("""{"id":3,"name":"Car","uniqueId":"359632","disabled":false,
            "groupId":0,"positionId":7,"phone":"09121234567","model":"S900","status":"online","lastUpdate":null,
            "attributes":{"registrationDate":"1600000000","balance":"59000"}}""")!!
        assertEquals("online", device.status)
        assertEquals("59000", device.attributes!!.balance)
        assertNull(device.lastUpdate)
    }

    @Test
    fun userAttributesAreAMap() {
        val user = moshi.adapter(User::class.java).fromJson("""{"id":1,"name":"Ali","email":"ali@example.com","administrator":false,
            "deviceLimit":-1,"deviceReadonly":false,"disabled":false,"latitude":35.7,"longitude":51.4,"limitCommands":false,
            "readonly":false,"twelveHourFormat":false,"userLimit":0,"zoom":0,"fixedEmail":false,
            "expirationTime":"2027-01-01T00:00:00Z","attributes":{"fcmToken":"t1","n":2}}""")!!
        assertEquals("t1", user.attributes!!["fcmToken"])
        // A Map attribute value has no declared type, so Moshi reads the number 2 as a Double.
        // That is why 2.0 is expected, not 2.
        assertEquals(2.0, user.attributes!!["n"])
        assertEquals(1798761600000L, user.expirationTime!!.time)
        assertEquals(35.7, user.latitude, 0.0)
        assertEquals(51.4, user.longitude, 0.0)
    }

    @Test
    fun stopReportSpeedsMayHaveFractions() {
        // Types.newParameterizedType supplies the Stop element type that List::class alone would
        // lose to erasure.
        val stops = moshi.adapter<List<Stop>>(Types.newParameterizedType(List::class.java, Stop::class.java)).fromJson(
            """[{"deviceId":1,"deviceName":"Car","averageSpeed":3.4,"maxSpeed":7.5,"duration":60000,"positionId":7}]""")!!
        // averageSpeed must be a floating type, because Moshi refuses 3.4 for an integer field.
        assertEquals(3.4, stops.single().averageSpeed, 0.0)
    }

    @Test
    fun positionAttributesSurviveTheRoomColumnConverter() {
        // Fifteen positional values mix nulls, an empty string, fractions and a Long. Equality
        // after the round trip shows that every field survives the text column form.
        val attributes = PositionAttributes(1, 0, 12.5, null, 7L, true, false, 0, "", 9, 100.0, 2, 12.1, 0.8, 3)
        val back = PositionAttributeConverter.fromString(PositionAttributeConverter.fromPositionAttributes(attributes))
        assertEquals(attributes, back)
        // A null attributes object becomes the four-letter string null, not a null String.
        assertTrue(PositionAttributeConverter.fromPositionAttributes(null) == "null")
    }
}
