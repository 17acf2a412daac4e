package com.solmevio.navixy.gpstracker.activities

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.di.AuthStatusRepository
import com.solmevio.navixy.gpstracker.di.LoggedInLifecycle
import com.solmevio.navixy.gpstracker.di.NetworkModule
import com.solmevio.navixy.gpstracker.di.PersistenceModule
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.solmevio.navixy.gpstracker.persistence.AppDatabase
import com.solmevio.navixy.gpstracker.repository.DashRepository
import com.solmevio.navixy.gpstracker.repository.ValatekRepository
import com.solmevio.navixy.gpstracker.util.DemoUtils
import com.solmevio.navixy.gpstracker.util.ServerAddress
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** MainViewModel over the repositories as NetworkModule and PersistenceModule build them: the device sources, and demo mode. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so every test starts its own server here, and
     * tearDown shuts it down.
     */
    private val server = StandInServer(StandInServer.SAMPLE_DATA).start()
    private lateinit var viewModel: MainViewModel
    private lateinit var client: PokedexClient
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Code that reads App.context gets the Robolectric application.
        App.context = app
        System.setProperty(ServerAddress.PROPERTY, server.url)
        // Demo mode is on before the repositories are built, which is the state the demo tests
        // rely on.
        Manager.setDemo(true)
        val moshi = NetworkModule.provideMoshi()
        val okHttp = NetworkModule.provideOkHttpClient(app)
        val auth = AuthStatusRepository()
        // The socket's lifecycle follows the login state held by auth.
        val socket = NetworkModule.provideWebSocketService(okHttp,
            NetworkModule.provideLifecycle(app, LoggedInLifecycle(auth)), moshi)
        db = PersistenceModule.provideAppDatabase(app)
        client = NetworkModule.providePokedexClient(
            NetworkModule.providePokedexService(NetworkModule.provideRetrofit(okHttp, moshi)))
        // A single database instance backs both the DAOs and the repository, so the test seeds and
        // reads the same cache the view model uses.
        val dash = DashRepository(client, socket, db.devicesDao(), db.positionsDao(), db.eventsDao(), db, app)
        viewModel = MainViewModel(dash, ValatekRepository(NetworkModule.provideValatekService(okHttp, moshi)),
            auth, SavedStateHandle(), NetworkModule.provideConnectivityLiveData())
    }

    @After
    fun tearDown() {
        Manager.setDemo(false)
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun bothGivesTheCachedDevicesThenTheServersWhichReplaceTheCache() {
        // This test needs real server calls, so demo mode is switched off before any request.
        Manager.setDemo(false)
        // Device 9 exists only in the cache, so its id marks the local emission.
        val cached = Device(9, null, null, false, 0, Date(0), "S900", "old", "0912", 0, "imei9", null)
        runBlocking {
            client.addSession("TaliToken0001")
            db.devicesDao().insertDevicesList(listOf(cached))
        }
        val got = mutableListOf<AvlData>()
        viewModel.devicesLiveData.observeForever { got += it }
        viewModel.getDevices(AvlDataSource.BOTH)
        // Steps the looper until both the local and the remote emissions have arrived, for at most
        // 500 rounds.
        repeat(500) { if (got.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // BOTH gives the cached device 9 first, then the server's devices 1 and 2.
        assertEquals(listOf(AvlDataSource.LOCAL to listOf(9), AvlDataSource.REMOTE to listOf(1, 2)),
            got.map { data -> data.avlDataSource to (data.data as List<Device>).map { it.id } })
        // Afterwards the cache holds only the server's devices; device 9 is gone.
        assertEquals(listOf(1, 2), runBlocking { db.devicesDao().getDevicesList() }.map { it.id }.sorted())

        // the server's last positions come tagged as the server's
        viewModel.getLastPositions(AvlDataSource.REMOTE)
        assertEquals(AvlDataSource.REMOTE, viewModel.lastPositionsLiveData.await().avlDataSource)
    }

    /**
     * Returns the latest value after a looper step, polling up to 500 times with 10 ms sleeps.
     */
    private fun <T> LiveData<T>.await(): T {
        val values = mutableListOf<T>()
        observeForever { values.add(it) }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (values.isNotEmpty()) return values.last()
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun devicesRouteAndSummaryComeFromDemoData() {
        viewModel.getDevices(AvlDataSource.REMOTE)
        // In demo mode the only device is the demo device with id 4000000.
        assertEquals(listOf(4000000), (viewModel.devicesLiveData.await().data as List<Device>).map { it.id })

        viewModel.getRoutes(4000000, Date(0), Date())
        val route = viewModel.routesLiveData.await()
        // The demo route has 50 points, and the exact coordinates tie the result to the demo data.
        assertEquals(50, route.size)
        assertEquals(51.340536, route.first().longitude, 0.0)
        assertEquals(35.761332, route.last().latitude, 0.0)

        viewModel.getSummary(4000000, Date(0), Date())
        assertEquals(60000.0, viewModel.summaryLiveData.await().first().distance, 0.0)
        // Nothing in demo mode reaches the server.
        assertEquals(emptyList<String>(), server.requests)
    }

    @Test
    fun oneDemoPositionEveryThreeSeconds() {
        val posted = mutableListOf<Position>()
        viewModel.wsPositionsLivedata.observeForever { posted += it.positions }
        val looper = shadowOf(Looper.getMainLooper())
        // The first demo position is posted without any clock advance.
        looper.idle()
        assertEquals(listOf(DemoUtils.getDemoRoute()[0]), posted)
        // Each three-second step posts the next demo position, so after two steps the first three
        // are present in order.
        looper.idleFor(Duration.ofSeconds(3))
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(DemoUtils.getDemoRoute().take(3), posted)
    }
}
