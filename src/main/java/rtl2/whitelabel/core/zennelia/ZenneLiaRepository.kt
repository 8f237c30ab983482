package rtl2.whitelabel.core.zennelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.zennelia.data.ZenneLiaData
import rtl2.whitelabel.core.zennelia.data.ZenneLiaEntity
import rtl2.whitelabel.core.zennelia.data.ZenneLiaQuestion
import rtl2.whitelabel.core.zennelia.data.ZenneLiaResults
import rtl2.whitelabel.core.zennelia.data.ZenneLiaVote
import rtl2.whitelabel.core.zennelia.db.ZenneLiaDao
import rtl2.whitelabel.core.zennelia.net.ZenneLiaService

object ZenneLiaRepository {

    private val dao: ZenneLiaDao by lazy { createZenneLiaDao() }
    private val service: ZenneLiaService by lazy { createZenneLiaService() }

    /**
     * Sends only the three IDs stored in the entity.
     */
    private suspend fun postZenneLiaResults(pollEntity: ZenneLiaEntity): GenericResponse<ZenneLiaQuestion?> {
        // Argument order is feed id, poll id, then answered option id.
        val vote = ZenneLiaVote(pollEntity.getFeedId(), pollEntity.getPollId(), pollEntity.getPollAnsweredOptionId())
        return service.postZenneLiaResults(vote)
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
    suspend fun getMultipleZenneLiaResults(ids: List<Int>) = service.getZenneLiaResults(ids.joinToString(","))

    suspend fun getSingleZenneLiaResult(feedItemId: Int): GenericResponse<ZenneLiaResults?> {
        // The single id is sent as a one-element list, e.g. "5763".
        val response = getMultipleZenneLiaResults(arrayListOf(feedItemId))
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
    suspend fun isCompleted(feedItemId: Int, data: List<ZenneLiaData>): Boolean {
        val zenneLiaHistory = loadHistory(feedItemId)
        return zenneLiaHistory.size == data.size
    }

    suspend fun loadHistory(feedItemId: Int): List<ZenneLiaEntity> {
        // A null result from the DAO is treated as no answers yet.
        return withContext(Dispatchers.IO) { dao.getZenneLiaEntitiesOfItem(feedItemId) } ?: arrayListOf()
    }

    suspend fun postAnswer(feedItemId: Int, pollId: Int, answeredOptionId: Int): GenericResponse<ZenneLiaQuestion?> {
        val entity = ZenneLiaEntity().apply {
            setFeedId(feedItemId)
            setPollId(pollId)
            setPollAnsweredOptionId(answeredOptionId)
        }
        // The answer is saved locally before posting, so it stays recorded and counts toward
        // isCompleted even when the post fails.
        withContext(Dispatchers.IO) { dao.insert(entity) }
        return postZenneLiaResults(entity)
    }

}
