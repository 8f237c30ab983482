package rtl2.whitelabel.push

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest

/** The subscription screen, from a new app's start (see StartTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["push.subscription"])
    fun subscriptionScreenShowsNoSubscription() {
        val screen = Start.launch("app://subscription")

        // The billing stand-in has no entitlement: no subscription, nothing to cancel.
        val texts = Start.texts(screen)
        // The whole text list is the failure message, so a failing check prints what the screen
        // actually showed.
        assertTrue(texts.toString(), texts.containsAll(listOf("Mein Abonnement", "Kein aktives Abonnement")))
        assertFalse(texts.contains("Abonnement kündigen"))
    }
}
