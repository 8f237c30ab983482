package rtl2.whitelabel.media

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ads2.Selectable
import app.clips.ClipsFragment
import app.clips.EpisodesFragment
import app.dialogs.ErrorDialogFragment
import app.config.AppConfig
import app.resources.StringIds
import app.util.withQueryParam
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import config.FeaturesConfig
import io.ixvalor.androidads.adslots.interstitial.InterstitialAdSlot
import java.net.URI
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.Start.Companion.views
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.interactive.Screens
import rtl2.whitelabel.media.player.smartclips.PlayerActivity
import stubs.server.MediaRoutes
import stubs.server.StandInServer

/**
 * A clip tapped in the Videos tab, or a video in the feed, opens the video screen, which plays its
 * stream; a clip long enough for ads gets its pre-roll ad break first. The billing stand-in
 * answers "no subscription", so the ad break stays in force.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest : StandInTest() {

    @Test
    @Config(instrumentedPackages = ["media.clip"])
    fun clipTapPlaysTheClipStream() {
        item(Start.launch("app://videos"), "Clips", ClipsFragment::class.java, 0).performClick()

        val screens = follow(15_000) { playing(it, "https://media.example/clip.m3u8?id=501") }

        assertTrue(playing(screens, "https://media.example/clip.m3u8?id=501"))
        // A 20 s clip has no ad break: the stream is the first media requested.
        assertTrue(screens.none { it is PlayerActivity })
        assertEquals("/media.example/clip.m3u8?id=501", MediaRoutes.requests().first())
    }

    @Test
    @Config(instrumentedPackages = ["media.feedvideo"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedVideoTapPlaysTheVideoStream() {
        val main = Start.launch("app://all_news")
        clickable(Screens.feedRow(main, "Der Moment des Abends"))!!.performClick()

        val stream = "https://media.example/clip.m3u8?id=1004"
        val screens = follow(15_000) { playing(it, stream) }
        assertTrue("${screens.map { it.javaClass.simpleName }} ${streams(screens)}", playing(screens, stream))
    }

    @Test
    @Config(instrumentedPackages = ["media.preroll"])
    fun adBreakRunsBeforeTheContent() {
        item(Start.launch("app://videos"), "Clips", ClipsFragment::class.java, 1).performClick()

        val screens = follow(40_000) { playing(it, "https://media.example/clip.m3u8?id=502") }

        assertTrue(playing(screens, "https://media.example/clip.m3u8?id=502"))
        val ad = screens.single { it is PlayerActivity }
        assertTrue(ad.isDestroyed)
        val requests = MediaRoutes.requests()
        val adRequest = requests.indexOfFirst { it.startsWith("/des.zenvotor.net/ads") }
        val adMedia = requests.indexOfFirst { it.startsWith("/media.example/silence.mp3?ad=") }
        val content = requests.indexOf("/media.example/clip.m3u8?id=502")
        assertTrue("$requests", adRequest in 0 until adMedia && adMedia < content)
    }

    @Test
    @Config(instrumentedPackages = ["media.episodeparts"])
    fun episodeTapPlaysThePartsWithoutSubscription() {
        item(Start.launch("app://videos"), "Folgen", EpisodesFragment::class.java, 0).performClick()

        // The episode's one section mark at 3600 s cuts it in two parts; the first plays.
        val part = "https://media.example/clip.m3u8?id=e-1&start=0&end=3600"
        val screens = follow(40_000) { playing(it, part) }
        assertTrue("${screens.map { it.javaClass.simpleName }} ${streams(screens)} ${MediaRoutes.requests()}", playing(screens, part))
        // A stream address whose query holds escaped characters keeps them when a part's start is added.
        assertEquals("https://media.example/clip.m3u8?token=a%2Bb%26c&start=0", URI("https://media.example/clip.m3u8?token=a%2Bb%26c").withQueryParam("start", "0").toString())
    }

    @Test
    @Config(instrumentedPackages = ["media.episodewhole"])
    fun episodeTapPlaysOneStreamForASubscriber() {
        val now = Date()
        Purchases.setCustomerInfoForTest(CustomerInfo(mapOf("vip-fan" to EntitlementInfo(
            "vip-fan", true, true, PeriodType.NORMAL, now, now, null, "fan.monthly", true, null))))
        item(Start.launch("app://videos"), "Folgen", EpisodesFragment::class.java, 0).performClick()

        val whole = "https://media.example/clip.m3u8?id=e-1"
        val screens = follow(15_000) { playing(it, whole) }
        assertTrue("${screens.map { it.javaClass.simpleName }} ${streams(screens)} ${MediaRoutes.requests()}", playing(screens, whole))
        // No ad break for a subscriber: the whole stream is the first media requested.
        assertEquals("/media.example/clip.m3u8?id=e-1", MediaRoutes.requests().first())
    }

    @Test
    @Config(instrumentedPackages = ["media.offline"])
    fun clipTapWithTheNetworkGoneShowsTheInfoDialog() {
        val clip = item(Start.launch("app://videos"), "Clips", ClipsFragment::class.java, 0)
        StandInServer.stop()
        clip.performClick()

        // The play-status check fails: the player shows the dialog for a missing network.
        fun errorDialog(screens: List<Activity>) = screens.filterIsInstance<MediaPlayerActivity>()
            .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<ErrorDialogFragment>().firstOrNull()
        val screens = follow(10_000) { errorDialog(it) != null }
        assertTrue(errorDialog(screens)!!.dialog!!.isShowing)
        val message = RuntimeEnvironment.getApplication().getString(StringIds.infoDialogMessage)
        assertTrue(Start.texts(screens.last()).toString(), Start.texts(screens.last()).contains(message))
    }

    @Test
    @Config(instrumentedPackages = ["media.interstitial"])
    fun videosScreenShowsTheInterstitialOnAttach() {
        // This build leaves the interstitial SDK off (FeaturesConfig.isGujemsEnabled); a build with
        // it supplies its config with that switch on, as here. The served config turns
        // interstitials on and gives the Videos module its ad zone; the ad stand-in answers "loaded".
        CoreController.featuresConfig = object : FeaturesConfig by AppConfig.INSTANCE {
            override fun isGujemsEnabled() = true
        }
        Start.serveConfig {
            getAsJsonObject("ads").addProperty("showInterstitials", true)
            getAsJsonArray("modules").map { it.asJsonObject }.single { it["id"].asString == "videos" }
                .add("ads", JsonParser.parseString("""{"zone": "videos"}"""))
        }
        InterstitialAdSlot.setFilledForTest(true)

        val main = Start.launch("app://videos")
        shadowOf(Looper.getMainLooper()).idle()

        // The Videos screen's fragment asked for its zone's interstitial, which covers the screen.
        val shown = views(main.window.decorView).filterIsInstance<InterstitialAdSlot>().filter { it.isShown }
        assertEquals(listOf("btn/videos"), shown.map { it.adSlotConfig.adUnit })
    }

    /** Opens this tab of the Videos module and returns the clickable view of the item at this index of its list. */
    private fun item(main: Activity, tab: String, list: Class<out Selectable>, index: Int): View {
        views(main.window.decorView).first { it is TextView && it.text == tab && it.isShown }.performClick()
        var item: View? = null
        val end = System.currentTimeMillis() + 10_000
        while (item == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val shown = fragments((main as FragmentActivity).supportFragmentManager.fragments).firstOrNull { list.isInstance(it) } as Selectable?
            // The list starts with a spacer row.
            item = shown?.recyclerView?.findViewHolderForAdapterPosition(index + 1)?.itemView
        }
        return clickable(item!!)!!
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun clickable(view: View): View? {
        if (view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) clickable(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Whether a video screen among these plays this stream (ready, to play). */
    private fun playing(screens: List<Activity>, url: String): Boolean = "$url ready" in streams(screens)

    /** The streams of the video screens among these: "<url> ready" for one that plays. */
    private fun streams(screens: List<Activity>): List<String> {
        fun players(view: View): List<Player> = listOfNotNull((view as? PlayerView)?.player) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { players(group.getChildAt(it)) } } ?: emptyList())
        return screens.filterIsInstance<MediaPlayerActivity>().filter { !it.isDestroyed }.flatMap { players(it.window.decorView) }.map {
            "${it.currentMediaItem?.playbackProperties?.uri} " + if (it.playbackState == Player.STATE_READY && it.playWhenReady) "ready" else "state ${it.playbackState}"
        }
    }

    /**
     * Runs the app for this long as a device would: each activity it starts comes up over the one
     * in front, which pauses and stops; one that finishes is closed and the one below comes back.
     * Stops early once until holds. Returns the activities started.
     */
    private fun follow(millis: Long, until: (List<Activity>) -> Boolean): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<ActivityController<Activity>>()
        val started = mutableListOf<Activity>()
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until(started)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName == app.packageName) {
                val below = shown.lastOrNull()?.pause()
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                shown += Robolectric.buildActivity(cls, next).setup()
                below?.stop()
                started += shown.last().get()
                continue
            }
            val top = shown.lastOrNull()
            if (top != null && top.get().isFinishing) {
                top.pause().stop().destroy()
                shown.remove(top)
                shown.lastOrNull()?.start()?.resume()
            }
        }
        return started
    }
}
