/*
 * Exercises the device, position and event DAOs against an in-memory AppDatabase under
 * Robolectric. It checks replace-by-id inserts, period queries filtered by device and ordered by
 * time, and the lookup of the positions devices point to. The helpers build fully populated rows,
 * so comparing a read-back row with equals shows every column, including the attribute objects,
 * round-trips. JUnit makes a new instance per test, so each test gets a fresh database from the
 * field initializer, closed by the After method.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Room
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.DeviceAttributes
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PositionAttributes
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The DAOs through the real AppDatabase (AppDatabase_Impl and the DAO impls). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    /**
     * Base instant. Rows sit a whole number of minutes (60000 ms each) after it.
     */
    private val t0 = 1797330000000L // 2026-12-15T10:20:00Z

    /**
     * name and positionId vary between calls, so a replaced row is told apart by either.
     * positionId is what getLastPositionList is expected to follow.
     */
    private fun device(id: Int, name: String, positionId: Int) = Device(id, null, null, false, 0, Date(t0), "S900",
        name, "0912", positionId, "imei$id", DeviceAttributes(null, "1600000000", "59000"))

    /**
     * minute sets deviceTime and fixTime, while serverTime is always t0. power defaults to 12.0
     * and can be set to tell otherwise similar rows apart.
     */
    private fun position(id: Int, deviceId: Int, minute: Int, power: Double = 12.0) = Position(id, 0.0, 1353.0,
        PositionAttributes(null, null, null, null, null, true, true, null, null, 9, null, null, power, null, 4),
        90.0, deviceId, Date(t0 + minute * 60000L), Date(t0 + minute * 60000L), Date(t0), 35.7, 51.3, false, "teltonika", 40.0, true)

    @After
    fun close() = db.close()

    @Test
    fun devicesAreReplacedById() = runBlocking {
        val dao = db.devicesDao()
        dao.insertDevicesList(listOf(device(1, "old", 10), device(2, "second", 20)))
        // Re-inserting id 1 replaces the whole row instead of failing or adding a duplicate.
        // Device 2 stays as it was.
        dao.insertDevicesList(listOf(device(1, "renamed", 11)))
        val devices = dao.getDevicesList().sortedBy { it.id }
        assertEquals(listOf("renamed", "second"), devices.map { it.name })
        assertEquals(device(1, "renamed", 11), devices[0])
        dao.deleteAllDevices()
        assertTrue(dao.getDevicesList().isEmpty())
    }

    @Test
    fun positionsOfOneDeviceInThePeriodBothBoundsIncludedOldestFirst() = runBlocking {
        val dao = db.positionsDao()
        // Rows go in out of order, with one row of device 2 at minute 3. The result order and
        // filtering must therefore come from the query.
        dao.insertPositionList(listOf(position(4, 1, 4), position(2, 1, 2), position(1, 1, 1),
            position(3, 1, 3), position(5, 1, 5), position(6, 2, 3)))
        val list = dao.getPositionList(1, Date(t0 + 2 * 60000L), Date(t0 + 4 * 60000L))
        // For the range minute 2 to minute 4, ids 2, 3 and 4 come back. Ids 1 and 5 lie outside
        // and 6 belongs to device 2, which shows both bounds are included.
        assertEquals(listOf(2, 3, 4), list.map { it.id })
        assertEquals(position(2, 1, 2), list[0])
    }

    @Test
    fun lastPositionsAreThoseTheDevicesPointTo() = runBlocking {
        db.devicesDao().insertDevicesList(listOf(device(1, "a", 10), device(2, "b", 21)))
        // Position 10 has power 11.5 and position 11 the default 12.0. So the expected [11.5,
        // 13.5] also shows which rows came back: exactly the devices' positionIds 10 and 21.
        db.positionsDao().insertPositionList(listOf(position(10, 1, 1, 11.5), position(11, 1, 0), position(21, 2, 2, 13.5)))
        val last = db.positionsDao().getLastPositionList().sortedBy { it.id }
        assertEquals(listOf(10, 21), last.map { it.id })
        assertEquals(listOf(11.5, 13.5), last.map { it.attributes!!.power })
    }

    @Test
    fun eventsOfOneDeviceInThePeriod() = runBlocking {
        // deviceId is the first argument, the event id the third, then the event time (minute
        // offset from t0) and the type.
        fun event(id: Int, deviceId: Int, minute: Int, type: String) =
            Event(deviceId, 0, id, 0, 0, Date(t0 + minute * 60000L), type, null)
        db.eventsDao().insertEventList(listOf(event(3, 1, 9, "deviceOffline"), event(1, 1, 0, "ignitionOn"),
            event(2, 1, 5, "ignitionOff"), event(4, 2, 5, "deviceOnline"), event(5, 1, 11, "deviceOnline")))
        // The range is minutes 0 to 9 inclusive. Event 5 at minute 11 and device 2's event are
        // excluded, and the rest come back by time (0, 5, 9) though they were inserted as 9, 0, 5.
        val events = db.eventsDao().getEventList(1, Date(t0), Date(t0 + 9 * 60000L))
        assertEquals(listOf("ignitionOn", "ignitionOff", "deviceOffline"), events.map { it.type })
    }
}
