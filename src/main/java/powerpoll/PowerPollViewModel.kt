/*
 * Runs a multi-question poll attached to a feed item and exposes each question, ready to show,
 * through LiveData. setFeedItem stores the item and its poll, then loadPollHistory fetches the
 * user's past answers and the server results, picks a start index and builds a PowerPollWrapper in
 * showPollQuestion. showNextPoll and showPreviousPoll move from the stored index. submitAnswer
 * posts the answer, sends the completion events once the poll is done and reloads everything
 * through the same path. setFeedItem must run first: until then, navigation shows nothing and
 * submitAnswer returns early.
 */
package powerpoll

import androidx.lifecycle.MutableLiveData
import app.resources.ResIds
import app.util.getFormattedString
import app.util.getString2
import app.util.launchSafely
import app.util.log.AppLog
import app.util.log.AppUtils
import listing.CountdownViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import powerpoll.data.PowerPollButtonsData
import powerpoll.data.PowerPollWrapper
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.feed.data.innernewsitem.PollData
import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption
import rtl2.whitelabel.core.feed.data.innernewsitem.PollResult
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.powerpoll.PowerPollRepository
import rtl2.whitelabel.core.powerpoll.data.PowerPoll
import rtl2.whitelabel.core.powerpoll.data.PowerPollEntity
import rtl2.whitelabel.core.powerpoll.data.PowerPollQuestion
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.emitLD

/**
 * Responsible for sending back to view the chosen answer identifier..
 * It will also let the view toggle between each available question and it's options.
 */
class PowerPollViewModel: CountdownViewModel() {

    /**
     * The question on screen. The view observes it, and submitAnswer reads its poll id to know
     * which question is being answered.
     */
    private val pollResultData = AppUtils.newLiveData<PowerPollWrapper>()
    /**
     * Title and image of the shown question. A null title is sent as an empty string.
     */
    private val questionTitleData = AppUtils.newLiveData<Pair<String, Any?>>()

    /**
     * The feed item whose id keys history, results and answers, and whose isOpened flag feeds
     * isItemUnopened.
     */
    private val feedItemData = AppUtils.newLiveData<FeedDataItem>()
    /**
     * The poll whose data list is the question list. Every index held here points into that list.
     */
    private val powerPollData = AppUtils.newLiveData<PowerPoll>()
    /**
     * Position of the shown question. Next and previous step from it, and it also drives the
     * progress text and isLastPoll.
     */
    private val pollIndexData = AppUtils.newLiveData<Int>()
    /**
     * The user's answers from the repository, matched to questions by list position.
     */
    private val pollHistoryData = AppUtils.newLiveData<List<PowerPollEntity>>()
    /**
     * Server results per question, looked up by questionId. loadSingleResult refills the list in
     * place, and submitAnswer appends to it.
     */
    private val questionsData = AppUtils.newLiveData<MutableList<PowerPollQuestion>>()

    /**
     * Builds the state of both buttons for the question at currentIndex, given whether that
     * question counts as answered.
     */
    private suspend fun computeButtonStates(
            currentIndex: Int,
            isAnswered: Boolean
    ): PowerPollButtonsData {

        // The next button starts disabled; only the conditions below enable it.
        var enableOrDisable = PowerPollButtonsData.ButtonState.DISABLED
        val overTime = isItemUnopened()
        val isAllAnswered = isPollCompleted()
        AppLog.debug("POWER-POLL STATES: overTIme: $overTime isAllAnswered: $isAllAnswered userAnswered: $isAnswered")
        // The next button is enabled for an unopened item, a completed poll or an answered
        // question. Otherwise it stays disabled.
        if (isItemUnopened()) {
            enableOrDisable = PowerPollButtonsData.ButtonState.ENABLED
        } else if (isPollCompleted() || isAnswered) {
            enableOrDisable = PowerPollButtonsData.ButtonState.ENABLED
        }

        // With four questions, lastIndex is 3, so index 3 gets the last-question text. With no
        // poll data the normal next text is used.
        val nextButtonTitle = powerPollData.value?.data?.let { data ->
            if (currentIndex == data.lastIndex) {
                getString2(ResIds.lastQuestionButtonText)
            } else {
                getString2(ResIds.nextQuestionButtonText)
            }
        } ?: getString2(ResIds.nextQuestionButtonText)

        // The previous button is hidden on the first question.
        val prevButtonState = if (currentIndex > 0) {
            PowerPollButtonsData.ButtonState.ENABLED
        } else {
            PowerPollButtonsData.ButtonState.HIDDEN
        }

        AppLog.debug("LOAD POLL BUTTONS STATES: $prevButtonState $enableOrDisable")
        // prevButtonText is not passed, so it keeps its default from PowerPollButtonsData.
        return PowerPollButtonsData(prevButtonState, enableOrDisable, nextButtonText = nextButtonTitle)
    }

    /**
     * Reads the stored feed item and poll at call time, so it reflects whatever setFeedItem last
     * stored. The repository decides completion from the feed id and the question list.
     */
    private suspend fun isPollCompleted(): Boolean {
        val feedItem = feedItemData.value
        // A missing feed item, id, poll or question list counts as completed, which enables the
        // next button and shows results.
        val feedId = feedItem?.id ?: return true
        val poll = powerPollData.value ?: return true
        val data = poll.data ?: return true
        return PowerPollRepository.isCompleted(feedId, data)
    }

    /**
     * An unopened item is treated like one whose results may be shown: it enables next, attaches
     * the user's choice in showPollQuestion, and makes loadPollHistory start at 0.
     */
    private fun isItemUnopened(): Boolean {
        // With no feed item this is false.
        val feedItem = feedItemData.value ?: return false
        return !feedItem.isOpened
    }

    /**
     * With no poll loaded and no poll passed in, the default argument throws IllegalAccessError.
     * An out-of-range index emits nothing.
     */
    private suspend fun showPollQuestion(
            index: Int,
            poll: PowerPoll = powerPollData.value ?: throw IllegalAccessError("No power poll!!"),
            userAnswered: Boolean = false
    ) {

        // getOrNull turns a negative or too-large index, or a null question list, into null, so
        // the let block below is skipped.
        val pollData = poll.data?.getOrNull(index)
        pollData?.let {

            val historyList = pollHistoryData.value
            val pollHistoryAtIndex = historyList?.getOrNull(index)
            // History is matched to questions by position, so an entry at the same index counts as
            // an answer to this question.
            val isAnswered = pollHistoryAtIndex != null || userAnswered
            val questionsList = questionsData.value
            // Results are matched by questionId, not by position. With no match, or no results
            // loaded, the percentage list is empty.
            val corresponding = questionsList?.firstOrNull { it.questionId == pollData.questionId }
            // Missing value, percent or optionId from the results become 0.
            val percentages = corresponding?.options?.map {
                PollResult(it.value ?: 0, it.percent ?: 0f, it.optionId ?: 0)
            }?.toMutableList() ?: mutableListOf()

            // Repackages the question as a Poll: the id comes from the question, the type from the
            // whole poll, and the data pairs the percentages with the question's options.
            val questionData = Poll()
            questionData.id = pollData.questionId
            questionData.type = poll.type
            questionData.data = PollData(percentages, pollData.options)

            val qTitle = pollData.question
            // Buttons use the same isAnswered as the result check below, so the next button is
            // enabled whenever the user's choice is attached.
            val buttons = computeButtonStates(index, isAnswered)
            val wrapper = PowerPollWrapper(qTitle, questionData, buttons)
            val isAllAnswered = isPollCompleted()

            // The user's choice is attached when results may be shown. With no history entry at
            // this index, the option id is -1.
            if (isAllAnswered || isItemUnopened() || isAnswered) {
                val userOptionId = pollHistoryAtIndex?.pollAnsweredOptionId ?: -1
                wrapper.answeredResult = PollResult(0, 0f, userOptionId)
            }

            // The index is emitted last and only for a question that exists. This is the value
            // that next and previous step from.
            emitLD(pollResultData, wrapper)
            emitLD(questionTitleData, Pair(qTitle ?: "", pollData.image))
            emitLD(pollIndexData, index)
        }
    }

    /**
     * Loads history and results for itemId, then shows the chosen question. userAnswered is true
     * only on the call from submitAnswer.
     */
    private suspend fun loadPollHistory(itemId: Int, poll: PowerPoll, userAnswered: Boolean = false) {

        val history = PowerPollRepository.loadHistory(itemId)
        emitLD(pollHistoryData, history)
        // Empty history starts at 0. After an answer, or on an unfinished poll, it shows the last
        // answered entry (three entries give index 2). A completed poll starts again at 0.
        val index = when {
            history.isEmpty() -> 0
            userAnswered -> history.lastIndex
            isItemUnopened() -> 0
            !isPollCompleted() -> history.lastIndex
            else -> 0
        }
        // Emitted before showPollQuestion runs, which emits it again when a question exists at
        // that index.
        emitLD(pollIndexData, index)
        // Results load before the question is shown, so its percentages are available.
        loadSingleResult(itemId)
        showPollQuestion(index, poll, userAnswered)
    }

    /**
     * The lambda is read once, inside the coroutine, so it sees the index current at that moment.
     * With three questions, next from index 1 gives 2 and is shown; next from 2 gives 3 and is
     * ignored.
     */
    private suspend fun showPollAtIndexIfValid(userAnswered: Boolean = false, msg: () -> Int) {

        val localPollIndex = msg.invoke()
        AppLog.debug("LOAD POLL INDEX: $localPollIndex")
        // The index lambda returns -1 when no index is set. Values at or past the question count
        // are also ignored.
        if (localPollIndex > -1) {
            val surveyDataSize = powerPollData.value?.data?.size ?: 0
            if (localPollIndex < surveyDataSize) {
                // Reaching here means powerPollData holds a poll with data, so the default poll
                // argument does not throw.
                showPollQuestion(localPollIndex, userAnswered = userAnswered)
            }
        }
    }

    /**
     * Fetches the per-question results for the feed item idNews. Only a SuccessResponse with data
     * changes questionsData.
     */
    private suspend fun loadSingleResult(idNews: Int) {

        val response = PowerPollRepository.getSinglePowerPollResult(idNews)
        if (response is SuccessResponse && response.data != null) {
            // LiveData.value may only be set on the main thread, hence the switch to
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                // The list is cleared and refilled in place, so the stored reference stays the
                // same. A failed response keeps the previous results.
                if (questionsData.value == null) {
                    questionsData.value = mutableListOf()
                }
                questionsData.value?.clear()
                // A response without questions leaves the list cleared but not null.
                val questions = response.data?.questions ?: mutableListOf()
                if (questions.isNotEmpty()) {
                    questionsData.value?.addAll(questions)
                }
            }
        }
    }

    /**
     * Exposes the mutable LiveData itself; the view observes it for each new question.
     */
    fun getPollResultDataValue(): MutableLiveData<PowerPollWrapper> {
        return pollResultData
    }

    /**
     * Exposes the title and image pair for the header.
     */
    fun getQuestionTitleData(): MutableLiveData<Pair<String, Any?>> {
        return questionTitleData
    }

    fun getPollProgressText(): String {
        // The position is shown 1-based: index 2 of 5 questions gives 3 and 5. Unset values fall
        // back to 1 of 1.
        val index = pollIndexData.value?.inc() ?: 1
        val total = powerPollData.value?.data?.size ?: 1
        return getFormattedString(ResIds.pollProgressFormat, index, total)
    }

    /**
     * Compares the stored index with the last index of the question list. Index 3 of four
     * questions gives true.
     */
    fun isLastPoll(): Boolean {
        // If both the index and the poll data are unset, null equals null and this returns true.
        return pollIndexData.value == powerPollData.value?.data?.lastIndex
    }

    /**
     * Moves one question forward. userAnswered is false here, so answered state comes only from
     * history.
     */
    fun showNextPoll() {
        launchSafely(this) {
            showPollAtIndexIfValid {
                // With no index stored the lambda gives -1, and nothing is shown.
                pollIndexData.value?.inc() ?: -1
            }
        }
    }

    /**
     * Entry point of the screen. The work runs in a coroutine, so the poll appears only after the
     * repository calls return.
     */
    fun setFeedItem(feedItem: FeedDataItem) {
        launchSafely(this) {
            // An item without powerPoll stops here and leaves the earlier item and poll in place.
            val poll = feedItem.powerPoll ?: return@launchSafely
            // Both values are set before the history loads, because the index choice and button
            // states read them.
            withContext(Dispatchers.Main) {
                feedItemData.value = feedItem
                powerPollData.value = poll
            }
            // A missing id is passed as -1.
            loadPollHistory(feedItem.id ?: -1, poll)
        }
    }

    /**
     * Moves one question back. From index 0 the lambda gives -1, and nothing is shown.
     */
    fun showPreviousPoll() {
        launchSafely(this) {
            // Going back passes userAnswered as true, so earlier questions are shown with results.
            showPollAtIndexIfValid(true) {
                pollIndexData.value?.dec() ?: -1
            }
        }
    }

    /**
     * Posts pollOption for the shown question, then refreshes history, results and the shown
     * question.
     */
    fun submitAnswer(pollOption: PollOption) {
        launchSafely(this) {
            val feedItem = feedItemData.value ?: return@launchSafely
            val itemId = feedItem.id ?: return@launchSafely
            // The answer goes to the question currently on screen.
            val powerPoll = pollResultData.value?.poll ?: return@launchSafely
            // The question id is the Poll id, which showPollQuestion set from the question's
            // questionId.
            val response = PowerPollRepository.postAnswer(itemId, powerPoll.id, pollOption.id)
            // A failed post adds nothing here but still goes on to the completion check and the
            // reload below.
            if (response is SuccessResponse) {
                withContext(Dispatchers.Main) {
                    response.data?.let {
                        if (questionsData.value == null) {
                            questionsData.value = mutableListOf()
                        }
                        questionsData.value?.add(it)
                    }
                }
            }

            // Completion is checked after the answer is posted. The first history entry then
            // becomes the data source, and score and user action are sent once the poll is done.
            if (isPollCompleted()) {
                // History is fetched again here because the answer just posted may have completed
                // the poll.
                val history = PowerPollRepository.loadHistory(itemId)
                if (history.isNotEmpty()) {
                    // Only the first entry is used as the data source, for the user response
                    // action, the user action and the score.
                    history.first().let {
                        val localFeedItem = feedItemData.value ?: return@launchSafely
                        InteractiveItemsMapper.setDataSource(it, localFeedItem)
                        localFeedItem.id?.let { id ->
                            localFeedItem.addUserResponseAction(it)
                            // Publishes the updated item, then the user action, then posts the
                            // score. For id 42, the score id is the string "42".
                            FeedRepository.feedItemUpdateBS.onNext(localFeedItem)
                            AppController.userActionBus.onNext(UserAction(it, id))
                            ScoreRepository.postAddScore(
                                ScoreRepository.ScoreType.POWER_POLL,
                                id.toString()
                            )
                        }
                    }
                }
            }
            // Without a stored poll the coroutine ends here, and nothing is reloaded.
            val loadedPowerPoll = powerPollData.value ?: return@launchSafely
            // Reloading with userAnswered set keeps the just-answered question on screen with its
            // results.
            loadPollHistory(itemId, loadedPowerPoll, true)
        }
    }
}
