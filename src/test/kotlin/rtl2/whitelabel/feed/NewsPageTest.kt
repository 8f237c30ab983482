package rtl2.whitelabel.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.EpgItem
import app.home.items.ItemNewsData
import app.home.items.NewsFeedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import stubs.server.FeedRoutes

/**
 * The News page (NewsFeedFragment) as a build with the news page switched on shows it: the
 * test gives the app such a build's feature switches, then starts it from the News tab's link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsPageTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["feed.newspage.build"])
    fun newsPageShowsTheServedFeed() {
        Start.enableNewsPage()

        val screen = Start.launch("app://all_news")

        assertTrue(dump(screen), fragments(screen).contains("NewsFeedFragment"))
        // The rows: the EPG row first, then one row per served item (they show author, type and
        // reactions), the pinned item followed by the pinned section's title.
        val list = newsAdapter(screen.window.decorView)!!.items
        val items = list.mapNotNull { (it.data as? ItemNewsData)?.feedDataItem?.title }
        assertTrue(list.map { it.javaClass.simpleName }.toString(), list.take(3).any { it is EpgItem })
        assertEquals(listOf("Die neue Staffel startet", "Das grosse Wiedersehen", "Die Woche in Bildern"), items.take(3))
        assertTrue(dump(screen), Start.texts(screen).containsAll(listOf("Angeheftet", "Artikel")))
        assertTrue(FeedRoutes.pageRequests().toString(), FeedRoutes.pageRequests().isNotEmpty())
    }

    private fun newsAdapter(view: View): NewsFeedAdapter? {
        if (view is RecyclerView && view.adapter is NewsFeedAdapter) return view.adapter as NewsFeedAdapter
        if (view is ViewGroup) for (i in 0 until view.childCount) newsAdapter(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun fragments(activity: Activity): List<String> =
        (activity as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }

    private fun dump(activity: Activity): String = "${activity.javaClass.simpleName} ${fragments(activity)} ${Start.texts(activity)}"
}
