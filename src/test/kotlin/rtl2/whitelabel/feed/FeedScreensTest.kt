package rtl2.whitelabel.feed

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.Start.Companion.front
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.Start.Companion.views
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import stubs.server.FeedRoutes

/**
 * The feed screens as a user reaches them from the app's start, with the items the stand-in
 * server serves (stubs/data/feed-*.json): the News tab's feed, its paging and refresh, a reaction,
 * and the screens a tap on a feed item opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedScreensTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["feed.news"])
    fun newsTabShowsTheServedFeedAndRefreshes() {
        val screen = Start.launch("app://all_news")

        val texts = Start.texts(screen)
        assertTrue(dump(screen), texts.containsAll(listOf("Die neue Staffel startet", "Das grosse Wiedersehen")))
        // Counts the page requests so far, so the check after the refresh looks only at requests
        // made after this point.
        val requests = FeedRoutes.pageRequests().size
        // Pull to refresh: the swipe's listener asks the server for the first page again.
        val swipe = views(screen.window.decorView).filterIsInstance<SwipeRefreshLayout>().first { it.isShown }
        // The listener sits in a private field, so it is read by reflection and called directly
        // instead of simulating a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(2_000)
        assertTrue(FeedRoutes.pageRequests().drop(requests).any { it.contains("page=1") })
        assertTrue(dump(screen), Start.texts(screen).contains("Die neue Staffel startet"))
    }

    @Test
    @Config(instrumentedPackages = ["feed.paging"])
    fun nextFeedPageLoadsOnScroll() {
        val screen = Start.launch("app://all_news")
        val list = feedList(screen)

        // Scrolling to the last item is what makes the list ask for the next page, which the idle
        // below gives time to arrive.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle(3_000)

        assertTrue(FeedRoutes.pageRequests().toString(), FeedRoutes.pageRequests().any { it.contains("page=2") })
        assertTrue(rowWith(list, "Nachschlag: die Nacht danach") != null)
    }

    @Test
    @Config(instrumentedPackages = ["feed.reaction"])
    fun reactionTapChangesTheCountTheServerReturns() {
        val screen = Start.launch("app://all_news")
        val row = rowWith(feedList(screen), "Die neue Staffel startet")!!
        // single() fails if the row has no EmojiContainerView or has more than one.
        val emojis = views(row).filterIsInstance<EmojiContainerView>().single()
        val firstCount = views(emojis).filterIsInstance<TextView>().first()

        (firstCount.parent as View).performClick()
        idle(2_000)

        // The server's count for the arguments 1001 and 1 must be exactly 1, and the label must
        // show the same count after the idle.
        assertEquals(1, FeedRoutes.reactionCount(1001, 1))
        assertEquals("1", firstCount.text.toString())
    }

    @Test
    @Config(instrumentedPackages = ["feed.article"], qualifiers = Start.PHONE_SCREEN)
    fun articleTapOpensTheArticle() {
        val screen = Start.launch("app://all_news")
        rowWith(feedList(screen), "Das grosse Wiedersehen")!!.performClick()

        val article = front(screen)

        // Besides NewsDetailFragment, the asserts expect the first image's caption and its
        // position text "1 von 2", as well as the article body.
        assertTrue(dump(article), fragments(article).contains("NewsDetailFragment"))
        assertTrue(dump(article), Start.texts(article).containsAll(listOf("Bild eins", "1 von 2")))
        // Compared after trim, so whitespace around the rendered body text does not matter.
        assertTrue(dump(article), Start.texts(article).any { it.trim() == "Dann kam die Wende." })
    }

    @Test
    @Config(instrumentedPackages = ["feed.newspage"])
    fun newsTapOpensTheNewsPage() {
        val screen = Start.launch("app://all_news")
        rowWith(feedList(screen), "Die Woche in Bildern")!!.performClick()

        val news = front(screen)

        assertTrue(dump(news), fragments(news).contains("NewsFragment"))
        assertTrue(dump(news), Start.texts(news).any { it.trim() == "Am Montag ging es los." })
    }

    @Test
    @Config(instrumentedPackages = ["feed.gallery"])
    fun galleryTapOpensTheGalleryAndAnImageTheFullScreenGallery() {
        val screen = Start.launch("app://all_news")
        rowWith(feedList(screen), "Die schoensten Bilder")!!.performClick()

        val gallery = front(screen)

        assertTrue(dump(gallery), fragments(gallery).contains("FeedItemsFragment"))
        assertTrue(dump(gallery), Start.texts(gallery).contains("Die schoensten Bilder"))

        // A tap on an image opens the full-screen gallery over all served images.
        val tiles = views(gallery.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }

        val tileAdapter = tiles.adapter as app.adapter.ItemAdapter
        // Finds the adapter position of the first GalleryItem; first throws if the list has none.
        val first = (0 until tileAdapter.itemCount).first { tileAdapter.getItem(it) is feed.GalleryItem }
        // The holder exists only once its row is laid out, so the list scrolls and idles first;
        // without this, findViewHolderForAdapterPosition can return null and the !! throws.
        tiles.scrollToPosition(first)
        idle(500)
        tiles.findViewHolderForAdapterPosition(first)!!.itemView.performClick()
        val images = front(gallery)

        assertTrue(dump(images), fragments(images).contains("GalleryFragment"))
        // "Bild 1 von 3" shows the full-screen gallery opened on the first of three images.
        assertTrue(dump(images), Start.texts(images).contains("Bild 1 von 3"))
    }

    /**
     * Takes the first shown RecyclerView with more than 3 items, which skips smaller visible
     * lists. It throws if no such list exists.
     */
    private fun feedList(screen: Activity): RecyclerView =
        views(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown && (it.adapter?.itemCount ?: 0) > 3 }

    /** Scrolls the list until a row shows this text; returns the row. */
    private fun rowWith(list: RecyclerView, text: String): View? {
        // Tries each position in turn with a 200 ms idle, so it can cost one idle per item. It
        // matches only whole TextView texts, and returns null when no row ever shows the text.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idle(200)
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                if (views(row).filterIsInstance<TextView>().any { it.text.toString() == text }) return row
            }
        }
        return null
    }

    private fun fragments(activity: Activity): List<String> =
        (activity as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }

    private fun dump(activity: Activity): String =
        "${activity.javaClass.simpleName} ${(activity as? FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName }} ${Start.texts(activity)}"
}
