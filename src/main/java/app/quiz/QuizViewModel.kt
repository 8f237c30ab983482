/*
 * Runs a quiz screen for a feed item that is either a single quiz with one question or a power
 * quiz with several. loadFeedItem picks the mode and fills the question list, loadHistory restores
 * stored answers, submitAnswer records a new answer, and advancePowerQuiz moves to the next
 * question. Answers are stored as QuizHistoryModel rows through QuizRepository, attached to the
 * feed item as a user response and published on FeedRepository.feedItemUpdateBS, and points go to
 * ScoreRepository. loadFeedItem is expected to run first, because the other entry points read the
 * currentItem, userActionType and quizDataList it sets, and all of them share the counters below.
 */
package app.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import listing.CountdownViewModel
import app.feed.items2.TeaserTrackingEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.ResIdsJ
import app.tracking.TrackingSync
import app.util.getFormattedString
import app.util.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.QuizData
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.quiz.QuizRepository
import rtl2.whitelabel.core.quiz.db.QuizHistoryModel
import rtl2.whitelabel.core.scoring.ScoreRepository

class QuizViewModel : CountdownViewModel() {

    var currentItem: FeedDataItem? = null
        private set

    var currentIndex = 0
        private set
    /**
     * Counts correct answers, whether loaded from history or submitted; for a power quiz it is
     * passed to InteractiveItemsMapper.setPowerQuizDataSource with quizCount.
     */
    var correctCount: Int = 0
    /**
     * Compared with quizCount to decide when a power quiz is fully answered and its pending
     * answers are flushed.
     */
    var answeredCount: Int = 0
    var userActionType: UserActionType = UserActionType.DEFAULT
        private set

    private val quizRepository = QuizRepository

    private val historyLiveData = MutableLiveData<QuizHistoryModel?>()
    val liveData: LiveData<QuizHistoryModel?> get() = historyLiveData

    /**
     * Holds one entry for a quiz and one entry per question for a power quiz.
     */
    private val quizDataList = mutableListOf<QuizData>()
    val quizCount: Int get() = quizDataList.size

    val currentQuiz: QuizData? get() = quizDataList.getOrNull(currentIndex)
    val correctAnswer: Int get() = quizDataList.getOrNull(currentIndex)?.correctAnswer ?: 0

    /**
     * Reads the last question, so for a power quiz it never follows currentIndex; with an empty
     * list getOrNull(-1) is null and the item's own image is used.
     */
    val imageUrl: String?
        get() = quizDataList.getOrNull(quizCount - 1)?.imageUrl ?: currentItem?.image

    val question: String?
        get() = quizDataList.getOrNull(quizCount - 1)?.question

    /**
     * Turns the zero-based index into a one-based position: index 0 of 3 questions passes 1 and 3
     * to the format string.
     */
    fun progressText() = getFormattedString(ResIdsJ.quiz_question_reached, currentIndex + 1, quizCount)

    /**
     * LiveData.value may only be set on the main thread, so the write is switched there from the
     * coroutine.
     */
    private suspend fun postHistoryValue(value: QuizHistoryModel?) = withContext(Dispatchers.Main) { historyLiveData.value = value }

    private val pendingHistory = ArrayList<QuizHistoryModel>()

    /**
     * Set when the stored history already answers every question of the power quiz, so it was
     * scored on an earlier visit and is not scored again.
     */
    private var completed = false

    private fun isCompleted() = completed

    // Power quiz answers are held back until every question has been answered
    private fun collectHistory(history: QuizHistoryModel) {
        pendingHistory.add(history)
        answeredCount++
        if (answeredCount == quizCount) {
            pendingHistory.forEach { submitHistoryModel(it) }
        }
    }

    /**
     * A quiz answer is stored, scored and tracked at once; a power-quiz answer is held back until
     * the rest are answered.
     */
    fun submitAnswer(answerId: Int) {
        launchSafely {
            val itemId = currentItem?.id ?: return@launchSafely
            val history = QuizHistoryModel().apply {
                quizId = itemId
                quizUserResponse = answerId
                quizUserActionType = userActionType.ordinal
                questionId = currentIndex
            }
            if (UserActionType.QUIZ == userActionType) {
                answeredCount++
                submitHistoryModel(history)
                awardQuiz()
                showResultNotification(false)
            } else {
                collectHistory(history)
            }
            if (answerId == currentQuiz?.correctAnswer) correctCount++ else Unit
        }
    }

    /**
     * Writes the row, binds it as an interactive action, then publishes the updated item when the
     * quiz is a single quiz or every power-quiz question is answered.
     */
    private fun submitHistoryModel(history: QuizHistoryModel) {
        launchSafely {
            val itemId = currentItem?.id ?: return@launchSafely
            val current = currentItem ?: return@launchSafely

            quizRepository.insertHistoryModel(history)
            bindInteractiveAction(history, current)

            // During a power-quiz flush answeredCount already equals quizCount, so each flushed
            // answer adds its own response action and publishes the item.
            if (userActionType == UserActionType.QUIZ || answeredCount == quizCount) {
                val action = if (userActionType == UserActionType.QUIZ) {
                    UserAction(history, itemId)
                } else {
                    InteractiveItemsMapper.setPowerQuizDataSource(history, correctCount, quizCount)
                    UserAction(history, itemId)
                }
                current.addUserResponseAction(action.userResponse)
                FeedRepository.feedItemUpdateBS.onNext(current)
            }
        }
    }

    /**
     * An empty or null history posts null so observers show an unanswered quiz.
     */
    fun loadHistory(itemId: Int) {
        launchSafely {
            val historyList = quizRepository.getHistoryModels(itemId)
            if (historyList.isNullOrEmpty()) {
                postHistoryValue(null)
                return@launchSafely
            }

            // For a single quiz the first stored row is taken as its answer.
            var lastHistory = historyList[0]
            if (userActionType == UserActionType.QUIZ) {
                postHistoryValue(lastHistory)
            }

            // The counts are reset so that reloading does not add the same answers twice.
            correctCount = 0
            answeredCount = 0
            if (userActionType == UserActionType.POWER_QUIZ) {
                // Example: with questions 0 to 2 and stored rows for questions 0 and 1,
                // answeredCount ends at 2, currentIndex at 1 and lastHistory at the row for
                // question 1.
                quizDataList.forEachIndexed { index, quizData ->
                    historyList.forEach { item ->
                        if (item.questionId == index) {
                            if (item.quizUserResponse == quizData.correctAnswer) correctCount++ else Unit
                            answeredCount++
                            currentIndex = index
                            lastHistory = item
                        }
                    }
                }
                // An empty question list is never treated as completed.
                completed = quizCount > 0 && answeredCount >= quizCount
                postHistoryValue(lastHistory)
            }
        }
    }

    /**
     * Moving past the last question awards the power quiz once, unless loadHistory found it
     * already fully answered.
     */
    fun advancePowerQuiz() {
        launchSafely {
            val powerQuiz = currentItem?.powerQuiz ?: return@launchSafely
            val itemId = currentItem?.id ?: return@launchSafely
            // Caps currentIndex at the question count; with three questions it can reach 3, one
            // past the last, which triggers the award check below.
            if (currentIndex >= (powerQuiz.data?.size ?: 0)) return@launchSafely
            currentIndex++
            postHistoryValue(null)

            if (currentIndex == quizCount && !isCompleted()) {
                awardPowerQuiz()
            }
        }
    }

    private fun bindInteractiveAction(action: UserResponseAction, item: FeedDataItem) {
        InteractiveItemsMapper.setDataSource(action, item)
    }

    /**
     * The score call only runs when the item id converts to an Int, but the tracking event is sent
     * in any case.
     */
    private fun awardPowerQuiz() {
        currentItem?.id?.toInt()?.let { ScoreRepository.postAddScore(ScoreRepository.ScoreType.POWER_QUIZ, "$it") }
        showResultNotification(true)
    }

    private fun awardQuiz() {
        currentItem?.id?.toInt()?.let { ScoreRepository.postAddScore(ScoreRepository.ScoreType.QUIZ, "$it") }
    }

    /**
     * Falls back to an empty FeedDataItem when no item is loaded, so an event is still built.
     */
    private fun showResultNotification(isPowerQuiz: Boolean) {
        if (isPowerQuiz) {
            val addQuizItemToTracking = TeaserTrackingEvent(currentItem ?: FeedDataItem(), screenName = "Power Quiz")
            TrackingSync.track(addQuizItemToTracking)
        } else {
            val navToNotificationScreen = TeaserTrackingEvent(currentItem ?: FeedDataItem(), navigationEvent = NavigationEvent(ScreenName.MAIN, PageType.NEWS_QUIZ))
            TrackingSync.track(navToNotificationScreen)
        }
    }

    /**
     * Holds the openUntil date of the loaded quiz, or an empty string when it has none.
     */
    private var date: String = ""

    fun getDate() = date

    /**
     * An item that is neither a quiz nor a power quiz leaves the list empty, while userActionType
     * and date keep their earlier values.
     */
    fun loadFeedItem(item: FeedDataItem) {
        currentItem = item
        quizDataList.clear()
        if (item.type?.slug == FeedType.QUIZ && item.quiz != null) {
            val quiz = item.quiz
            date = quiz?.openUntil?.date ?: ""
            userActionType = UserActionType.QUIZ
            quiz?.data?.let { quizDataList.add(it) } ?: Unit
        } else if (item.type?.slug == FeedType.POWER_QUIZ && item.powerQuiz != null) {
            val powerQuiz = item.powerQuiz
            date = powerQuiz?.openUntil?.date ?: ""
            userActionType = UserActionType.POWER_QUIZ
            powerQuiz?.data?.let { quizDataList.addAll(it) } ?: Unit
        }
    }

    /**
     * Drops answers still waiting for the power quiz to be finished.
     */
    override fun onCleared() {
        pendingHistory.clear()
        super.onCleared()
    }
}
