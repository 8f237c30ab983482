/*
 * Checks that points posted for a logged-in user reach StandInServer and show up in that user's
 * entry of the score list. The test starts the server, initialises CoreController and
 * ScoreRepository, and stores a user model the way a login would. It then posts two scores and
 * polls the score list until the sum appears. tearDown stops the server after every test, so each
 * test starts against a fresh server.
 */
package rtl2.whitelabel.core

import android.app.Application
import auth.LoginType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rtl2.whitelabel.R
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.user.UserRepository
import stubs.server.StandInServer

/**
 * Points a logged-in user earns are posted to the score server and add up in the score list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoringTest {

    @After
    fun tearDown() {
        // Runs after each test even when an assertion fails, so a later test can start the server
        // again.
        StandInServer.stop()
    }

    /**
     * Reads the current user's score from a fresh getScores call, and gives 0 when the list has no
     * entry for the user. Any response that is not a SuccessResponse makes the cast throw, which
     * fails the test.
     */
    private suspend fun myScore(): Int {
        val response = ScoreRepository.getScores()
        return (response as SuccessResponse).data.me?.score ?: 0
    }

    @Test
    fun postedScoresAddUpInTheScoreList() = runBlocking {
        StandInServer.start()
        // Has to run before ScoreRepository.init and before the user model is stored; the empty
        // lambda is the callback passed to init.
        CoreController.init(RuntimeEnvironment.getApplication(), LoginType.KEYCLOAK) {}
        ScoreRepository.init(R.string.scoring_id)
        // A user of stubs/data/users.json, as the login stores it.
        UserRepository.storeUserModel(
            """{"user":{"user":{"username":"Alex","uid":"user-1"}},"token":"token-user-1"}"""
        )

        // Taking the score as a baseline keeps the test correct even if the server starts with
        // points for this user.
        val before = myScore()
        ScoreRepository.postAddScore(ScoreRepository.ScoreType.QUIZ)
        ScoreRepository.postAddScore(ScoreRepository.ScoreType.DAILY_BONUS)

        // Posting runs in the background: 5 points for a quiz, 10 for the daily bonus.
        var score = myScore()
        // Polls at most 100 times, 100 ms apart, so about ten seconds. For example, with a before
        // value of 0 the loop stops as soon as the score reads 15.
        for (i in 0 until 100) {
            if (score == before + 15) break
            delay(100)
            score = myScore()
        }
        // If the loop ran out without reaching the sum, this assertion fails with the last score
        // that was read.
        assertEquals(before + 15, score)
    }
}
