/*
 * Launches the info screen's module link, checks that UserProfileActivity shows each content text
 * and the button, and checks that tapping the button starts MainActivity.
 */
package rtl2.whitelabel.interactive

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.main.MainActivity
import rtl2.whitelabel.modules.user.UserProfileActivity

/** The info screen of an INFO_SCREEN module and its in-app link button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoScreenTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["interactive.info"])
    fun infoScreenShowsItsContentAndItsButtonOpensTheLinkedModule() {
        val screen = Start.launch("app://info_points")

        // The deep link lands in UserProfileActivity, not in the main activity.
        assertTrue(screen is UserProfileActivity)
        val texts = Start.texts(screen)
        listOf("So sammelst du Punkte", "Für jede Antwort gibt es Punkte.", "Umfragen und Quiz", "Rankings und Swiper",
            "Viel Spaß beim Mitmachen!", "Zu den News").forEach { assertTrue("$it in $texts", texts.contains(it)) }

        Start.tap(screen, "Zu den News")
        idle(500)
        // Reads the next activity start that Robolectric recorded; if nothing was started, the
        // call returns null and the test fails.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
