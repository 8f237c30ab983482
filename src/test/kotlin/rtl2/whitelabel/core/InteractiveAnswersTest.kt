/*
 * Sends answers through the app's repositories to the StandInServer and checks the tallies in the
 * responses. Each test uses its own item id (9001 to 9004), so the counts the server keeps never
 * mix between tests. runBlocking lets the test call the suspending repository functions directly.
 */
package rtl2.whitelabel.core

import android.app.Application
import auth.LoginType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.ranking.RankingRepository
import rtl2.whitelabel.core.powerpoll.PowerPollRepository
import stubs.server.StandInServer

/**
 * Answers to polls, power polls, swipers and rankings reach the stand-in server, which counts
 * them, and the results the app gets back reflect every answer given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractiveAnswersTest {

    @Before
    fun setUp() {
        StandInServer.start()
        CoreController.init(RuntimeEnvironment.getApplication(), LoginType.KEYCLOAK) {}
    }

    @After
    fun tearDown() {
        StandInServer.stop()
    }

    @Test
    fun pollVotesComeBackAsPercentages() = runBlocking {
        FeedRepository.postPollResult(9001, 1)
        FeedRepository.postPollResult(9001, 1)
        // Votes 1, 1 and 2 give option 1 two votes and option 2 one, so option 2 has 100 / 3 ≈
        // 33.33 %.
        val response = FeedRepository.postPollResult(9001, 2) as SuccessResponse
        val options = response.data!!.options!!.associateBy { it.id }
        assertEquals(2, options.getValue(1).votes)
        assertEquals(1, options.getValue(2).votes)
        // The 0.01 tolerance absorbs float rounding of 100 / 3.
        assertEquals(100f / 3, options.getValue(2).percent, 0.01f)
    }

    @Test
    fun powerPollAnswersAreCountedPerQuestion() = runBlocking {
        PowerPollRepository.postAnswer(9002, 1, 10)
        // One answer each for options 10 and 11 of the same question gives each option 50 %.
        val response = PowerPollRepository.postAnswer(9002, 1, 11) as SuccessResponse
        val options = response.data!!.options!!
        assertEquals(listOf(10, 11), options.map { it.optionId })
        assertEquals(listOf(50f, 50f), options.map { it.percent })
    }

    @Test
    fun swipesAreCountedPerSide() = runBlocking {
        val body = JsonObject().apply {
            addProperty("feedItemId", 9003)
            add("options", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", 1); addProperty("side", "right") })
                add(JsonObject().apply { addProperty("id", 2); addProperty("side", "left") })
            })
        }
        // The same body is posted twice, so option 1 has two right swipes and option 2 two left
        // swipes.
        FeedRepository.postSwiperResult(body)
        val results = (FeedRepository.postSwiperResult(body) as SuccessResponse).data!!.associateBy { it.id }
        assertEquals(2, results.getValue(1).answerRightCount)
        assertEquals(2, results.getValue(2).answerLeftCount)
    }

    @Test
    fun rankingOrdersOptionsByAveragePlace() = runBlocking {
        // Each list ranks option ids from first to last place. Option 1 places 2, 1, 1 (average
        // 4/3), option 3 places 1, 2, 3 (average 2) and option 2 places 3, 3, 2 (average 8/3),
        // which gives the order 1, 3, 2.
        RankingRepository.postRankingResults(9004, listOf(3, 1, 2))
        RankingRepository.postRankingResults(9004, listOf(1, 3, 2))
        RankingRepository.postRankingResults(9004, listOf(1, 2, 3))
        val result = RankingRepository.getSingleRanking(9004) as SuccessResponse
        assertEquals(listOf(1, 3, 2), result.data!!.ranking)
    }
}
