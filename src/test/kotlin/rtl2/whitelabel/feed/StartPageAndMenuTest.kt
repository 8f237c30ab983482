package rtl2.whitelabel.feed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.core.config.ConfigsRepository
import stubs.server.FeedRoutes
import stubs.server.StandInServer

/**
 * The start page, and the More menu with its way to the persons and a person's page, as a user
 * reaches them from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPageAndMenuTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        StandInServer.setConfig(null)
        ConfigsRepository.stopLoading()
        StandInServer.stop()
    }

    @Test
    @Config(instrumentedPackages = ["feed.startpage"])
    fun startPageShowsTheServedRows() {
        val screen = Start.launch()

        assertTrue(dump(screen), dump(screen).contains("StartPageFragment"))
        assertTrue(dump(screen), Start.texts(screen).contains("Highlights"))
    }

    @Test
    @Config(instrumentedPackages = ["feed.menu"])
    fun moreMenuLeadsToThePersonsAndAPersonsPage() {
        val menu = Start.launch("app://more")
        assertTrue(dump(menu), Start.texts(menu).containsAll(listOf("Wer ist wer", "Push-Einstellungen")))

        tap(menu, "Wer ist wer")
        val persons = front(menu)
        assertTrue(dump(persons), Start.texts(persons).containsAll(listOf("Mia", "Leon", "Eva Probe")))

        tap(persons, "Leon")
        val person = front(persons)
        assertTrue(FeedRoutes.pageRequests().toString(), FeedRoutes.pageRequests().any { it.contains("person=leon") })
        assertTrue(dump(person), Start.texts(person).containsAll(listOf("Leon", "Leon im Interview")))
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Taps the nearest clickable view around the visible text. */
    private fun tap(screen: Activity, text: String) {
        val found = mutableListOf<TextView>()
        fun walk(view: View) {
            if (view.isShown && view is TextView && view.text.toString() == text) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen.window.decorView)
        var view: View = found.first()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The activity in front after a tap: a started one, or the same. */
    @Suppress("UNCHECKED_CAST")
    private fun front(current: Activity): Activity {
        idle(2_000)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        idle(2_000)
        return activity
    }

    private fun dump(activity: Activity): String =
        "${activity.javaClass.simpleName} ${(activity as? FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName }} ${Start.texts(activity)}"
}
