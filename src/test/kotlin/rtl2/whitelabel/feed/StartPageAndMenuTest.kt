package rtl2.whitelabel.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.Start.Companion.front
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.Start.Companion.tap
import rtl2.whitelabel.Start.Companion.views
import stubs.server.FeedRoutes

/**
 * The start page, and the More menu with its way to the persons and a person's page, as a user
 * reaches them from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPageAndMenuTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["feed.startpage"])
    fun startPageShowsTheServedRows() {
        val screen = Start.launch()

        // The fragment check goes through dump's string, so a fragment whose simple name merely
        // contains StartPageFragment also passes.
        assertTrue(dump(screen), dump(screen).contains("StartPageFragment"))
        assertTrue(dump(screen), Start.texts(screen).contains("Highlights"))
        // The teaser row has the roll's height; its cards are laid out, their titles on screen.
        val row = views(screen.window.decorView).filterIsInstance<RecyclerView>()
            .first { it.isShown && (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
        // The row is the first shown horizontal RecyclerView. Its served card title must be laid
        // out inside it and carry the card layout's R.id.title.
        val title = views(row).filterIsInstance<TextView>().first { it.text.toString() == "Die neue Staffel startet" }
        assertEquals(R.id.title, title.id)
        // getLocationInWindow fills the array with x, then y. Only x is used below, to check that
        // the title starts left of the row's right edge.
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        // This fails for a collapsed row of zero height, or for an unmeasured card whose title is
        // zero-sized. The message prints the sizes.
        assertTrue("${row.height} ${title.width}x${title.height}", row.height > title.height && title.height > 0 && title.width > 0)
        assertTrue("${at[0]}", at[0] < row.width)
    }

    @Test
    @Config(instrumentedPackages = ["feed.personpush"])
    fun personPageBellSubscribesThePersonsPushTopic() {
        val menu = Start.launch("app://more")
        tap(menu, "Wer ist wer")
        // front idles two seconds, then builds the activity the tap started. If no activity was
        // started, it returns menu itself.
        val persons = front(menu)
        tap(persons, "Leon")
        val person = front(persons)

        person.findViewById<View>(R.id.notificationsView)!!.performClick()
        // The bell has no screen to wait for, so a fixed idle lets the subscription be written to
        // the preferences before they are read.
        idle(1_500)

        // The push library's queue of topic operations ends, for Leon's topic, with a subscribe.
        val operations = person.getSharedPreferences("com.google.android.gms.appid", 0)
            .getString("topic_operation_queue", "")!!.split(",")
        // A missing queue reads as an empty string, which splits to one empty entry and gives
        // null. lastOrNull keeps only the last operation for Leon's topic, so earlier entries for
        // it don't matter.
        assertEquals(operations.toString(), "S!channel_leon", operations.lastOrNull { it.endsWith("!channel_leon") })
    }

    @Test
    @Config(instrumentedPackages = ["feed.morelink"])
    fun startPageMoreLinkOpensTheFeedFilteredByItsPerson() {
        val screen = Start.launch()

        // Highlights is the row heading's text. tap climbs from it to the nearest parent that
        // takes clicks.
        tap(screen, "Highlights")
        val feed = front(screen)

        assertTrue(dump(feed), (feed as FragmentActivity).supportFragmentManager.fragments.any { it.javaClass.simpleName == "FeedFragment" })
        assertTrue(FeedRoutes.pageRequests().toString(), FeedRoutes.pageRequests().any { it.contains("person=leon") })
        assertTrue(dump(feed), Start.texts(feed).contains("Leon im Interview"))
        assertFalse(dump(feed), Start.texts(feed).contains("Das grosse Wiedersehen"))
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
        // The person's page loads its feed with the same person filter as the start page's more
        // link.
        assertTrue(FeedRoutes.pageRequests().toString(), FeedRoutes.pageRequests().any { it.contains("person=leon") })
        assertTrue(dump(person), Start.texts(person).containsAll(listOf("Leon", "Leon im Interview")))
    }

    /**
     * With as?, an activity that is no FragmentActivity still gets a message; its fragment list
     * then prints as null.
     */
    private fun dump(activity: Activity): String =
        "${activity.javaClass.simpleName} ${(activity as? FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName }} ${Start.texts(activity)}"
}
