/*
 * Checks two items whose results are shared live between users: a swing-o-meter vote and an emoji
 * reaction. Each test launches the app, opens the item the way a feed tap does through
 * Screens.open, taps views on its screen, and then compares what the server recorded with what the
 * screen shows. SwingSocketServer is started before every test and stopped after it, so the swing
 * test always has a socket to vote over.
 */
package rtl2.whitelabel.interactive

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.interactive.Screens.open
import rtl2.whitelabel.interactive.Screens.server
import stubs.server.SwingSocketServer

/**
 * Items whose result is shared live: the swing-o-meter over the socket, the emoji reactions of a
 * text item.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class LiveItemsTest : StandInTest() {

    @Before
    fun setUp() {
        SwingSocketServer.start()
    }

    @After
    fun tearDown() {
        SwingSocketServer.stop()
    }

    /**
     * Reads where a view sits along its ConstraintLayout row, from 0 at the left edge to 1 at the
     * right edge. It fails with a ClassCastException if the view is not laid out in a
     * ConstraintLayout.
     */
    private fun bias(screen: BaseActivity, id: Int) =
        (screen.findViewById<View>(id)!!.layoutParams as ConstraintLayout.LayoutParams).horizontalBias

    @Test
    @Config(instrumentedPackages = ["interactive.swing"])
    fun swingOMeterVoteMovesTheOverallMarker() {
        val swing = """{"id": 9106, "title": "Wer liegt vorn?", "type": {"slug": "swing-o-meter"}, "swing_o_meter": {"id": 9106,
            "open_until": {"date": "2030-01-01 12:00:00"}, "data": {"options": [{"id": 1, "text": "Anna"}, {"id": 2, "text": "Ben"}]}}}"""
        val main = Start.launch() as BaseActivity
        val screen = open(main, swing)
        val right = screen.get().findViewById<View>(R.id.avatarSecond)!!

        // The second avatar is tapped twice. The assertions below still expect a single recorded
        // vote for item 9106, with the marker moved one step to the right.
        right.performClick()
        right.performClick()
        // Gives the vote time to reach the socket server and the answer time to move the marker
        // before anything is read.
        idle(3_000)

        // The user moved from the middle (0.5) to 0.6, sent as 0.2 on the -1..1 scale.
        assertEquals(1, SwingSocketServer.votes(9106))
        // The scales convert as value = (bias − 0.5) × 2. Here (0.6 − 0.5) × 2 = 0.2.
        assertEquals(0.2f, SwingSocketServer.value(9106), 0.001f)
        assertEquals(0.6f, bias(screen.get(), R.id.overallIndicator), 0.001f)
    }

    @Test
    @Config(instrumentedPackages = ["interactive.reactions"])
    fun textReactionIsCountedAndCanBeSwapped() {
        val text = """{"id": 9107, "title": "Die neue Folge", "text": "Heute Abend geht es weiter.", "type": {"slug": "text"},
            "reactions_detail": 1, "reactionModel": {"feedItemId": 9107, "reactions": [{"id": 1, "value": 2}, {"id": 2}, {"id": 3}, {"id": 4}]}}"""
        // Seeds the server with two "up" reactions for emoji 1, made as another user would. The
        // starting counts are therefore {1=2}.
        repeat(2) { server("POST", "/reactions-api.example/emote", """{"id": 9107, "emote": 1, "direction": "up"}""") }
        // Reduces the server's reaction list to a map from emoji id to count. Emojis with no
        // reactions are dropped, so a reaction that is taken back disappears from the map
        // entirely.
        fun counts() = server("GET", "/reactions-api.example/emotes/9107").asJsonArray[0].asJsonObject["reactions"].asJsonArray
            .associate { it.asJsonObject["id"].asInt to it.asJsonObject["value"].asInt }.filterValues { it > 0 }
        val main = Start.launch() as BaseActivity
        val screen = open(main, text)
        fun emoji(screen: BaseActivity, id: Int) = screen.findViewById<View>(id)!!

        emoji(screen.get(), R.id.secondEmoji).performClick()
        idle(1_000)
        // The tap adds one reaction to emoji 2 beside the two seeded ones. The counts become {1=2,
        // 2=1}, and the emoji's own counter shows "1".
        assertEquals(mapOf(1 to 2, 2 to 1), counts())
        assertEquals("1", emoji(screen.get(), R.id.secondEmoji).findViewById<TextView>(R.id.emojiValue)!!.text.toString())
        emoji(screen.get(), R.id.thirdEmoji).performClick()
        idle(1_000)
        // Tapping a different emoji moves the user's one reaction. Emoji 2 falls back to 0 and is
        // filtered out, and emoji 3 gets 1, which gives {1=2, 3=1}.
        assertEquals(mapOf(1 to 2, 3 to 1), counts())
    }
}
