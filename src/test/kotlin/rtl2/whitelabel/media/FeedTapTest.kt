package rtl2.whitelabel.media

import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.feed.AdViewDelegate
import app.feed.FeedItemMapper
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import config.FeaturesConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.media.audio.AudioPlayerDispatcher
import rtl2.whitelabel.media.audio.AudioPlayerService
import rtl2.whitelabel.modules.webview.WebViewActivity
import stubs.server.MediaRoutes

/**
 * Feed items that open media or links: a podcast tap hands the episode to the audio service,
 * a link tap opens the page in the app's web view. Each item goes the way a feed tap sends it,
 * through FeedItemMapper and the activity's navigation.
 */
@RunWith(RobolectricTestRunner::class)
class FeedTapTest : StandInTest() {

    private fun item(json: String) = Gson().fromJson(json, FeedDataItem::class.java)

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    @Config(instrumentedPackages = ["media.podcast"])
    fun podcastTapStartsTheAudioServiceWithTheEpisode() {
        Start.launch()
        val podcast = item("""{"id": 701, "title": "Folge 7 zum Hören", "type": {"slug": "podcast", "name": "Podcast"},
            "podcast": {"title": "Der Podcast", "stream_url": "https://media.example/silence.mp3?episode=701"}}""")

        assertNull(FeedItemMapper.map(podcast))
        idle(1_000)

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, intent.component?.className)
        val service = Robolectric.buildService(AudioPlayerService::class.java, intent).create().startCommand(0, 1).get()
        idle(3_000)
        // In the foreground, with its notification.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue("${MediaRoutes.requests()}", MediaRoutes.requests().contains("/media.example/silence.mp3?episode=701"))
        // The service's ticks report the progress through the episode's 2 s to the mini-player.
        val progress = AudioPlayerDispatcher.progressSubject.value
        assertTrue("${progress?.duration}", progress != null && progress.duration in 1_500..2_500)
    }

    @Test
    @Config(instrumentedPackages = ["media.link"])
    fun linkTapOpensTheWebView() {
        val main = Start.launch() as BaseActivity
        val link = item("""{"id": 801, "title": "Mehr auf der Seite", "type": {"slug": "imagelink", "name": "Link"},
            "link_uri": "https://site.example/show/info"}""")

        main.navigate(FeedItemMapper.map(link))
        idle(500)

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle(1_000)
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        assertEquals("https://site.example/show/info", shadowOf(find(web.window.decorView)!!).lastLoadedUrl)
    }
}
