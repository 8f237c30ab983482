/*
 * Coordinates power poll answers between the local Room history and the remote service. postAnswer
 * stores a PowerPollEntity and then posts a PowerPollVote built from that same entity.
 * getMultiplePowerPollResults fetches results for several ids, and getSinglePowerPollResult
 * narrows that list to its first entry. loadHistory reads the stored rows of one feed item, and
 * isCompleted compares their count with the question list. Database work is moved to
 * Dispatchers.IO, while network work is left to the service's suspend functions.
 */
package rtl2.whitelabel.core.powerpoll

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.powerpoll.data.PowerPollData
import rtl2.whitelabel.core.powerpoll.data.PowerPollEntity
import rtl2.whitelabel.core.powerpoll.data.PowerPollQuestion
import rtl2.whitelabel.core.powerpoll.data.PowerPollResults
import rtl2.whitelabel.core.powerpoll.data.PowerPollVote
import rtl2.whitelabel.core.powerpoll.db.PowerPollDao
import rtl2.whitelabel.core.powerpoll.net.PowerPollService

object PowerPollRepository {

    /**
     * Resolved on first use, so the Room database opens only when history is first touched.
     */
    private val dao: PowerPollDao by lazy { createPowerPollDao() }
    /**
     * Also lazy; createPowerPollService returns the PowerPollService object itself.
     */
    private val service: PowerPollService by lazy { createPowerPollService() }

    /**
     * Sends only the three IDs stored in the entity.
     */
    private suspend fun postPowerPollResults(pollEntity: PowerPollEntity): GenericResponse<PowerPollQuestion?> {
        // Argument order is feed id, poll id, then answered option id.
        val vote = PowerPollVote(pollEntity.getFeedId(), pollEntity.getPollId(), pollEntity.getPollAnsweredOptionId())
        // The entity's poll id fills the vote's questionId field, so the server sees it as the
        // question answered.
        return service.postPowerPollResults(vote)
    }

    /**
     * Returns a list of Power Poll questions with their corresponding results.
     * poll results look like this:
     * {
     *      "feedId": 844,
     *      "apiKeyId": "<API_KEY_ID>",
     *      "results": [
     *          {
     *              "poll_id": 7291,
     *              "poll_question": "Welcher Stil gef√§llt Ihnen am besten?",
     *              "options": [
     *              {
     *                  "poll_option_id": 12400,
     *                  "poll_option": "Hemingway",
     *                  "poll_option_percent": 10,
     *                  "poll_option_percent_this_week": 0,
     *                  "poll_option_count": 0,
     *                  "poll_option_count_this_week": 0
     *              },
     *              {
     *                  "poll_option_id": 12401,
     *                  "poll_option": "Tarantino",
     *                  "poll_option_percent": 45,
     *                  "poll_option_percent_this_week": 0,
     *                  "poll_option_count": 0,
     *                  "poll_option_count_this_week": 0
     *              },
     *              {
     *                  "poll_option_id": 12402,
     *                  "poll_option": "Proust",
     *                  "poll_option_percent": 45,
     *                  "poll_option_percent_this_week": 0,
     *                  "poll_option_count": 0,
     *                  "poll_option_count_this_week": 0
     *              }
     *              ]
     *          }
     *      ],
     *      "voteWasSuccessfull": false
     * }
     *
     * @param ids A list of Power Poll IDs, sent comma separated, e.g. "5763,5764"
     * @return GenericResponse that contains a list of Power Poll results, one entry per result
     */
    suspend fun getMultiplePowerPollResults(ids: List<Int>) = service.getPowerPollResults(ids.joinToString(","))

    /**
     * Example: for feedItemId 5763 the path segment is "5763"; if the server lists two results,
     * only the first is kept and the rest are dropped.
     */
    suspend fun getSinglePowerPollResult(feedItemId: Int): GenericResponse<PowerPollResults?> {
        // The single id is sent as a one-element list, e.g. "5763".
        val response = getMultiplePowerPollResults(arrayListOf(feedItemId))
        // The type check also smart-casts response, so its data can be read.
        return if (response is SuccessResponse) {
            // An empty success list or null data passes through as null.
            SuccessResponse(data= response.data?.firstOrNull())
        } else {
            // Any non-success response is replaced by a new ErrorResponse.
            ErrorResponse()
        }
    }

    /**
     * Compares counts only. For example, 3 questions and 3 stored answers give true, whichever
     * polls those answers belong to.
     */
    suspend fun isCompleted(feedItemId: Int, data: List<PowerPollData>): Boolean {
        // Reads the Room rows on the IO dispatcher through loadHistory.
        val powerPollHistory = loadHistory(feedItemId)
        // Example: 3 questions with 2 stored rows gives false; 0 questions with 0 rows gives true.
        return powerPollHistory.size == data.size
    }

    /**
     * Rows come back ordered by their generated id, so the list follows the order the answers were
     * given.
     */
    suspend fun loadHistory(feedItemId: Int): List<PowerPollEntity> {
        // A null result from the DAO is treated as no answers yet.
        return withContext(Dispatchers.IO) { dao.getPowerPollEntitiesOfItem(feedItemId) } ?: arrayListOf()
    }

    /**
     * Builds a fresh entity on each call; its id stays 0, so Room generates one on insert, and a
     * repeated answer adds a row instead of replacing one.
     */
    suspend fun postAnswer(feedItemId: Int, pollId: Int, answeredOptionId: Int): GenericResponse<PowerPollQuestion?> {
        val entity = PowerPollEntity().apply {
            setFeedId(feedItemId)
            setPollId(pollId)
            setPollAnsweredOptionId(answeredOptionId)
        }
        // The answer is saved locally before posting, so it stays recorded and counts toward
        // isCompleted even when the post fails.
        withContext(Dispatchers.IO) { dao.insert(entity) }
        // The stored entity is reused for the vote, so the stored ids and the sent ids always
        // match.
        return postPowerPollResults(entity)
    }

}
