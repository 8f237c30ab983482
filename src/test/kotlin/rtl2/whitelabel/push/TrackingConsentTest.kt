/*
 * Launches the app with sourcepoint switched on in the served config and checks that no event
 * reaches TrackingRoutes before ConsentActivity is created. A lifecycle callback takes that count
 * at creation. After a one-second wait, the test checks PreferencesManager's flags and the event
 * categories that arrived afterwards.
 */
package rtl2.whitelabel.push

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.tracking.consent.ConsentActivity
import stubs.server.TrackingRoutes

/** Tracking and consent, from a new app's start (see StartTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackingConsentTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["push.consent"])
    fun trackedEventsReachTheProxyOnlyAfterConsent() {
        Start.serveConfig { getAsJsonObject("sourcepoint").addProperty("enabled", true) }
        // What the proxy had received when the consent screen came up.
        var beforeConsent = -1
        // The callback is registered before launch, or ConsentActivity's creation would pass
        // unseen; beforeConsent would then keep -1, and the check for 0 fails.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                // Counted at creation, before the user can answer, so only events sent ahead of
                // consent are included.
                if (activity is ConsentActivity) beforeConsent = TrackingRoutes.events().size
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        Start.launch()
        // A wall-clock pause, so that work off the main thread, such as the requests the proxy
        // receives, can end before the checks.
        Thread.sleep(1000)

        assertEquals(0, beforeConsent)
        assertTrue(PreferencesManager.consentShown)
        // The install event, tracked at the start before consent, was dropped, not queued.
        assertFalse(PreferencesManager.isInstallTracked)
        // Events tracked since then reached the proxy: the consent result and the first screen.
        val categories = TrackingRoutes.events().map { it.get("cat").asString }
        // containsAll rather than equality, since further events may arrive; the list is printed
        // on failure.
        assertTrue(categories.toString(), categories.containsAll(listOf("consent_changed", "select_screen")))
    }
}
