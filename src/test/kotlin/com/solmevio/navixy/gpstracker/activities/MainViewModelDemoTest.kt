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
import com.solmevio.navixy.gpstracker.repository.DashRepository
import com.solmevio.navixy.gpstracker.repository.ValatekRepository
import com.solmevio.navixy.gpstracker.util.DemoUtils
import com.solmevio.navixy.gpstracker.util.ServerAddress
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Demo mode: MainViewModel over the repositories as NetworkModule and PersistenceModule build them, no server. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelDemoTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        App.context = app
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9")
        Manager.setDemo(true)
        val moshi = NetworkModule.provideMoshi()
        val okHttp = NetworkModule.provideOkHttpClient(app)
        val auth = AuthStatusRepository()
        val socket = NetworkModule.provideWebSocketService(okHttp,
            NetworkModule.provideLifecycle(app, LoggedInLifecycle(auth)), moshi)
        val db = PersistenceModule.provideAppDatabase(app)
        val client = NetworkModule.providePokedexClient(
            NetworkModule.providePokedexService(NetworkModule.provideRetrofit(okHttp, moshi)))
        val dash = DashRepository(client, socket, db.devicesDao(), db.positionsDao(), db.eventsDao(), db, app)
        viewModel = MainViewModel(dash, ValatekRepository(NetworkModule.provideValatekService(okHttp, moshi)),
            auth, SavedStateHandle(), NetworkModule.provideConnectivityLiveData())
    }

    @After
    fun tearDown() {
        Manager.setDemo(false)
        System.clearProperty(ServerAddress.PROPERTY)
    }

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
        assertEquals(listOf(4000000), (viewModel.devicesLiveData.await().data as List<Device>).map { it.id })

        viewModel.getRoutes(4000000, Date(0), Date())
        val route = viewModel.routesLiveData.await()
        assertEquals(50, route.size)
        assertEquals(51.340536, route.first().longitude, 0.0)
        assertEquals(35.761332, route.last().latitude, 0.0)

        viewModel.getSummary(4000000, Date(0), Date())
        assertEquals(60000.0, viewModel.summaryLiveData.await().first().distance, 0.0)
    }

    @Test
    fun oneDemoPositionEveryThreeSeconds() {
        val posted = mutableListOf<Position>()
        viewModel.wsPositionsLivedata.observeForever { posted += it.positions }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals(listOf(DemoUtils.getDemoRoute()[0]), posted)
        looper.idleFor(Duration.ofSeconds(3))
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(DemoUtils.getDemoRoute().take(3), posted)
    }
}
