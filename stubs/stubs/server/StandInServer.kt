/*
 * Stand-in for the two servers the app talks to, which command other machines and cannot run
 * here: the tracking server (its REST API under /api/... and the WebSocket /api/socket, in the
 * Traccar style the app's PokedexService and WebSocketService read) and the phone-verification
 * server (ValatekService: OTP, device check, add and rename). Both are served on one port of
 * 127.0.0.1, with the update JSON for the app's updater at /updater.json. Plain and small: every
 * answer is computed from one JSON data file (users, devices, positions, events, command types,
 * update) and from what the app sends; OkHttp's MockWebServer does the HTTP and WebSocket work.
 * No SMS goes out: each OTP code is printed in the log and can be read through otpCode().
 *
 * Start:   mvn -o -q -DskipTests compile exec:java -Dexec.mainClass=stubs.server.StandInServer \
 *              -Dexec.args="stubs/stubs/server/sample-data.json 8082"   (exec:java alone once compiled)
 * In tests: val server = StandInServer(StandInServer.SAMPLE_DATA).start()   // a free port
 *           server.url, server.socketUrl, server.updateUrl; server.commands, server.requests,
 *           server.otpCode(phone), server.pushPosition(...), server.pushEvent(...); shutdown().
 *
 * The data file holds Traccar-shaped objects; fields the app's adapters need but the file leaves
 * out get plain defaults. Beyond them: users carry "password" (never sent back), devices carry
 * "userId" (absent: known to the server but registered to no one; never sent back) and may carry
 * attributes.serial (checked on device add). Speeds are in knots, distances in metres, engine hours
 * in ms; positions lacking attributes distance, totalDistance, motion (speed > 0) or hours (time
 * with ignition on) get them computed as Traccar's handlers do. "shiftToNow": true moves every
 * time in the file by whole days so that the latest fix falls within the last 24 hours.
 */
package stubs.server

import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

typealias Obj = MutableMap<String, Any?>

class StandInServer(dataFile: File) {

    companion object {
        /** The sample data file shipped beside this one, as a path from the project root. */
        @JvmField
        val SAMPLE_DATA = File("stubs/stubs/server/sample-data.json")

        /** Arguments: the data file (default the sample) and the port (default 8082). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(File(args.getOrElse(0) { SAMPLE_DATA.path }))
                .start(args.getOrNull(1)?.toInt() ?: 8082)
            log("serving ${server.url} (socket ${server.socketUrl}, update JSON ${server.updateUrl})")
            Thread.currentThread().join()
        }

        private fun log(line: String) = println("[stand-in server] $line")

        private val isoOut = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC)
        private val isoIn = DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
            .optionalStart().appendOffset("+HHMM", "Z").optionalEnd().toFormatter()
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val data = norm(json.fromJson(dataFile.readText())) as Obj
    @Suppress("UNCHECKED_CAST")
    private fun table(key: String) = data.getOrPut(key) { ArrayList<Any?>() } as MutableList<Obj>
    private val users = table("users")
    private val devices = table("devices")
    private val positions = table("positions")
    private val events = table("events")

    private val sessions = HashMap<String, Long>()              // JSESSIONID -> user id
    private val tokens = HashMap<String, Pair<Long, Instant?>>() // issued token -> user, expiry
    private val otps = HashMap<String, String>()                 // phone digits -> code
    private val sockets = HashMap<WebSocket, Long>()             // open socket -> user id
    private val recordedCommands = ArrayList<Obj>()
    private val recordedRequests = ArrayList<String>()
    private val random = SecureRandom()
    private val web = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@StandInServer.dispatch(request)
        }
    }

    init {
        if (data["shiftToNow"] == true) shiftToNow()
        users.forEach {
            defaults(it, "administrator" to false, "attributes" to LinkedHashMap<String, Any?>(),
                "deviceLimit" to -1L, "deviceReadonly" to false, "disabled" to false, "email" to "",
                "latitude" to 0L, "limitCommands" to false, "longitude" to 0L, "name" to "",
                "readonly" to false, "twelveHourFormat" to false, "userLimit" to 0L, "zoom" to 0L,
                "fixedEmail" to false)
        }
        devices.forEach { defaults(it, "disabled" to false, "groupId" to 0L, "positionId" to 0L, "status" to "unknown") }
        events.forEach { defaults(it, "id" to nextId(events), "geofenceId" to 0L, "maintenanceId" to 0L, "positionId" to 0L) }
        positions.forEach { positionDefaults(it) }
        positions.sortedBy { time(it["fixTime"]) }.forEach { ingest(it) }
        devices.forEach { d -> latest(id(d["id"]))?.let { d["positionId"] = it["id"] } }
    }

    // ----- start, stop, and what tests read -----

    /** Starts on 127.0.0.1 at [port] (0: a free port). */
    fun start(port: Int = 0): StandInServer = apply { web.start(InetAddress.getByName("127.0.0.1"), port) }

    fun shutdown() {
        synchronized(this) { sockets.keys.toList().forEach { it.close(1001, "server shutdown") } }
        web.shutdown()
    }

    val port: Int get() = web.port
    /** Base URL of both servers (REST paths start with /api/). */
    val url: String get() = "http://127.0.0.1:$port/"
    val socketUrl: String get() = "ws://127.0.0.1:$port/api/socket"
    val updateUrl: String get() = "${url}updater.json"

    /** Commands received through /api/commands/send, as sent. */
    val commands: List<Map<String, Any?>> get() = synchronized(this) { recordedCommands.map { norm(it) as Obj } }
    /** Every request received, as "METHOD /path?query". */
    val requests: List<String> get() = synchronized(this) { ArrayList(recordedRequests) }
    val sessionCount: Int get() = synchronized(this) { sessions.size }
    val openSockets: Int get() = synchronized(this) { sockets.size }

    /** The last OTP code issued for [phone] (any form of the number), until it is verified. */
    fun otpCode(phone: String): String? = synchronized(this) { otps[phoneKey(phone)] }

    fun users(): List<Map<String, Any?>> = synchronized(this) { users.map(::userOut) }
    fun devices(): List<Map<String, Any?>> = synchronized(this) { devices.map { norm(it) as Obj } }
    fun positions(): List<Map<String, Any?>> = synchronized(this) { positions.map { norm(it) as Obj } }
    fun events(): List<Map<String, Any?>> = synchronized(this) { events.map { norm(it) as Obj } }

    /**
     * A new fix of device [deviceId], as the device would report it: stored (with distance,
     * motion and engine hours computed), the device set online with it, and the open sockets of
     * its owner sent {"positions"}, {"devices"} and, for a status or ignition change, {"events"}.
     */
    fun pushPosition(
        deviceId: Int, latitude: Double, longitude: Double, speed: Double = 0.0,
        attributes: Map<String, Any?> = emptyMap(), time: Instant = Instant.now()
    ): Map<String, Any?> = synchronized(this) {
        val device = device(deviceId.toLong())!!
        val previous = latest(deviceId.toLong())
        val position: Obj = linkedMapOf("id" to nextId(positions), "deviceId" to deviceId.toLong(),
            "latitude" to latitude, "longitude" to longitude, "speed" to speed, "fixTime" to fmt(time),
            "attributes" to norm(attributes))
        positionDefaults(position)
        positions += position
        ingest(position)
        device["positionId"] = position["id"]
        device["lastUpdate"] = position["fixTime"]
        val newEvents = ArrayList<Obj>()
        // Status changes here only through pushPosition and pushEvent: unlike Traccar, which sets
        // a silent device offline or unknown after a timeout, nothing here marks a device offline
        // over time, so it stays online until pushEvent says otherwise.
        if (device["status"] != "online") {
            device["status"] = "online"
            newEvents += event(device, "deviceOnline", time, position)
        }
        val ignition = attrs(position)["ignition"]
        // Only deviceOnline and the ignition events arise from a fix here, while Traccar's
        // handlers also raise others from positions, such as deviceMoving and deviceStopped.
        if (ignition is Boolean && previous != null && attrs(previous)["ignition"] != ignition)
            newEvents += event(device, if (ignition) "ignitionOn" else "ignitionOff", time, position)
        owner(device)?.let { uid ->
            push(uid, "positions", listOf(position))
            push(uid, "devices", listOf(deviceOut(device)))
            if (newEvents.isNotEmpty()) push(uid, "events", newEvents)
        }
        norm(position) as Obj
    }

    /** A new event of device [deviceId] (deviceOnline / deviceOffline also set its status), stored and pushed. */
    fun pushEvent(deviceId: Int, type: String, time: Instant = Instant.now()): Map<String, Any?> = synchronized(this) {
        val device = device(deviceId.toLong())!!
        val event = event(device, type, time, latest(deviceId.toLong()))
        val status = mapOf("deviceOnline" to "online", "deviceOffline" to "offline", "deviceUnknown" to "unknown")[type]
        if (status != null) device["status"] = status
        owner(device)?.let { uid ->
            if (status != null) push(uid, "devices", listOf(deviceOut(device)))
            push(uid, "events", listOf(event))
        }
        norm(event) as Obj
    }

    // ----- HTTP -----

    private fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val body = request.body.readUtf8()
        recordedRequests += "${request.method} ${request.path}"
        val response = try {
            route(request, request.requestUrl!!, body)
        } catch (e: Exception) {
            refuse(400, e.toString())
        }
        log("${request.method} ${request.path} -> ${response.status}")
        response
    }

    private fun route(request: RecordedRequest, url: HttpUrl, body: String): MockResponse {
        val path = url.encodedPath
        when ("${request.method} $path") {
            "GET /updater.json" -> return data["update"]?.let { ok(it) } ?: refuse(404, "no update")
            // phone-verification server
            "POST /api/otprequest" -> return ok(otpRequest(read(body)))
            "POST /api/otpverify" -> return ok(otpVerify(read(body)))
            "POST /api/checkDeviceInfo" -> return ok(deviceRequest(read(body), add = false))
            "POST /api/device" -> return ok(deviceRequest(read(body), add = true))
            "POST /api/changeDeviceName" -> return ok(changeDeviceName(read(body)))
            // tracking server: sessions
            "POST /api/session" -> {
                val form = form(body)
                val user = users.find {
                    (it["email"] == form["email"] || it["login"] == form["email"]) && it["password"] == form["password"]
                } ?: return refuse(401, "wrong email or password")
                return login(user)
            }
            "GET /api/session" -> {
                val token = url.queryParameter("token")
                    ?: return sessionUser(request)?.let { ok(userOut(it)) } ?: refuse(404, "no session")
                return login(userByToken(token) ?: return refuse(401, "unknown or expired token"))
            }
            "DELETE /api/session" -> {
                cookie(request)?.let { sessions.remove(it) }
                return MockResponse().setResponseCode(204)
            }
        }
        // Only the JSESSIONID cookie authenticates these paths here; Traccar also accepts an
        // Authorization header with Basic credentials on any request.
        val user = sessionUser(request) ?: return refuse(401, "no session")
        val uid = id(user["id"])
        val own = devices.filter { owner(it) == uid }
        // Only deviceId is read: Traccar's groupId parameter, which widens a report to a group's
        // devices, is ignored, so such a request falls back to all of the user's own devices.
        val asked = url.queryParameterValues("deviceId").mapNotNull { it?.toLongOrNull() }
        if (asked.any { a -> own.none { id(it["id"]) == a } }) return refuse(403, "device access denied")
        val ids = asked.ifEmpty { own.map { id(it["id"]) } }
        val from = url.queryParameter("from")?.let(::time)
        val to = url.queryParameter("to")?.let(::time)
        val period = if (from != null && to != null) from..to else null
        // These paths ignore other query parameters. Traccar filters /api/devices by all, userId,
        // id and uniqueId, reads a position id on /api/positions and lists command types for the
        // device's protocol. Here /api/devices gives the user's own devices and
        // /api/commands/types the fixed commandTypes list from the data file.
        when ("${request.method} $path") {
            "POST /api/session/token" -> {
                val token = newToken()
                tokens[token] = uid to form(body)["expiration"]?.let(::time)
                return MockResponse().setHeader("Content-Type", "text/plain").setBody(token)
            }
            "GET /api/socket" -> return MockResponse().withWebSocketUpgrade(socketListener(uid))
            "GET /api/devices" -> return ok(own.map(::deviceOut))
            "GET /api/positions" ->
                return ok(if (period != null) ids.flatMap { track(it, period) } else ids.mapNotNull(::latest))
            "POST /api/commands/send" -> {
                val command = read(body)
                // Commands are only recorded here, never delivered or kept in a queue, and the
                // user's limitCommands and readonly flags, which Traccar checks before sending,
                // are not checked.
                val device = own.find { id(it["id"]) == id(command["deviceId"]) } ?: return refuse(403, "device access denied")
                recordedCommands += command
                log("command to ${device["name"]}: ${json.toJson(command)}")
                return ok(command, if (device["status"] == "online") 200 else 202) // 202: queued until it is online
            }
            "GET /api/commands/types" -> return ok(data["commandTypes"] ?: emptyList<Any>())
        }
        Regex("/api/users/(\\d+)").matchEntire(path)?.let { match ->
            if (request.method != "PUT") return refuse(405, "method not allowed")
            val target = users.find { id(it["id"]) == match.groupValues[1].toLong() } ?: return refuse(404, "no such user")
            if (target !== user && user["administrator"] != true) return refuse(403, "user access denied")
            val update = read(body)
            update.remove("id")
            if ((update["password"] as? String).isNullOrEmpty()) update.remove("password")
            if (update["attributes"] == null) update.remove("attributes")
            target.putAll(update)
            return ok(userOut(target))
        }
        // Reports come only as JSON here; Traccar also returns an Excel workbook when the Accept
        // header asks for one.
        if (path.startsWith("/api/reports/")) {
            period ?: return refuse(400, "from and to are required")
            val reports = ids.map { device(it)!! to track(it, period) }
            return when (path) {
                "/api/reports/route" -> ok(reports.flatMap { it.second })
                "/api/reports/summary" -> ok(reports.map { (d, ps) -> summary(d, ps) })
                "/api/reports/stops" -> ok(reports.flatMap { (d, ps) -> runs(ps, false).map { stop(d, ps, it) } })
                "/api/reports/trips" -> ok(reports.flatMap { (d, ps) -> runs(ps, true).map { trip(d, ps, it) } })
                "/api/reports/events" -> {
                    val types = url.queryParameterValues("type").filterNotNull() - "allEvents"
                    ok(events.filter {
                        id(it["deviceId"]) in ids && time(it["eventTime"]) in period && (types.isEmpty() || it["type"] in types)
                    }.sortedBy { time(it["eventTime"]) })
                }
                else -> refuse(404, "no such report")
            }
        }
        return refuse(404, "not found")
    }

    private fun login(user: Obj): MockResponse {
        if (user["disabled"] == true) return refuse(401, "user is disabled")
        if (user["expirationTime"]?.let { time(it) < Instant.now() } == true) return refuse(401, "user has expired")
        val session = hex(16)
        sessions[session] = id(user["id"])
        return ok(userOut(user)).addHeader("Set-Cookie", "JSESSIONID=$session; Path=/; HttpOnly")
    }

    private fun cookie(request: RecordedRequest) = request.headers.values("Cookie")
        .flatMap { it.split(";") }.map { it.trim() }
        .find { it.startsWith("JSESSIONID=") }?.substringAfter("=")

    private fun sessionUser(request: RecordedRequest) = cookie(request)?.let { sessions[it] }?.let(::user)

    private fun userByToken(token: String) = users.find { it["token"] == token }
        ?: tokens[token]?.takeIf { (_, expiry) -> expiry == null || expiry > Instant.now() }?.let { user(it.first) }

    // ----- WebSocket -----

    private fun socketListener(uid: Long) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@StandInServer) {
            sockets[webSocket] = uid
            // As the tracking server does on connect: the latest position of each device.
            webSocket.send(json.toJson(mapOf("positions" to devices.filter { owner(it) == uid }.mapNotNull { latest(id(it["id"])) })))
            Unit
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@StandInServer) { sockets.remove(webSocket) }
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@StandInServer) { sockets.remove(webSocket) }
        }
    }

    private fun push(uid: Long, key: String, items: List<Any?>) {
        val text = json.toJson(mapOf(key to items))
        sockets.filterValues { it == uid }.keys.forEach { it.send(text) }
    }

    // ----- phone-verification server -----

    private fun otpRequest(request: Obj): Obj {
        userBy(request["phone"]) ?: return linkedMapOf("success" to false, "message" to "user not found", "time" to null)
        val code = (1000 + random.nextInt(9000)).toString()
        otps[phoneKey(request["phone"])] = code
        log("OTP code for ${request["phone"]}: $code (no SMS is sent)")
        return linkedMapOf("success" to true, "message" to "code sent", "time" to 120L)
    }

    private fun otpVerify(request: Obj): Obj {
        val key = phoneKey(request["phone"])
        val user = userBy(request["phone"])
        if (user == null || otps[key] == null || request["sms_message"].toString().filter(Char::isDigit) != otps[key])
            return linkedMapOf("success" to false, "phone" to request["phone"], "token" to null, "message" to "wrong code")
        otps.remove(key)
        val token = user["token"] ?: newToken().also { user["token"] = it }
        return linkedMapOf("success" to true, "phone" to request["phone"], "token" to token, "message" to "verified")
    }

    /** Device check ([add] false) and add, for request fields user (name, email or phone), imei, serial, name. */
    private fun deviceRequest(request: Obj, add: Boolean): Obj {
        val user = userBy(request["user"]) ?: return reply(false, "user not found")
        val device = devices.find {
            it["uniqueId"].toString() == request["imei"] &&
                (attrs(it)["serial"]?.toString() ?: request["serial"]) == request["serial"]
        } ?: return reply(false, "device not found")
        if (owner(device) != null) return reply(false, "device already registered")
        if (device["status"] != "online") return reply(false, "device not online")
        if (!add) return reply(true, "device can be added")
        device["userId"] = user["id"]
        (request["name"] as? String)?.takeIf { it.isNotBlank() }?.let { device["name"] = it }
        push(id(user["id"]), "devices", listOf(deviceOut(device)))
        return reply(true, "device added")
    }

    /** Rename, for request fields user (or email), imei, name. */
    private fun changeDeviceName(request: Obj): Obj {
        val user = userBy(request["user"] ?: request["email"]) ?: return reply(false, "user not found")
        val device = devices.find { it["uniqueId"].toString() == request["imei"] && owner(it) == id(user["id"]) }
            ?: return reply(false, "device not found")
        device["name"] = request["name"]
        push(id(user["id"]), "devices", listOf(deviceOut(device)))
        return reply(true, "device name changed")
    }

    private fun reply(success: Boolean, message: String): Obj = linkedMapOf("success" to success, "message" to message)

    private fun phoneKey(phone: Any?) = phone.toString().filter(Char::isDigit).let { if (it.startsWith("0")) "98" + it.drop(1) else it }

    private fun userBy(key: Any?): Obj? = users.find {
        key != null && (key == it["name"] || key == it["email"] || key == it["login"] ||
            (it["phone"] != null && phoneKey(key).isNotEmpty() && phoneKey(it["phone"]) == phoneKey(key)))
    }

    // ----- reports (Traccar semantics: metres, knots, engine hours in ms) -----

    private fun track(deviceId: Long, period: ClosedRange<Instant>) =
        positions.filter { id(it["deviceId"]) == deviceId && time(it["fixTime"]) in period }.sortedBy { time(it["fixTime"]) }

    // spentFuel is always 0.0 here, in this report and in the stop and trip reports, whereas
    // Traccar computes it from the fuel attributes of the first and last position.
    private fun summary(device: Obj, ps: List<Obj>): Obj = linkedMapOf(
        "deviceId" to device["id"], "deviceName" to device["name"],
        "distance" to between(ps.firstOrNull(), ps.lastOrNull(), "totalDistance"),
        "averageSpeed" to if (ps.isEmpty()) 0.0 else ps.sumOf { num(it["speed"]) } / ps.size,
        "maxSpeed" to (ps.maxOfOrNull { num(it["speed"]) } ?: 0.0),
        "engineHours" to between(ps.firstOrNull(), ps.lastOrNull(), "hours"),
        "spentFuel" to 0.0)

    /** Index ranges of consecutive positions whose motion is [motion]. */
    private fun runs(ps: List<Obj>, motion: Boolean): List<IntRange> {
        // Each maximal run of equal motion flags becomes one trip or stop, even a single fix.
        // Traccar also applies a minimal trip duration, a minimal trip distance and a minimal
        // parking duration, so it drops short trips and stops that appear here. Example: motion
        // flags false, true, false give stops 0..0 and 2..2 and one trip 1..1, which runs from fix
        // 0 to fix 2.
        val out = ArrayList<IntRange>()
        var i = 0
        while (i < ps.size) {
            if ((attrs(ps[i])["motion"] == true) != motion) { i++; continue }
            var j = i
            while (j + 1 < ps.size && (attrs(ps[j + 1])["motion"] == true) == motion) j++
            out += i..j
            i = j + 1
        }
        return out
    }

    /** A stop: from its first still position to its last (where the next trip starts). */
    private fun stop(device: Obj, ps: List<Obj>, run: IntRange): Obj {
        val start = ps[run.first]
        val end = ps[run.last]
        return linkedMapOf("deviceId" to device["id"], "deviceName" to device["name"],
            "positionId" to start["id"], "latitude" to start["latitude"], "longitude" to start["longitude"],
            "address" to start["address"], "startTime" to fmt(time(start["fixTime"])), "endTime" to fmt(time(end["fixTime"])),
            "duration" to ms(start, end), "distance" to between(start, end, "totalDistance"),
            "engineHours" to between(start, end, "hours"), "averageSpeed" to 0L,
            "maxSpeed" to ps.slice(run).maxOf { num(it["speed"]) }, "spentFuel" to 0.0)
    }

    /** A trip: from the still position before its motion (or its first) to the still one after (or its last). */
    private fun trip(device: Obj, ps: List<Obj>, run: IntRange): Obj {
        val start = ps.getOrElse(run.first - 1) { ps[run.first] }
        val end = ps.getOrElse(run.last + 1) { ps[run.last] }
        return linkedMapOf("deviceId" to device["id"], "deviceName" to device["name"],
            "startPositionId" to start["id"], "startLatitude" to start["latitude"], "startLongitude" to start["longitude"],
            "startAddress" to start["address"], "startTime" to fmt(time(start["fixTime"])),
            "endPositionId" to end["id"], "endLatitude" to end["latitude"], "endLongitude" to end["longitude"],
            "endAddress" to end["address"], "endTime" to fmt(time(end["fixTime"])),
            "distance" to between(start, end, "totalDistance"), "duration" to ms(start, end),
            "averageSpeed" to ps.slice(run).sumOf { num(it["speed"]) } / run.count(),
            "maxSpeed" to ps.slice(run).maxOf { num(it["speed"]) }, "spentFuel" to 0.0)
    }

    private fun between(a: Obj?, b: Obj?, key: String) = Math.round((num(attrs(b)[key]) - num(attrs(a)[key])) * 100) / 100.0

    private fun ms(a: Obj, b: Obj) = Duration.between(time(a["fixTime"]), time(b["fixTime"])).toMillis()

    // ----- data -----

    /** Traccar's distance, motion and engine-hours handlers, for what the fix does not carry. */
    private fun ingest(p: Obj) {
        val a = attrs(p)
        val prev = positions.filter { it !== p && it["deviceId"] == p["deviceId"] && time(it["fixTime"]) <= time(p["fixTime"]) }
            .maxByOrNull { time(it["fixTime"]) }
        val pa = attrs(prev)
        if (a["distance"] == null) a["distance"] = if (prev == null) 0.0 else Math.round(metres(prev, p) * 100) / 100.0
        if (a["totalDistance"] == null) a["totalDistance"] = Math.round((num(pa["totalDistance"]) + num(a["distance"])) * 100) / 100.0
        if (a["motion"] == null) a["motion"] = num(p["speed"]) > 0.01
        if (a["hours"] == null) a["hours"] = num(pa["hours"]).toLong() + if (pa["ignition"] == true) ms(prev!!, p) else 0L
    }

    private fun metres(a: Obj, b: Obj): Double {
        val la1 = Math.toRadians(num(a["latitude"]))
        val la2 = Math.toRadians(num(b["latitude"]))
        val dLa = la2 - la1
        val dLo = Math.toRadians(num(b["longitude"]) - num(a["longitude"]))
        val h = sin(dLa / 2) * sin(dLa / 2) + cos(la1) * cos(la2) * sin(dLo / 2) * sin(dLo / 2)
        return 2 * 6371008.8 * asin(sqrt(h))
    }

    private fun shiftToNow() {
        val last = positions.maxOfOrNull { time(it["fixTime"]) } ?: return
        val days = Math.floorDiv(Duration.between(last, Instant.now()).seconds, 86400L)
        fun shift(rows: List<Obj>, vararg keys: String) = rows.forEach { row ->
            keys.forEach { k -> row[k]?.let { row[k] = fmt(time(it).plus(Duration.ofDays(days))) } }
        }
        shift(positions, "fixTime", "deviceTime", "serverTime")
        shift(events, "eventTime")
        shift(devices, "lastUpdate")
    }

    private fun positionDefaults(p: Obj) = defaults(p, "id" to nextId(positions), "accuracy" to 0L, "altitude" to 0L,
        "course" to 0L, "deviceTime" to p["fixTime"], "serverTime" to p["fixTime"], "outdated" to false,
        "protocol" to "osmand", "valid" to true, "attributes" to LinkedHashMap<String, Any?>())

    private fun event(device: Obj, type: String, time: Instant, position: Obj?): Obj = linkedMapOf<String, Any?>(
        "id" to nextId(events), "deviceId" to device["id"], "type" to type, "eventTime" to fmt(time),
        "positionId" to (position?.get("id") ?: 0L), "geofenceId" to 0L, "maintenanceId" to 0L,
        "attributes" to LinkedHashMap<String, Any?>()).also { events += it }

    private fun defaults(row: Obj, vararg values: Pair<String, Any?>) = values.forEach { (k, v) -> if (row[k] == null) row[k] = v }

    private fun nextId(rows: List<Obj>) = (rows.maxOfOrNull { num(it["id"]).toLong() } ?: 0L) + 1

    private fun user(id: Long) = users.find { id(it["id"]) == id }
    private fun device(id: Long) = devices.find { id(it["id"]) == id }
    private fun owner(device: Obj) = device["userId"]?.let(::id)
    private fun latest(deviceId: Long) = positions.filter { id(it["deviceId"]) == deviceId }.maxByOrNull { time(it["fixTime"]) }

    private fun userOut(user: Obj) = (norm(user) as Obj).apply { remove("password") }
    private fun deviceOut(device: Obj) = (norm(device) as Obj).apply { remove("userId") }

    @Suppress("UNCHECKED_CAST")
    private fun attrs(row: Obj?): Obj = row?.getOrPut("attributes") { LinkedHashMap<String, Any?>() } as Obj? ?: LinkedHashMap()

    private fun id(value: Any?) = num(value).toLong()
    private fun num(value: Any?) = (value as? Number)?.toDouble() ?: value?.toString()?.toDoubleOrNull() ?: 0.0

    /** A deep, mutable copy with whole numbers as Long (Moshi reads every number as Double). */
    private fun norm(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to norm(it.value) }
        is List<*> -> value.mapTo(ArrayList()) { norm(it) }
        is Double -> if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong() else value
        else -> value
    }

    private fun read(body: String) = norm(json.fromJson(body)) as Obj

    private fun form(body: String) = body.split("&").filter { "=" in it }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun ok(body: Any?, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    /** A refusal as the tracking server words it: status line, then the reason. */
    private fun refuse(code: Int, reason: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "text/plain").setBody("HTTP $code - $reason")

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** Starts with a letter so that it reads as a string, not a number. */
    private fun newToken() = "T" + hex(16)

    private fun fmt(time: Instant): String = isoOut.format(time)

    /** ISO-8601 / RFC 3339 (no offset: UTC), epoch ms, or Date.toString()'s form. */
    private fun time(value: Any?): Instant = when {
        value is Number -> Instant.ofEpochMilli(value.toLong())
        value.toString().firstOrNull()?.isDigit() == true ->
            // a raw '+' in a query reads as a space
            when (val t = isoIn.parseBest(value.toString().replace(' ', '+'), OffsetDateTime::from, LocalDateTime::from)) {
                is OffsetDateTime -> t.toInstant()
                else -> (t as LocalDateTime).toInstant(ZoneOffset.UTC)
            }
        else -> SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(value.toString()).toInstant()
    }
}
