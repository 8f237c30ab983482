/*
 * Test helpers shared by the interactive and media tests. They drive the app the way a user or
 * another device would. open turns an item's JSON into a navigation, just as a feed tap does, and
 * brings up the screen it starts. feedRow, texts and rows read what the lists on screen show.
 * server sends raw HTTP requests to the local test server. The helpers lean on Start's idle and
 * views, so they assume the app was launched through Start.
 */
package rtl2.whitelabel.interactive

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItemMapper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.Start.Companion.views
import rtl2.whitelabel.common.BaseHeaderFragmentActivity
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.feed.data.FeedDataItem
import stubs.server.StandInServer

/** Opening a feed item as a feed tap does, and reading what its screen shows. */
internal object Screens {

    /** Taps the item as the feed does (FeedItemMapper, then the activity's navigation) and shows the screen it starts. */
    fun open(main: BaseActivity, item: String): ActivityController<BaseHeaderFragmentActivity> {
        // Parses the JSON into a FeedDataItem, maps it to a navigation target and hands it to the
        // activity. The activity records the start of the item screen rather than showing it.
        main.navigate(FeedItemMapper.map(Gson().fromJson(item, FeedDataItem::class.java)))
        idle(300)
        // The start recorded by Robolectric is taken here; the helper then builds that activity
        // and moves it through create, start and resume itself. The idle just above gives the
        // navigation time to post the start first.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(BaseHeaderFragmentActivity::class.java, intent).setup()
        // Leaves time for the item screen to load its content before callers look for views.
        idle(2_000)
        return screen
    }

    /** Scrolls the feed list on screen until a row shows this text; returns the row. */
    fun feedRow(screen: Activity, text: String): View = feedRow(screen) { texts(it).contains(text) }

    fun feedRow(screen: Activity, match: (View) -> Boolean): View {
        // Uses the first visible RecyclerView holding more than three items. Any shorter list on
        // screen is passed over, and the call throws NoSuchElementException if no list qualifies.
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown && (it.adapter?.itemCount ?: 0) > 3 }
        for (position in 0 until list.adapter!!.itemCount) {
            // A RecyclerView only has child views for rows near the visible area. So the helper
            // scrolls to each position in turn, idles so the rows are laid out, and then checks
            // the rows currently attached.
            list.scrollToPosition(position)
            idle(200)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(match)?.let { return it }
        }
        // Reached only after every position has been scrolled to and no attached row matched.
        error("no feed row matches")
    }

    /**
     * Collects the text of every shown TextView among the views that views returns for this view.
     */
    fun texts(view: View): List<String> = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The data of the rows of the lists on screen, of the given type. */
    inline fun <reified T> rows(screen: Activity): List<T> = views(screen.window.decorView).filterIsInstance<RecyclerView>()
        .flatMap { list -> (list.adapter as? ItemAdapter)?.items?.map { it.data } ?: emptyList() }
        .filterIsInstance<T>()

    /** A request to the stand-in server, as another user's app makes it. */
    fun server(method: String, path: String, body: String? = null): JsonElement {
        // Connects to the local server on the port that StandInServer reports, which lets a test
        // act as a second client of the same backend.
        val connection = URL("http://127.0.0.1:${StandInServer.port()}$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        // A request body is optional. When there is one, it is sent as JSON; a GET request passes
        // none.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the input stream sends the request and waits for the reply. HttpURLConnection
        // throws on an error status, so a failed request ends the test. The reply must be JSON, or
        // parsing throws.
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText())
    }
}
