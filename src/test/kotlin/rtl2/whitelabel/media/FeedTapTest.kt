package rtl2.whitelabel.media

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.feed.AdViewDelegate
import app.feed.FeedItemMapper
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import config.FeaturesConfig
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
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.Start.Companion.views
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

        // The system restarts a sticky service with no intent: the loaded episode plays on.
        service.onStartCommand(null, 0, 2)
        idle(1_000)
        assertEquals(1, MediaRoutes.requests().count { it == "/media.example/silence.mp3?episode=701" })

        // Another episode tapped while one plays takes its place as the mini-player's episode.
        fun tap(id: Int) = FeedItemMapper.map(item("""{"id": $id, "title": "Folge $id", "type": {"slug": "podcast", "name": "Podcast"},
            "podcast": {"title": "Der Podcast", "stream_url": "https://media.example/silence.mp3?episode=$id"}}"""))
        tap(702)
        idle(300)
        Robolectric.buildService(AudioPlayerService::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().startCommand(0, 1)
        repeat(15) { if (!AudioPlayerDispatcher.isPlaying) idle(100) }
        tap(703)
        idle(300)
        assertEquals("Folge 703", AudioPlayerDispatcher.podcastSubject.value?.title)
    }

    @Test
    @Config(instrumentedPackages = ["media.banner"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bannerSlotInTheFeedIsFilledByTheAdView() {
        // This build leaves in-list ads off (FeaturesConfig.isMobileAdsEnabled); a build with them
        // supplies its config with that switch on, as here. The ad stand-in answers "loaded".
        CoreController.featuresConfig = object : FeaturesConfig by AppConfig.INSTANCE {
            override fun isMobileAdsEnabled() = true
        }
        AdManagerAdView.setFilledForTest(true)
        val screen = Start.launch("app://all_news")
        var adapter: ItemAdapter? = null
        val end = System.currentTimeMillis() + 10_000
        while (adapter == null && System.currentTimeMillis() < end) {
            idle(200)
            adapter = views(screen.window.decorView).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? ItemAdapter }
                .singleOrNull { it.items.any { item -> item is AdViewDelegate } }
        }
        // The loaded ad view fills the slot's row. The row is made here, as the list makes it:
        // scrolling there would show the next-page footer, and the next page replaces the items.
        val slot = adapter!!.items.indexOfFirst { it is AdViewDelegate }
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter === adapter }
        val row = adapter.createViewHolder(list, adapter.getItemViewType(slot)).also { adapter.bindViewHolder(it, slot) }
        val ad = views(row.itemView).filterIsInstance<AdManagerAdView>().single()
        assertEquals("/0000000000/Example-App/Example-App-Banner", ad.adUnitId)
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
        assertEquals("https://site.example/show/info", shadowOf(views(web.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
    }
}
