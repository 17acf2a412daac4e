/*
 * Supplies fixed sample data for a demo mode: one device, its last position, one report summary
 * and lists of positions, all built in code, plus a loader that parses a position list from a
 * bundled JSON asset. Only demoRouteList is shared state: initDemoRoute() fills it and
 * getDemoRoute() reads it, so the route is empty until initDemoRoute() has run at least once. All
 * the other getters build a new list on each call, so callers can change what they get without
 * affecting later calls. The number 4000000 recurs in the Device, in every Position and as the
 * summary's deviceId, which ties these records to one another.
 */
package com.solmevio.navixy.gpstracker.util

import android.content.Context
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.DeviceAttributes
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PositionAttributes
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.ReportSummary
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date
import org.joda.time.DateTime

/**
 * A Kotlin object, so there is one instance per process, and demoRouteList lives as long as the
 * process does.
 */
object DemoUtils {
    /**
     * Held for the life of the process and filled only by initDemoRoute(). It stays empty until that
     * runs.
     */
    private val demoRouteList: MutableList<Position> = ArrayList()
    /**
     * Hands out the backing list itself, not a copy, so points added by a later initDemoRoute() call show
     * up in a list a caller already holds.
     */
    fun getDemoRoute(): List<Position> {
        return demoRouteList
    }

    /**
     * Appends 50 hard-coded points to demoRouteList in the order they appear below, with no check
     * of what is already there. A second call therefore leaves 100 points, with the whole route
     * repeated after itself. Each point gets its three Date arguments from DateTime.now() at the
     * moment it is built, so all timestamps fall within the same instant rather than being spaced
     * along the route. Across the points, the two doubles near the end of each call change to
     * trace the path, while most of the other arguments stay the same.
     */
    fun initDemoRoute() {
        // The first point differs from the other 49. It has 4000000 in its first slot instead of
        // 4000001, a non-null PositionAttributes, and 80.0 where the later points carry 55.8 down
        // to 37.2. Its values, apart from the attributes, are the same as the single point from
        // getLastPositions() and the first point of getRoutes().
        demoRouteList.add(Position(4000000, 0.0, 1353.0, PositionAttributes(1,
            1,null,null,null,true,true,0,"",17,
            null,null,13.7,0.6,5),
            135.0,4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.74039, 51.340536, false, "Teltonika",  80.0, true))

        // From here to the end, every point passes 4000001 as its first argument and null for the
        // attributes. The first argument is therefore shared by 49 entries and cannot be used to
        // tell points apart.
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            90.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384, false, "Teltonika",   55.8, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            90.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.74039, 51.342425, false, "Teltonika",   58.9, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            90.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",   46.5, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            91.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            92.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740643, 51.345299, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            93.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740684, 51.346132, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            94.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740692, 51.346691, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            95.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740714, 51.347131, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            96.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740692, 51.347490, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            110.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740627, 51.347629, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740557, 51.347763, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740500, 51.347886, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            150.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740365, 51.348061, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            160.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740234, 51.348184, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            170.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740151, 51.348246, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            180.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740067, 51.348282, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            190.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739941, 51.348293, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            200.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739851, 51.348271, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            210.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739785, 51.348254, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            220.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739685, 51.348233, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            230.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739583, 51.348129, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            240.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739444, 51.347984, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            250.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739385, 51.347753, false, "Teltonika",  37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            260.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739381, 51.347522, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            270.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739431, 51.347243, false, "Teltonika",  37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            280.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739518, 51.347087, false, "Teltonika",  37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            290.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.739627, 51.346953, false, "Teltonika",   37.2, true))
        // This point and the next one carry the same two path doubles, 35.740385 and 51.346805,
        // and differ only in the value after the attributes slot (300.0 against 310.0). Code that
        // steps through the route will meet a pair of points with no change in position.
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            300.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740385, 51.346805, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            310.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740385, 51.346805, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            320.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740842, 51.346880, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            330.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.741471, 51.347019, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            340.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.742385, 51.347260, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            350.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.743288, 51.347520, false, "Teltonika",  37.2, true))
        // This point and the next are identical in every argument. Only their DateTime.now()
        // timestamps can differ, so any per-step calculation over the route gets a zero-change
        // step here.
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.744271, 51.347792, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.744271, 51.347792, false, "Teltonika",  37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.746223, 51.348096, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.746987, 51.348141, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.748088, 51.348206, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.749184, 51.348317, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.750490, 51.348403, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.751436, 51.348475, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            360.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.752625, 51.348596, false, "Teltonika",   37.2, true))
        // The value after the attributes slot climbed step by step from 90.0 to 360.0 over the
        // previous points. Here it drops to 5.0, then to 0.0 four points later, and then 350.0 and
        // 340.0. Any code that interpolates this value between neighbouring points crosses from
        // 360 back to 0 at this point.
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            5.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.753704, 51.348675, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            5.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.754934, 51.348882, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            5.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.755935, 51.348973, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            0.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.757258, 51.349084, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            350.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.758563, 51.348857, false, "Teltonika",   37.2, true))
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            340.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.759563, 51.348571, false, "Teltonika",   37.2, true))
        // This is the last of the 50 points. From the first point to here, the first path double
        // grows from 35.74039 to 35.761332.
        demoRouteList.add(Position(4000001, 0.0, 1353.0, null,
            340.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.761332, 51.348116, false, "Teltonika",   37.2, true))

    }

    /**
     * Builds a one-element list holding a single demo Device, created anew on each call. Its date
     * argument comes from DateTime.now() at call time, so two calls give devices with different
     * timestamps.
     */
    fun getDevices(): List<Device> {
        val devices = mutableListOf<Device>()
        // The first argument, 4000000, matches the value used as the sixth Position argument
        // everywhere in this object and as the deviceId in getReportSummary().
        devices.add(Device(
            4000000, "Demo", "", false, 0,
            DateTime.now().toDate(), "S900", " آزمایشی",
            "09000000000", 4000000, "123456789123456",
            DeviceAttributes(null, "1600000000","59000")))
        // Index 0 exists because exactly one device was added just above. Status is assigned after
        // construction, so every caller of this method sees "online".
        devices[0].status = "online"
        return devices

    }

    /**
     * Returns a one-element list with a single position, built anew on each call. Its values match
     * the first point of initDemoRoute() and of getRoutes(), except that PositionAttributes is
     * null here, so the reported last position is the start of the route.
     */
    fun getLastPositions(): List<Position> {
        val list : MutableList<Position> = ArrayList()

        list.add(Position(4000000, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.74039, 51.340536, false, "Teltonika",   80.0, true))

        return list

    }

    /**
     * Returns one ReportSummary in a new list. Only the five properties assigned below are set,
     * and every other property keeps whatever ReportSummary() gives by default.
     */
    fun getReportSummary() : List<ReportSummary>{
        val list : MutableList<ReportSummary> = ArrayList()
        val reportSummary = ReportSummary()
        reportSummary.averageSpeed = 26.66
        reportSummary.deviceId = 4000000L
        reportSummary.distance = 60000.0
        reportSummary.maxSpeed = 74.4
        // 1E7 is the Double 10,000,000.0. The number is stored exactly as written, with no
        // conversion applied.
        reportSummary.engineHours = 1E7
        list.add(reportSummary)
        return list
    }



    /**
     * Builds a new 30-point list on each call, separate from demoRouteList. The points form six
     * blocks of five, and every block walks the same five path values as the first five points of
     * initDemoRoute(). The list therefore returns to its starting coordinates five times. Unlike
     * the route in initDemoRoute(), every point here uses 135.0 in the slot after the attributes.
     */
    fun getRoutes() : List<Position> {
        val list : MutableList<Position> = ArrayList()

        // The only point in this list with non-null PositionAttributes. It has the same arguments
        // as the first point of initDemoRoute().
        list.add(Position(4000000, 0.0, 1353.0, PositionAttributes(1,
            1,null,null,null,true,true,0,"",17,
            null,null,13.7,0.6,5),
            135.0,4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.74039, 51.340536, false, "Teltonika",  80.0, true))

        // The remaining points of each block use 4000001 as the first argument, and each block
        // runs from 35.740381, 51.341384 to 35.740673, 51.345400.
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384, false, "Teltonika",   55.8, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.74039, 51.342425, false, "Teltonika",   58.9, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",   46.5, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",   37.2, true))
        // This starts the second block. It goes back to the first point's path values (35.740390
        // is the same Double as 35.74039), but with 4000000, null attributes and 49.6 in place of
        // 80.0. The later block starts at 325, 345, 365 and 385 repeat exactly this entry.
        list.add(Position(4000000, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.340536, false, "Teltonika",   49.6, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384,false, "Teltonika",   55.8, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.342425, false, "Teltonika",   58.9, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",  46.5, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",   37.2, true))
        list.add(Position(4000000, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.340536, false, "Teltonika",   49.6, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384, false, "Teltonika",   55.8, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.342425, false, "Teltonika",   58.9, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",   46.5, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",   37.2, true))
        list.add(Position(4000000, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.340536, false, "Teltonika",   49.6, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384, false, "Teltonika",  55.8, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.342425, false, "Teltonika",  58.9, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",   46.5, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",   37.2, true))
        list.add(Position(4000000, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.340536, false, "Teltonika",   49.6, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384, false, "Teltonika",  55.8, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.342425, false, "Teltonika",   58.9, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",   46.5, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",  37.2, true))
        list.add(Position(4000000, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.340536, false, "Teltonika",   49.6, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740381, 51.341384, false, "Teltonika",  55.8, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740390, 51.342425, false, "Teltonika",   58.9, true))
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740523, 51.343693, false, "Teltonika",   46.5, true))
        // This closes the sixth block, so the list ends on the same path values as the fifth point
        // rather than back at the start.
        list.add(Position(4000001, 0.0, 1353.0, null,
            135.0, 4000000, DateTime.now().toDate(), DateTime.now().toDate(),
            DateTime.now().toDate(),
            35.740673, 51.345400, false, "Teltonika",  37.2, true))
        return list

    }


    /**
     * Reads the demoRoute.json asset and parses it into positions, repeating all the work on every
     * call because nothing is cached. If the asset is missing, AssetManager.open throws an
     * IOException, and malformed JSON or values that do not fit Position make Moshi throw. The
     * nullable return covers a JSON document that is the literal null.
     */
    fun demoRoute(context: Context): List<Position>? {
        // The asset bytes are decoded as UTF-8 whatever the device's default charset is.
        val reader = BufferedReader(InputStreamReader(context.assets.open("demoRoute.json"), "UTF-8"))
        // use closes the reader, and with it the asset stream, even if readText throws. The whole
        // file is held in memory as one string before any parsing starts.
        var json = reader.use(BufferedReader::readText)

        // A new Moshi instance is built on each call. KotlinJsonAdapterFactory maps JSON to
        // Position through Kotlin reflection, and the Date adapter reads Date fields as RFC 3339
        // strings. nullSafe() lets a JSON null in a Date field become null instead of failing,
        // while a non-null string that is not RFC 3339 still throws.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
            .let { moshi ->
                val type = Types.newParameterizedType(List::class.java, Position::class.java)
                // The List<Position> type is built at runtime with Types.newParameterizedType
                // because generics are erased on the JVM, so Moshi needs it to find an element
                // adapter for Position.
                val adapter: JsonAdapter<List<Position>> = moshi.adapter(type)
                // fromJson returns null when the JSON is the literal null. For a JSON array it
                // returns the parsed list, with dates taken from the file rather than from
                // DateTime.now() as in the other methods.
                adapter.fromJson(json)
            }

    }


}
