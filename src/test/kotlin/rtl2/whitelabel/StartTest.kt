/*
 * Boots the whole app through Start.launch against the StandInServer and checks where a new user
 * ends up. With the plain config the user reaches the main screen on the served config's first
 * tab. With maintenance mode on, the app stays on the splash screen behind a dialog; a higher
 * minimum version forces an update; and a deep link opens its module. Tests that change the config
 * call serveConfig before launching, and StandInTest resets it after each test.
 */
package rtl2.whitelabel

import app.navigation.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.main.MainActivity
import rtl2.whitelabel.splash.SplashActivity

/**
 * The app's start as a new user sees it, with the config the stand-in server serves. Each test
 * boots a new app in its own sandbox (a class loader of its own, so the app's objects start
 * empty as in a new process): the extra instrumented package only keeps the sandboxes apart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["start.first"])
    fun startReachesTheFirstTabModule() {
        val screen = Start.launch()

        assertTrue(screen is MainActivity)
        // The served config (version 2, the bundled one is version 1) and its first tab module.
        assertEquals(2L, ConfigsRepository.config.value?.version)
        assertEquals("start", (NavigationStack.getCurrentModule() as Module).id)
    }

    @Test
    @Config(instrumentedPackages = ["start.maintenance"])
    fun maintenanceShowsTheMaintenanceDialog() {
        // The change has to be served before launch, since the launch is what loads the config.
        Start.serveConfig { getAsJsonObject("maintenance").addProperty("mode", true) }

        val screen = Start.launch()

        // With maintenance on, the launch ends on the splash screen; the dialog's text is found
        // because texts also walks the dialog windows.
        assertTrue(screen is SplashActivity)
        assertEquals(AppController.AppMode.MAINTENANCE, AppController.getController().getAppMode())
        assertTrue(Start.dialogs().isNotEmpty())
        assertTrue(Start.texts(screen).contains("Die App wird gerade gewartet."))
    }

    @Test
    @Config(instrumentedPackages = ["start.update"])
    fun newerMinClientVersionForcesAnUpdate() {
        // Setting 3.1.0 as app.android.minVersion is meant to be higher than the build under test,
        // so the app is expected to switch to FORCE_UPDATE.
        Start.serveConfig { getAsJsonObject("app").getAsJsonObject("android").addProperty("minVersion", "3.1.0") }

        val screen = Start.launch()

        assertEquals(AppController.AppMode.FORCE_UPDATE, AppController.getController().getAppMode())
        assertTrue(Start.texts(screen).contains("Bitte aktualisiere die App."))
    }

    @Test
    @Config(instrumentedPackages = ["start.deeplink"])
    fun deepLinkOpensItsModule() {
        val screen = Start.launch("app://all_news")

        assertTrue(screen is MainActivity)
        assertEquals("all_news", (NavigationStack.getCurrentModule() as Module).id)
    }
}
