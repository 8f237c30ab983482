package rtl2.whitelabel.core.ralreLia

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.ralreLia.data.RalreLiaAnswer
import rtl2.whitelabel.core.ralreLia.data.RalreLiaData
import rtl2.whitelabel.core.ralreLia.data.RalreLiaOptionState
import rtl2.whitelabel.core.ralreLia.data.RalreLiaResponse
import rtl2.whitelabel.core.ralreLia.data.RalreLiaResult
import rtl2.whitelabel.core.ralreLia.data.RalreLiaType
import rtl2.whitelabel.core.ralreLia.db.RalreLiaDB
import rtl2.whitelabel.core.ralreLia.db.RalreLiaDao
import rtl2.whitelabel.core.ralreLia.db.RalreLiaModel
import rtl2.whitelabel.core.ralreLia.db.RalreLiaResultModel
import rtl2.whitelabel.core.ralreLia.net.RalreLiaService

object RalreLiaRepository {

    /**
     * @return true if all options have been answered
     */
    internal fun areAllOptionsAnswered(
        feedItem: FeedDataItem,
        ralreLiaDao: RalreLiaDao = RalreLiaDB.INSTANCE.ralreLiaDao(),
    ): Boolean {

        // try to retrieve the stored top flop votes
        val ralreLiaModel = ralreLiaDao.getTopFopById(feedItem.id?:0).blockingGet()

        // check if options stored are enough to reach the total number of poll options
        return ralreLiaModel?.let {
            var answeredOptions = feedItem.ralreLia?.data?.options?.size?: 0
            val numberOfOptions = answeredOptions
            feedItem.ralreLia?.data?.options?.forEach { option ->
                if (ralreLiaModel.options?.
                        find { userVote -> userVote.optionId == option.id}?.userResponse == null
                    || ralreLiaModel.options?.
                        find { userVote -> userVote.optionId == option.id}?.userResponse == -1) {
                    return false
                } else answeredOptions--
            }
            // True only when every option has a stored vote and the poll has at least one option,
            // so an empty option list yields false.
            return answeredOptions == 0 && numberOfOptions > 0
        } ?: false
    }

    fun buildRalreLiaStates(
        ralreLiaData : RalreLiaData?,
        feedItemId: Int,
        opened : Boolean,
    ): RalreLiaData? {
        val ralreLiaModel = RalreLiaDB.INSTANCE.ralreLiaDao().getTopFopById(feedItemId).blockingGet()
        // States are rebuilt from scratch, one per option in option order. An option with no
        // result gets 0 for both percentages.
        ralreLiaData?.states = mutableListOf()
        val userVotes = ralreLiaModel?.options?.toMutableList()?: mutableListOf()
            ralreLiaData?.options?.forEach { onePollOption ->
                val votesResult = ralreLiaData.results?.
                    find { pollResults -> onePollOption.id == pollResults.optionId }
                val userVote = userVotes.find { userVote -> onePollOption.id == userVote.optionId }
                val selectedTopOrFlopOption = userVote?.let { vote ->
                    RalreLiaType.values().find { choice -> choice.ordinal == vote.userResponse }
                }
                ralreLiaData.states?.add(
                    RalreLiaOptionState(
                        answered = selectedTopOrFlopOption,
                        expired = !opened,
                        ralreLiaResult = RalreLiaResult(
                            topPercent = votesResult?.topPercent ?: 0,
                            flopPercent = votesResult?.flopPercent ?: 0,
                            optionId = onePollOption.id
                        ),
                    )
                )
            }
        return ralreLiaData
    }

    private fun buildOptionResult(ralreLiaAnswer: RalreLiaAnswer): RalreLiaResultModel {
        val optionResult = RalreLiaResultModel()
        optionResult.optionId = ralreLiaAnswer.optionId
        // The answer is stored as the enum ordinal, which buildRalreLiaStates maps back by
        // position.
        optionResult.userResponse = ralreLiaAnswer.topOrFlop.ordinal
        return optionResult
    }

    private fun buildRalreLiaModel(ralreLiaAnswer: RalreLiaAnswer) : RalreLiaModel {
        val ralreLiaModel = RalreLiaModel()
        ralreLiaModel.feedItemId = ralreLiaAnswer.feedItemId
        ralreLiaModel.addOption(buildOptionResult(ralreLiaAnswer))
        return ralreLiaModel
    }

    /**
     * The default of -1 marks the option as unanswered.
     */
    private fun buildRalreLiaOptionFromResult(
        ralreLiaResult: RalreLiaResult,
        userAnswer: Int = -1,
    ): RalreLiaResultModel {
        val model = RalreLiaResultModel()
        model.userResponse = userAnswer
        model.optionId = ralreLiaResult.optionId
        model.topPercent = ralreLiaResult.topPercent ?: 0
        model.flopPercent = ralreLiaResult.flopPercent ?: 0
        return model
    }

    private fun setOptionResult(
        existingRalreLia: RalreLiaModel?,
        resultOption: RalreLiaResult,
        ralreLiaAnswer: RalreLiaAnswer,
    ) {
        val existingResults = existingRalreLia?.options?.find { option ->
            resultOption.optionId == option.optionId
        }
        // -1 marks an option without a user answer
        val userAnswer = if (ralreLiaAnswer.optionId == resultOption.optionId) {
            // Only the option just answered takes the new choice. The others keep their stored
            // response, or -1 if none exists.
            ralreLiaAnswer.topOrFlop.ordinal
        } else existingResults?.userResponse ?: -1
        // An option that is already stored is updated in place, so the same option never gets a
        // second entry.
        if (existingResults != null) {
            // this option has been already registered, overwrite its values
            existingResults.userResponse = userAnswer
            existingResults.topPercent = resultOption.topPercent ?: 0
            existingResults.flopPercent = resultOption.flopPercent ?: 0
        } else {
            existingRalreLia?.addOption(
                buildRalreLiaOptionFromResult(
                    resultOption,
                    userAnswer = userAnswer
                )
            )
        }
    }

    suspend fun getMultipleRalreLia(feedItemsIds: List<Int>): GenericResponse<List<RalreLiaResponse>>? {
        // a comma-separated list of integers
        return RalreLiaService.getRalreLiaResults(
            itemIds = feedItemsIds.joinToString(separator = ",")
        )
    }

    /**
     * stores the answer locally, posts it and returns the updated option states
     */
    suspend fun postRalreLiaAnswer(
        ralreLiaExistingData: RalreLiaData?,
        ralreLiaAnswer: RalreLiaAnswer,
    ): GenericResponse<RalreLiaData?> {

        // update the database with the answer
        val ralreLiaDao = RalreLiaDB.INSTANCE.ralreLiaDao()
        val existingRalreLia = ralreLiaDao.getTopFopById(ralreLiaAnswer.feedItemId).blockingGet()
        if (existingRalreLia != null) {
            existingRalreLia.options?.find { it.optionId == ralreLiaAnswer.optionId }
                ?.let { it.userResponse = ralreLiaAnswer.topOrFlop.ordinal }
                ?: existingRalreLia.addOption(buildOptionResult(ralreLiaAnswer))
            ralreLiaDao.insert(existingRalreLia)
        } else ralreLiaDao.insert(buildRalreLiaModel(ralreLiaAnswer))

        // now, save the answer through the network call
        val ralreLiaResponse = RalreLiaService.postRalreLiaResult(ralreLiaAnswer)

        // merge the returned results into the stored options
        if (ralreLiaResponse is SuccessResponse) {
            // The row is read again so a model inserted just above is picked up, since
            // existingRalreLia is null in that case. If the response has no feedItemId, the
            // answer's id is used.
            ralreLiaResponse.data?.let { ralreLiaSuccess ->
                val ralreLiaModel = ralreLiaDao.getTopFopById(ralreLiaSuccess.feedItemId
                    ?: ralreLiaAnswer.feedItemId).blockingGet()
                ralreLiaSuccess.ralreLiaResult?.forEach { resultOption ->
                    setOptionResult(
                        existingRalreLia = ralreLiaModel,
                        resultOption = resultOption,
                        ralreLiaAnswer = ralreLiaAnswer,
                    )
                }

                // The new results replace the caller's data so the rebuilt states show the updated
                // percentages.
                ralreLiaExistingData?.results = ralreLiaSuccess.ralreLiaResult
                ralreLiaDao.insert(ralreLiaModel)
            }
        }

        // This is returned as a success whatever the network outcome. The states come from the
        // locally stored votes, and opened = true leaves them unlocked.
        return SuccessResponse(
            buildRalreLiaStates(
                ralreLiaData = ralreLiaExistingData,
                feedItemId = ralreLiaAnswer.feedItemId,
                opened = true
            )
        )
    }

}
