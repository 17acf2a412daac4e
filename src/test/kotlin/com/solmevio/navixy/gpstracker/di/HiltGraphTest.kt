/*
 * Builds the app's Hilt component tree under Robolectric and checks the scope of each binding that
 * SettingsActivity2's view model receives. Two separately built activities each get their own view
 * model. The test compares the objects those view models hold: application-scoped bindings must be
 * the same instance in both, and the repository must be a different instance in each.
 */
package com.solmevio.navixy.gpstracker.di

import org.robolectric.RuntimeEnvironment
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.App_HiltComponents
import com.solmevio.navixy.gpstracker.activities.SettingsActivity2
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

    @Test
    fun entryPointsGetTheModulesBindingsInTheirScopes() {
        val app = RuntimeEnvironment.getApplication() as App
        // The application's generated component has to be the singleton component, or the scope
        // comparisons below would not test the app's real graph.
        assertTrue(app.generatedComponent() is App_HiltComponents.SingletonC)

        // Each buildActivity call makes its own activity and so its own view model. Only objects
        // shared across the application can be identical between the two.
        val first = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get().viewModel
        val second = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get().viewModel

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
