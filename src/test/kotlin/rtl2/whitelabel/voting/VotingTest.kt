/*
 * Drives the voting screens as a user would. Robolectric starts no activity by itself, so settle
 * idles the main looper, builds each screen the app starts and tears down each one that finishes,
 * keeping screens as the back stack. Taps find a shown TextView by its exact text and click its
 * nearest clickable ancestor. Tests check the counts VotingRoutes reports and the texts the voting
 * screen then shows.
 */
package rtl2.whitelabel.voting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import java.util.Date
import java.time.Duration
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
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.ads.AdsActivity
import rtl2.whitelabel.core.voting.VotingRepository
import stubs.server.StandInServer
import stubs.server.VotingRoutes

/**
 * The TV voting as a user meets it: from the main screen's vote button into the voting screen,
 * options tapped, the choice confirmed in the dialog; the stand-in server counts the votes. On a
 * phone's screen, where the list shows all the options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Start.PHONE_SCREEN)
class VotingTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The screens started after the main screen, the front one last. */
    private val screens = mutableListOf<ActivityController<Activity>>()
    /**
     * Every activity class started, in order and never removed, so a test can see that a screen
     * was opened even after it has gone.
     */
    private val started = mutableListOf<Class<*>>()

    /** Runs when a screen comes back to the front, before the app runs on. */
    private var onBackInFront: () -> Unit = {}

    /** Lets the app run for a while, starting the screens it opens and closing those it finishes. */
    @Suppress("UNCHECKED_CAST")
    private fun settle(millis: Long = 1500) {
        // Timed by the wall clock: each round advances the main looper 100 ms on its own clock and
        // sleeps 20 ms for other threads, so 1500 ms allows at most about 75 rounds.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // nextStartedActivity takes the intent off Robolectric's list, so each intent is
            // handled once, and only one is taken per round.
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                // Follows the system's order: the old front screen pauses, the new one runs from
                // create to resume in setup(), then the old one stops.
                val front = screens.lastOrNull()
                front?.pause()
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                started += cls
                screens += Robolectric.buildActivity(cls, next).setup()
                front?.stop()
            }
            val top = screens.lastOrNull()
            // Only the top screen is checked, so a finishing screen lower down stays in screens
            // until it is on top; isDestroyed keeps a screen already torn down from being
            // destroyed again.
            if (top != null && top.get().isFinishing && !top.get().isDestroyed) {
                top.pause().stop().destroy()
                screens.remove(top)
                // The screen below restarts and resumes, and the hook runs before the next round
                // idles the looper, so a test can wait there for work elsewhere.
                screens.lastOrNull()?.restart()?.resume()
                onBackInFront()
            }
        }
    }

    /** Boots the app and taps the main screen's vote button: the voting screen opens. */
    private fun openVoting(): Activity {
        val main = Start.launch()
        tapVoteButton(main)
        return screens.last().get()
    }

    private fun tapVoteButton(main: Activity) {
        main.findViewById<View>(R.id.voteView)!!.performClick()
        settle()
        assertTrue(screens.last().get() is VotingActivity)
    }

    /** Taps the visible view showing the text (or its clickable parent). */
    private fun tap(root: View, text: String) {
        // A missing text fails the test with that text; the search is depth-first and the first
        // match wins.
        var view: View? = find(root, text) ?: error("no \"$text\"")
        // From a TextView inside a list row, this climbs to the row; with no clickable ancestor up
        // to the root, view!! throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(600)
    }

    private fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** Taps a button of the dialog in front. */
    private fun tapDialogButton(label: Int) {
        val dialog = Start.dialogs().lastOrNull() ?: error("no dialog")
        tap(dialog.window!!.decorView, app.getString(label))
    }

    private fun find(view: View, text: String): View? {
        // isShown is false when this view or any ancestor is not visible, so hidden branches are
        // skipped whole.
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Uses the three votes of the list voting and confirms them. */
    private fun voteFor(voting: Activity, vararg names: String) {
        names.forEach { tap(voting, it) }
        tapDialogButton(R.string.couplesDialogPrimaryButton)
        settle()
    }

    @Test
    @Config(instrumentedPackages = ["voting.counted"])
    fun aVoteFromTheScreenIsCountedByTheServer() {
        val voting = openVoting()

        voteFor(voting, "Kandidatin A", "Kandidat B", "Kandidat D")

        // Counts are keyed by option id as a string: one each for the three names tapped.
        assertEquals(mapOf("11" to 1, "12" to 1, "14" to 1), VotingRoutes.votes(1))
        assertTrue(Start.texts(voting).contains("Du hast noch 0 von 3 Stimmen."))
    }

    @Test
    @Config(instrumentedPackages = ["voting.unreachable"])
    fun aVoteThatCannotReachTheServerGivesTheVotesBack() {
        val voting = openVoting()
        listOf("Kandidatin A", "Kandidat B", "Kandidat D").forEach { tap(voting, it) }
        // The server goes away; the app still sends to its address.
        val address = System.getProperty(StandInServer.HOST_PROPERTY)
        StandInServer.stop()
        System.setProperty(StandInServer.HOST_PROPERTY, address)

        tapDialogButton(R.string.couplesDialogPrimaryButton)
        settle()

        assertTrue(Start.texts(voting).contains(app.getString(R.string.reportDialogTitle)))
        assertTrue(Start.texts(voting).contains("Du hast noch 3 von 3 Stimmen."))
    }

    @Test
    @Config(instrumentedPackages = ["voting.limit"])
    fun theLimitStopsMoreVotes() {
        val main = Start.launch()
        tapVoteButton(main)
        voteFor(screens.last().get(), "Kandidatin A", "Kandidat B", "Kandidatin C")
        // The bonus offer is declined: back to the main screen, then into the voting again.
        tapDialogButton(R.string.ratingDialogSecondaryButton)
        tapVoteButton(main)

        tap(screens.last().get(), "Kandidat D")

        assertTrue(Start.texts(screens.last().get()).contains(app.getString(R.string.itemDialogTitle)))
        // Only the first three options are counted; the fourth tap, on Kandidat D, sent nothing.
        assertEquals(mapOf("11" to 1, "12" to 1, "13" to 1), VotingRoutes.votes(1))
    }

    @Test
    @Config(instrumentedPackages = ["voting.paired"])
    fun pairedVotingPostsPairs() {
        VotingRoutes.setVotings("votings-paired.json")
        val voting = openVoting()

        listOf("Kandidatin A", "Kandidat B", "Kandidatin C", "Kandidat D").forEach { tap(voting, it) }
        tapDialogButton(R.string.couplesDialogPrimaryButton)
        settle()

        // Four taps give two pair keys, each counted once, under votes(2) instead of votes(1).
        assertEquals(mapOf("21-23" to 1, "22-24" to 1), VotingRoutes.votes(2))
    }

    @Test
    @Config(instrumentedPackages = ["voting.bonus"])
    fun theBonusVoteRunsAfterTheAd() {
        val voting = openVoting()
        voteFor(voting, "Kandidatin A", "Kandidat B", "Kandidatin C")
        AdManagerAdView.setFilledForTest(true)
        // Back from the ad, the screen asks for the bonus round and renders the votes it holds at
        // once; the server's answer is let in first (the screen shows "voting done" otherwise).
        onBackInFront = {
            val end = System.currentTimeMillis() + 10_000
            while (!VotingRepository.areVotesAvailable(1) && System.currentTimeMillis() < end) Thread.sleep(20)
        }

        // Without a subscription the bonus vote is offered for watching an ad.
        tapDialogButton(R.string.ratingDialogPrimaryButton)
        // 3000 ms, twice the default, lets the ad screen open and finish inside this one settle.
        settle(3000)
        assertTrue(AdsActivity::class.java in started)
        assertTrue(screens.last().get() === voting)

        voteFor(voting, "Kandidatin A", "Kandidat B", "Kandidat D")
        // Both rounds add up: A and B twice, C from the first round, D from the bonus round.
        assertEquals(mapOf("11" to 2, "12" to 2, "13" to 1, "14" to 1), VotingRoutes.votes(1))
    }

    @Test
    @Config(instrumentedPackages = ["voting.subscriber"])
    fun aSubscriberGetsTheBonusVoteAtOnce() {
        val now = Date()
        // The active vip-fan entitlement is set before the voting opens; the test then expects the
        // bonus round without any ad screen.
        Purchases.setCustomerInfoForTest(CustomerInfo(mapOf("vip-fan" to EntitlementInfo(
            "vip-fan", true, true, PeriodType.NORMAL, now, now, null, "fan.monthly", true, null))))
        val voting = openVoting()
        voteFor(voting, "Kandidatin A", "Kandidat B", "Kandidatin C")

        tapDialogButton(R.string.ratingDialogPrimaryButton)
        settle()
        voteFor(voting, "Kandidatin A", "Kandidat B", "Kandidat D")

        assertTrue(AdsActivity::class.java !in started)
        assertEquals(mapOf("11" to 2, "12" to 2, "13" to 1, "14" to 1), VotingRoutes.votes(1))
    }
}
