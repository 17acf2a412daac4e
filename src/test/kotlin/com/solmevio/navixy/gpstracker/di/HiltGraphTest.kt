package com.solmevio.navixy.gpstracker.di

import androidx.test.core.app.ApplicationProvider
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.App_HiltComponents
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The committed component tree, built from App, hands the app's entry points what the modules provide. */
@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {

    @After
    fun demoOff() = Manager.setDemo(false)

    @Test
    fun entryPointsGetTheModulesBindingsInTheirScopes() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue(app.generatedComponent() is App_HiltComponents.SingletonC)

        Manager.setDemo(true) // the main screen without a stored token or a server
        val first = Robolectric.buildActivity(MainActivity2::class.java).setup().get().viewModel
        val second = Robolectric.buildActivity(MainActivity2::class.java).setup().get().viewModel

        // NetworkModule and PersistenceModule: one per application
        assertSame(first.connectivityLiveData, second.connectivityLiveData)
        assertSame(first.dashRepository.appDatabase, second.dashRepository.appDatabase)
        assertSame(first.dashRepository.pokedexClient, second.dashRepository.pokedexClient)
        // the DAOs are the database's own
        assertSame(first.dashRepository.appDatabase.devicesDao(), first.dashRepository.devicesDao)
        // RepositoryModule: one repository per retained activity
        assertNotSame(first.dashRepository, second.dashRepository)
    }
}
