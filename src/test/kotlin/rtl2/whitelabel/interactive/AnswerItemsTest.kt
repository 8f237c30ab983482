package rtl2.whitelabel.interactive

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import poll.items.PollOptionWrapper
import quiz.QuizItem
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.interactive.Screens.feedRow
import rtl2.whitelabel.Start.Companion.front
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.interactive.Screens.open
import rtl2.whitelabel.interactive.Screens.rows
import rtl2.whitelabel.interactive.Screens.server
import rtl2.whitelabel.Start.Companion.tap
import rtl2.whitelabel.interactive.Screens.texts
import rtl2.whitelabel.Start.Companion.views
import rtl2.whitelabel.view.component.TimerView

/**
 * Items answered on their own screen, opened as from a feed tap: the answer reaches the stand-in
 * server, and the screen shows the result computed from every answer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class AnswerItemsTest : StandInTest() {

    /**
     * This is spliced into each item's JSON. It gives the item an open_until time far ahead of the
     * test's run.
     */
    private val openUntil = """"open_until": {"date": "2030-01-01 12:00:00"}"""

    @Test
    @Config(instrumentedPackages = ["interactive.poll"])
    fun pollVoteShowsTheComputedPercentages() {
        val poll = """{"id": 9101, "title": "Wer gewinnt?", "type": {"slug": "poll"}, "poll": {"id": 9101, "type": "text", $openUntil,
            "data": {"options": [{"id": 1, "text": "Anna"}, {"id": 2, "text": "Ben"}], "results": [{"id": 1}, {"id": 2}]}}}"""
        // Two earlier votes for Ben (option 2) come first. After the tap on Anna the counts are
        // Ben 2 and Anna 1, the map checked below.
        repeat(2) { server("POST", "/reactions-api.example/poll", """{"feedItemId": 9101, "optionId": 2}""") }
        val main = Start.launch() as BaseActivity
        val screen = open(main, poll)

        tap(screen.get(), "Anna")
        idle(2_000)

        // The GET answers with an array whose first entry lists each option's id with its vote
        // count.
        val votes = server("GET", "/reactions-api.example/poll/9101").asJsonArray[0].asJsonObject["options"].asJsonArray
            .associate { it.asJsonObject["id"].asInt to it.asJsonObject["value"].asInt }
        assertEquals(mapOf(2 to 2, 1 to 1), votes)
        val shown = rows<PollOptionWrapper>(screen.get()).associateBy { it.option.text }
        // The user's own option must be both selected and highlighted.
        assertTrue(shown.getValue("Anna").selected && shown.getValue("Anna").highlighted)
        // Worked numbers: Anna has 1 of 3 votes, which is 33.33 percent, and Ben has 2 of 3, which
        // is 66.67. The 0.01 delta absorbs float rounding.
        assertEquals(100f / 3, shown.getValue("Anna").result.percent, 0.01f)
        assertEquals(200f / 3, shown.getValue("Ben").result.percent, 0.01f)
    }

    @Test
    @Config(instrumentedPackages = ["interactive.reopen"])
    fun answeredPollShowsAsAnsweredWhenOpenedAgainFromTheFeed() {
        val feed = Start.launch("app://all_news")
        // feedRow finds the feed's row by its title. The click starts the answer screen, which
        // front then builds.
        feedRow(feed, "Wer gewinnt heute?").performClick()
        val first = front(feed)
        tap(first, "Leon")
        idle(2_000)
        // Back finishes the answer screen. The same feed activity is then tapped again, and the
        // second screen must come up with the stored answer already chosen.
        first.onBackPressed()
        idle(1_000)

        feedRow(feed, "Wer gewinnt heute?").performClick()
        val again = front(feed)

        val shown = rows<PollOptionWrapper>(again).associateBy { it.option.text }
        assertTrue(shown.getValue("Leon").selected)
        // 100 percent means Leon holds every vote counted for this item.
        assertEquals(100f, shown.getValue("Leon").result.percent, 0.01f)
    }

    @Test
    @Config(instrumentedPackages = ["interactive.powerpoll"])
    fun powerPollAnswersEachQuestionWithNextAndShowsItsPercentages() {
        val powerPoll = """{"id": 9102, "title": "Zwei Fragen", "type": {"slug": "power-poll"}, "power_poll": {"type": "text", $openUntil,
            "data": [{"id": 11, "question": "Frage eins?", "options": [{"id": 1, "text": "Ja"}, {"id": 2, "text": "Nein"}]},
                     {"id": 12, "question": "Frage zwei?", "options": [{"id": 3, "text": "Gern"}, {"id": 4, "text": "Lieber nicht"}]}]}}"""
        // There is one earlier answer, Nein (2), to question 11. After the tap on Ja each option
        // has 1 of 2 votes, which is 50 percent.
        server("POST", "/social-interaction.example/power-poll", """{"feedItemId": 9102, "questionId": 11, "answerId": 2}""")
        val main = Start.launch() as BaseActivity
        val screen = open(main, powerPoll)
        val next = screen.get().findViewById<View>(R.id.primaryButton)!!
        // Next is the primaryButton. It stays disabled until the current question is answered.
        assertFalse(next.isEnabled)

        tap(screen.get(), "Ja")
        idle(2_000)
        val first = rows<PollOptionWrapper>(screen.get()).associateBy { it.option.text }
        assertTrue(first.getValue("Ja").selected)
        assertEquals(50f, first.getValue("Nein").result.percent, 0.01f)
        assertTrue(next.isEnabled)
        // Next moves to question 12; the second tap answers it.
        next.performClick()
        idle(1_000)
        tap(screen.get(), "Lieber nicht")
        idle(2_000)

        val results = server("GET", "/social-interaction.example/power-poll/9102").asJsonArray[0].asJsonObject["questions"].asJsonArray
            .associate { question -> question.asJsonObject["questionId"].asInt to
                question.asJsonObject["options"].asJsonArray.associate { it.asJsonObject["id"].asInt to it.asJsonObject["value"].asInt } }
        // Expected counts: question 11 has one answer for each option, and question 12 has only
        // the tapped Lieber nicht (4).
        assertEquals(mapOf(11 to mapOf(2 to 1, 1 to 1), 12 to mapOf(4 to 1)), results)
        // Lieber nicht is the only answer to question 12, so 1 of 1 is 100 percent. single fails
        // if the option shows in more than one row.
        assertEquals(100f, rows<PollOptionWrapper>(screen.get()).single { it.option.text == "Lieber nicht" }.result.percent, 0.01f)
    }

    @Test
    @Config(instrumentedPackages = ["interactive.quiz"])
    fun quizAnswerMarksTheCorrectAnswer() {
        val quiz = """{"id": 9103, "title": "Quiz", "type": {"slug": "quiz"}, "quiz": {$openUntil,
            "data": {"id": 21, "question": "Wie viele Kandidaten?", "correct_answer": 2,
                     "options": [{"id": 1, "text": "Eins"}, {"id": 2, "text": "Zwei"}, {"id": 3, "text": "Drei"}]}}}"""
        val main = Start.launch() as BaseActivity
        val screen = open(main, quiz)

        tap(screen.get(), "Eins")
        idle(1_000)

        // correct_answer is 2. Tapping Eins marks it USER_INCORRECT, Zwei is shown CORRECT, and
        // Drei, neither tapped nor correct, is TRANSPARENT.
        val states = mapOf("Eins" to QuizItem.AnswerState.USER_INCORRECT, "Zwei" to QuizItem.AnswerState.CORRECT,
            "Drei" to QuizItem.AnswerState.TRANSPARENT)
        assertEquals(states, rows<QuizItem>(screen.get()).associate { it.text to it.state })
    }

    @Test
    @Config(instrumentedPackages = ["interactive.swiper"])
    fun swiperSidesGoToTheServerAndTheResultsAreSorted() {
        val swiper = """{"id": 9104, "title": "Top oder Flop?", "type": {"slug": "swiper"}, "swiper": {"id": 9104, $openUntil,
            "answer_left": "Flop", "answer_right": "Top",
            "data": {"options": [{"id": 1, "text": "Anna"}, {"id": 2, "text": "Ben"}], "results": [{"id": 1}, {"id": 2}]}}}"""
        // One earlier left answer for Ben (2) is seeded first.
        server("POST", "/reactions-api.example/swipe", """{"feedItemId": 9104, "options": [{"id": 2, "side": "left"}]}""")
        val main = Start.launch() as BaseActivity
        val screen = open(main, swiper)
        val list = screen.get().findViewById<View>(R.id.rvResults)!!

        tap(screen.get(), "Top")
        idle(1_000)
        // The expected counts show that Top answered Anna and Flop answered Ben. The longer idle
        // after the last answer lets the results list load.
        tap(screen.get(), "Flop")
        idle(3_000)

        // A swipe with no options adds no answer, and its response lists each option's left and
        // right totals.
        val counts = server("POST", "/reactions-api.example/swipe", """{"feedItemId": 9104, "options": []}""").asJsonArray
            .associate { it.asJsonObject["id"].asInt to listOf(it.asJsonObject["left"].asInt, it.asJsonObject["right"].asInt) }
        // Worked numbers: Ben has the seeded left plus Flop, so 2 left and 0 right. Anna has Top,
        // so 0 left and 1 right.
        assertEquals(mapOf(2 to listOf(2, 0), 1 to listOf(0, 1)), counts)
        // Most "left" answers first.
        assertEquals("Ben", texts(list).first { it == "Anna" || it == "Ben" })
    }

    @Test
    @Config(instrumentedPackages = ["interactive.ranking"])
    fun rankingOrderGoesToTheServerAndTheComputedOrderShows() {
        val ranking = """{"id": 9105, "title": "Sortiere die Paare", "type": {"slug": "ranking"}, "ranking": {$openUntil,
            "data": {"options": [{"id": 1, "text": "Anna"}, {"id": 2, "text": "Ben"}, {"id": 3, "text": "Cleo"}]}}}"""
        // One earlier order, Cleo, Anna, Ben, is seeded. It places Cleo 1st, Anna 2nd and Ben 3rd.
        server("POST", "/social-interaction.example/ranking", """{"feedItemId": 9105, "ranking": [3, 1, 2]}""")
        val main = Start.launch() as BaseActivity
        val screen = open(main, ranking)

        // Each option of the carousel shows its text on screen; a tap moves it into the next place.
        listOf("Anna", "Ben", "Cleo").forEach { name ->
            assertTrue(name, views(screen.get().window.decorView).any { it is TextView && it.text == name && it.getGlobalVisibleRect(Rect()) })
            // Each tap fills the next free place, so tapping Anna, Ben, Cleo in turn places them
            // 1st, 2nd and 3rd.
            tap(screen.get(), name)
            idle(1_000)
        }
        // The last placement completes the order; the idle lets it reach the server and the
        // computed result come back.
        idle(2_000)

        // Average places: Anna 1.5, Cleo 2, Ben 2.5.
        val order = server("GET", "/social-interaction.example/ranking/9105").asJsonObject["ranking"].asJsonArray.map { it.asInt }
        // Trace: Anna averages (2+1)/2 = 1.5, Cleo (1+3)/2 = 2, and Ben (3+2)/2 = 2.5. Sorting the
        // ids by average gives 1, 3, 2.
        assertEquals(listOf(1, 3, 2), order)
        // The screen shows the same computed order, read off in view order.
        assertEquals(listOf("Anna", "Cleo", "Ben"), texts(screen.get().window.decorView).filter { it in setOf("Anna", "Ben", "Cleo") })
    }

    @Test
    @Config(instrumentedPackages = ["interactive.rankingrow"])
    fun rankingAnsweredOnTheNewsPageShowsItsFirstAndLastPlaceInTheRow() {
        // The news page is switched on before the launch, so the app starts with it.
        Start.enableNewsPage()
        val feed = Start.launch("app://all_news")
        feedRow(feed, "Ranking").performClick()
        val screen = front(feed)
        // The three pairs are tapped in order, placing Mia & Leon first and Eva & Ben last.
        listOf("Mia & Leon", "Ada & Tom", "Eva & Ben").forEach { tap(screen, it); idle(1_000) }
        idle(2_000)
        screen.onBackPressed()
        idle(1_000)

        val row = feedRow(feed, "Ranking")
        // Back on the feed, the row ends with the first-placed pair and its label, then the
        // last-placed pair and its label.
        assertEquals(listOf("Mia & Leon", "Platz 1", "Eva & Ben", "Letzter Platz"), texts(row).takeLast(4))
    }

    @Test
    @Config(instrumentedPackages = ["interactive.topflop"])
    fun topOrFlopVoteInTheFeedRowShowsTheComputedPercentages() {
        // Two earlier FLOP votes for option 1 are seeded.
        repeat(2) { server("POST", "/social-interaction.example/top-or-flop", """{"feedItemId": 1013, "optionId": 1, "topOrFlop": "FLOP"}""") }
        val feed = Start.launch("app://all_news")
        // The row is picked by its content, a pager together with a shown timer, since no title is
        // used here.
        val row = feedRow(feed) { row -> views(row).any { it is ViewPager2 } && views(row).any { it is TimerView && it.isShown } }
        val pager = views(row).filterIsInstance<ViewPager2>().single()

        // false skips the scroll animation, so the next page is in place before the idle.
        pager.setCurrentItem(pager.currentItem + 1, false)
        idle(500)
        // single with isShown fails unless exactly one shown view has the id. Views with the same
        // id on pages that aren't shown are skipped.
        fun shown(id: Int) = views(row).single { it.id == id && it.isShown }
        assertEquals("Das Outfit von Mia", (shown(R.id.secondTitle) as TextView).text.toString())
        // From the results below, this click adds one TOP vote for option 1.
        shown(R.id.thirdCard).performClick()
        idle(2_000)

        val result = server("GET", "/social-interaction.example/top-or-flop/1013").asJsonArray[0].asJsonObject["topOrFlop"].asJsonArray[0].asJsonObject
        // Worked numbers: 1 top of 3 votes rounds to 33, and 2 flop of 3 rounds to 67.
        assertEquals(listOf(1, 33, 67), listOf("optionId", "topPercent", "flopPercent").map { result[it].asInt })
        // The row shows the same percentages, top on thirdTitle and flop on firstTitle.
        assertEquals(listOf("33 %", "67 %"), listOf(R.id.thirdTitle, R.id.firstTitle).map { (shown(it) as TextView).text.toString() })
    }
}
