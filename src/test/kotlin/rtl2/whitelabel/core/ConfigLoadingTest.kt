/*
 * Checks where ConfigsRepository gets its config, without the app's Application.
 * CoreController.init is called directly before each test, loading is started inside the test, and
 * it is stopped afterwards. awaitConfigVersion blocks on the repository's config stream until a
 * config of the wanted version arrives, and fails after 20 s. Version 2 is the served config and
 * version 1 the bundled one.
 */
package rtl2.whitelabel.core

import android.app.Application
import auth.LoginType
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.utils.PreferencesManager
import stubs.server.StandInServer

/**
 * The app config comes from the config server; when the server cannot be reached, from the copy
 * bundled with the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigLoadingTest {

    @Before
    fun setUp() {
        CoreController.init(RuntimeEnvironment.getApplication(), LoginType.KEYCLOAK) {}
    }

    @After
    fun tearDown() {
        // Loading is stopped before the server, so it does not carry over into the next test.
        ConfigsRepository.stopLoading()
        StandInServer.stop()
    }

    private fun awaitConfigVersion(version: Long): ConfigModel =
        ConfigsRepository.config.filter { it.version == version }.timeout(20, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun configLoadsFromTheServer() {
        StandInServer.start()
        ConfigsRepository.startLoading()

        val config = awaitConfigVersion(2)
        // The served config contains a start-page module.
        assertNotNull(config.getModuleByType(ModuleTypes.START_PAGE))
        // The loaded config is kept for the next start.
        assertEquals(2L, PreferencesManager.config?.version)
    }

    @Test
    fun configComesFromTheAssetWhenTheServerFails() {
        // Port 1 on the loopback: nothing listens there, so the request fails.
        System.setProperty(LocalHosts.PROPERTY, "127.0.0.1:1")
        ConfigsRepository.startLoading()

        val config = awaitConfigVersion(1)
        // The bundled config's first navigation-tab module is start.
        assertEquals("start", config.getFirstModuleInNavTab()?.id)
    }
}
