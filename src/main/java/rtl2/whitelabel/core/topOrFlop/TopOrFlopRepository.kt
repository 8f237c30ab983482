/*
 * Keeps the user's top-or-flop votes in one local Room row per feed item and merges server
 * percentages into it. postTopOrFlopAnswer first writes the vote locally, then posts it, then
 * merges the returned percentages into the stored options and the caller's data. Finally it
 * rebuilds the per-option states through buildTopOrFlopStates. areAllOptionsAnswered and
 * buildTopOrFlopStates read the same row and match each stored vote to its option by id. DAO reads
 * use blockingGet, so these calls block their thread on the database.
 */
package rtl2.whitelabel.core.topOrFlop

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopAnswer
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopData
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopOptionState
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopResponse
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopResult
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopType
import rtl2.whitelabel.core.topOrFlop.db.TopOrFlopDB
import rtl2.whitelabel.core.topOrFlop.db.TopOrFlopDao
import rtl2.whitelabel.core.topOrFlop.db.TopOrFlopModel
import rtl2.whitelabel.core.topOrFlop.db.TopOrFlopResultModel
import rtl2.whitelabel.core.topOrFlop.net.TopOrFlopService

object TopOrFlopRepository {

    /**
     * @return true if all options have been answered
     */
    internal fun areAllOptionsAnswered(
        feedItem: FeedDataItem,
        topOrFlopDao: TopOrFlopDao = TopOrFlopDB.INSTANCE.topOrFlopDao(),
    ): Boolean {

        // try to retrieve the stored top flop votes
        val topOrFlopModel = topOrFlopDao.getTopFopById(feedItem.id?:0).blockingGet()

        // check if options stored are enough to reach the total number of poll options
        return topOrFlopModel?.let {
            // Reached only when a row is stored; with no row the outer elvis gives false. The
            // count starts at the option total, and each option with a stored vote that is neither
            // null nor -1 takes one off. Example: 3 options, all voted, end at 0 and return true;
            // the first unanswered option returns false at once.
            var answeredOptions = feedItem.topOrFlop?.data?.options?.size?: 0
            val numberOfOptions = answeredOptions
            feedItem.topOrFlop?.data?.options?.forEach { option ->
                if (topOrFlopModel.options?.
                        find { userVote -> userVote.optionId == option.id}?.userResponse == null
                    || topOrFlopModel.options?.
                        find { userVote -> userVote.optionId == option.id}?.userResponse == -1) {
                    // A non-local return from inside the inline forEach, leaving
                    // areAllOptionsAnswered with false immediately.
                    return false
                } else answeredOptions--
            }
            // True only when every option has a stored vote and the poll has at least one option,
            // so an empty option list yields false.
            return answeredOptions == 0 && numberOfOptions > 0
        } ?: false
    }

    /**
     * Rebuilds topOrFlopData.states in place and returns the same object, or null when
     * topOrFlopData is null.
     */
    fun buildTopOrFlopStates(
        topOrFlopData : TopOrFlopData?,
        feedItemId: Int,
        opened : Boolean,
    ): TopOrFlopData? {
        // blockingGet returns null when the Maybe completes empty, that is, when the user has no
        // stored votes.
        val topOrFlopModel = TopOrFlopDB.INSTANCE.topOrFlopDao().getTopFopById(feedItemId).blockingGet()
        // States are rebuilt from scratch, one per option in option order. An option with no
        // result gets 0 for both percentages.
        topOrFlopData?.states = mutableListOf()
        // With no stored row the vote list is empty, so every state gets answered = null.
        val userVotes = topOrFlopModel?.options?.toMutableList()?: mutableListOf()
            topOrFlopData?.options?.forEach { onePollOption ->
                val votesResult = topOrFlopData.results?.
                    find { pollResults -> onePollOption.id == pollResults.optionId }
                val userVote = userVotes.find { userVote -> onePollOption.id == userVote.optionId }
                // Maps the stored ordinal back to TopOrFlopType by position: 0 gives TOP, 1 gives
                // FLOP, and -1 or null gives null, meaning unanswered.
                val selectedTopOrFlopOption = userVote?.let { vote ->
                    TopOrFlopType.values().find { choice -> choice.ordinal == vote.userResponse }
                }
                // expired is the same for all options and is the inverse of opened.
                topOrFlopData.states?.add(
                    TopOrFlopOptionState(
                        answered = selectedTopOrFlopOption,
                        expired = !opened,
                        topOrFlopResult = TopOrFlopResult(
                            topPercent = votesResult?.topPercent ?: 0,
                            flopPercent = votesResult?.flopPercent ?: 0,
                            optionId = onePollOption.id
                        ),
                    )
                )
            }
        return topOrFlopData
    }

    /**
     * Turns an answer into a stored option holding its choice; the percentages stay at 0.
     */
    private fun buildOptionResult(topOrFlopAnswer: TopOrFlopAnswer): TopOrFlopResultModel {
        val optionResult = TopOrFlopResultModel()
        optionResult.optionId = topOrFlopAnswer.optionId
        // The answer is stored as the enum ordinal, which buildTopOrFlopStates maps back by
        // position.
        optionResult.userResponse = topOrFlopAnswer.topOrFlop.ordinal
        return optionResult
    }

    /**
     * Builds a new row for a feed item that has no stored votes yet, holding only the answered
     * option.
     */
    private fun buildTopOrFlopModel(topOrFlopAnswer: TopOrFlopAnswer) : TopOrFlopModel {
        val topOrFlopModel = TopOrFlopModel()
        topOrFlopModel.feedItemId = topOrFlopAnswer.feedItemId
        topOrFlopModel.addOption(buildOptionResult(topOrFlopAnswer))
        return topOrFlopModel
    }

    /**
     * The default of -1 marks the option as unanswered.
     */
    private fun buildTopOrFlopOptionFromResult(
        topOrFlopResult: TopOrFlopResult,
        userAnswer: Int = -1,
    ): TopOrFlopResultModel {
        val model = TopOrFlopResultModel()
        model.userResponse = userAnswer
        model.optionId = topOrFlopResult.optionId
        model.topPercent = topOrFlopResult.topPercent ?: 0
        model.flopPercent = topOrFlopResult.flopPercent ?: 0
        return model
    }

    /**
     * Merges one server result into the stored row: a matching option is overwritten, otherwise a
     * new option is appended. When existingTopOrFlop is null nothing changes, since both branches
     * go through it.
     */
    private fun setOptionResult(
        existingTopOrFlop: TopOrFlopModel?,
        resultOption: TopOrFlopResult,
        topOrFlopAnswer: TopOrFlopAnswer,
    ) {
        val existingResults = existingTopOrFlop?.options?.find { option ->
            resultOption.optionId == option.optionId
        }
        // -1 marks an option without a user answer
        val userAnswer = if (topOrFlopAnswer.optionId == resultOption.optionId) {
            // Only the option just answered takes the new choice. The others keep their stored
            // response, or -1 if none exists.
            topOrFlopAnswer.topOrFlop.ordinal
        } else existingResults?.userResponse ?: -1
        // An option that is already stored is updated in place, so the same option never gets a
        // second entry.
        if (existingResults != null) {
            // this option has been already registered, overwrite its values
            existingResults.userResponse = userAnswer
            // Missing percentages overwrite the stored ones with 0.
            existingResults.topPercent = resultOption.topPercent ?: 0
            existingResults.flopPercent = resultOption.flopPercent ?: 0
        } else {
            existingTopOrFlop?.addOption(
                buildTopOrFlopOptionFromResult(
                    resultOption,
                    userAnswer = userAnswer
                )
            )
        }
    }

    /**
     * Example: ids 4, 7 and 12 become itemIds "4,7,12"; an empty list gives an empty string.
     */
    suspend fun getMultipleTopOrFlop(feedItemsIds: List<Int>): GenericResponse<List<TopOrFlopResponse>>? {
        // a comma-separated list of integers
        return TopOrFlopService.getTopOrFlopResults(
            itemIds = feedItemsIds.joinToString(separator = ",")
        )
    }

    /**
     * stores the answer locally, posts it and returns the updated option states
     */
    suspend fun postTopOrFlopAnswer(
        topOrFlopExistingData: TopOrFlopData?,
        topOrFlopAnswer: TopOrFlopAnswer,
    ): GenericResponse<TopOrFlopData?> {

        // update the database with the answer
        val topOrFlopDao = TopOrFlopDB.INSTANCE.topOrFlopDao()
        // blockingGet gives null when no row is stored for this feed item.
        val existingTopOrFlop = topOrFlopDao.getTopFopById(topOrFlopAnswer.feedItemId).blockingGet()
        if (existingTopOrFlop != null) {
            // The vote is written locally before the network call, so it is kept even when the
            // post fails. An option already present has its response overwritten; otherwise it is
            // appended.
            existingTopOrFlop.options?.find { it.optionId == topOrFlopAnswer.optionId }
                ?.let { it.userResponse = topOrFlopAnswer.topOrFlop.ordinal }
                ?: existingTopOrFlop.addOption(buildOptionResult(topOrFlopAnswer))
            // Room writes the whole row again, and REPLACE swaps it for the existing one with the
            // same feed item id.
            topOrFlopDao.insert(existingTopOrFlop)
        } else topOrFlopDao.insert(buildTopOrFlopModel(topOrFlopAnswer))

        // now, save the answer through the network call
        val topOrFlopResponse = TopOrFlopService.postTopOrFlopResult(topOrFlopAnswer)

        // merge the returned results into the stored options
        if (topOrFlopResponse is SuccessResponse) {
            // The row is read again so a model inserted just above is picked up, since
            // existingTopOrFlop is null in that case. If the response has no feedItemId, the
            // answer's id is used.
            topOrFlopResponse.data?.let { topOrFlopSuccess ->
                val topOrFlopModel = topOrFlopDao.getTopFopById(topOrFlopSuccess.feedItemId
                    ?: topOrFlopAnswer.feedItemId).blockingGet()
                // Each returned option result is merged into the row just read; options missing
                // from the response keep their stored values.
                topOrFlopSuccess.topOrFlopResult?.forEach { resultOption ->
                    setOptionResult(
                        existingTopOrFlop = topOrFlopModel,
                        resultOption = resultOption,
                        topOrFlopAnswer = topOrFlopAnswer,
                    )
                }

                // The new results replace the caller's data so the rebuilt states show the updated
                // percentages.
                topOrFlopExistingData?.results = topOrFlopSuccess.topOrFlopResult
                // The merged row overwrites the stored one; results are merged only after a
                // successful post.
                topOrFlopDao.insert(topOrFlopModel)
            }
        }

        // This is returned as a success whatever the network outcome. The states come from the
        // locally stored votes, and opened = true leaves them unlocked.
        return SuccessResponse(
            buildTopOrFlopStates(
                topOrFlopData = topOrFlopExistingData,
                feedItemId = topOrFlopAnswer.feedItemId,
                opened = true
            )
        )
    }

}
