/*
 * Attaches stored user answers to the items of a feed response and builds the result data source
 * each answer displays. getUserActionResponse, getPowerQuizUserActionResponse and
 * getPowerPollUserActionResponse walk the feed's items and match history entries to an item by id.
 * For a match they build a data source, mostly through setDataSource, which branches on the action
 * type, and then attach the action to the item. Feed items and actions are changed in place, and
 * the swiper path also reorders and can shorten the item's swiper options and results.
 */
package rtl2.whitelabel.core.interactive

import androidx.core.util.Pair
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.feed.data.innernewsitem.PollData
import rtl2.whitelabel.core.feed.data.innernewsitem.Quiz
import rtl2.whitelabel.core.feed.data.innernewsitem.QuizData
import rtl2.whitelabel.core.feed.data.innernewsitem.Ranking
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeter
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterOption
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterResult
import rtl2.whitelabel.core.feed.data.innernewsitem.Swiper
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperData
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperOption
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperResult
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.poll.PollQuizResultDataSource
import rtl2.whitelabel.core.poll.PowerQuizResultDataSource
import rtl2.whitelabel.core.powerpoll.PowerPollDataSource
import rtl2.whitelabel.core.powerpoll.data.PowerPollEntity
import rtl2.whitelabel.core.quiz.db.QuizHistoryModel
import rtl2.whitelabel.core.ranking.RankingDataSource
import rtl2.whitelabel.core.swingometer.SwingDirection
import rtl2.whitelabel.core.swingometer.SwingOMeterDataItem
import rtl2.whitelabel.core.swingometer.SwingOMeterDataSource
import rtl2.whitelabel.core.swiper.SwiperDataItem
import rtl2.whitelabel.core.swiper.SwiperDataSource
import rtl2.whitelabel.core.swiper.db.SwiperHistoryModel
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Holds no state; every function works only on the arguments it is given.
 */
object InteractiveItemsMapper {

    fun getUserActionResponse(
        feedResponseModel: FeedResponseModel,
        historyModels: List<UserResponseAction>
    ): FeedResponseModel {
        // Each item uses only the first history entry whose actionId equals its id, and items with
        // a null id never match. The same model instance is returned, changed in place.
        feedResponseModel.data?.forEach { item ->
            historyModels.find { item.id != null && it.actionId == item.id }?.let { action ->
                if (action.type == UserActionType.SWIPER) {
                    // Swiper entries are attached only after setDataForSwiper checks them, so a
                    // swiper answer can be dropped while other types are always attached.
                    setDataForSwiper(item, action)
                } else {
                    setDataSource(action, item)
                    item.addUserResponseAction(action)
                }
            }
        }
        return feedResponseModel
    }

    fun setDataSource(
        action: UserResponseAction,
        data: FeedDataItem
    ) {
        // Action types not listed here leave the action without a new data source.
        when (action.type) {
            UserActionType.QUIZ -> {
                // A missing quiz falls back to an empty Quiz, which gives an empty answer text and
                // QUIZ_INCORRECT.
                val quiz = data.quiz ?: Quiz()
                action.setDataSource(
                    PollQuizResultDataSource(
                        getQuizAnswer(quiz.data),
                        getQuizResultType(
                            quiz.data,
                            action
                        )
                    )
                )
            }
            UserActionType.POLL -> {
                // For a poll, "correct" means the user picked the option with the most votes.
                val poll = data.poll ?: Poll()
                action.setDataSource(
                    PollQuizResultDataSource(
                        getPollAnswer(poll.data),
                        getPollResultType(poll.data, action)
                    )
                )
            }
            UserActionType.SWING_O_METER -> {
                // Swing-o-meter, swiper and ranking sources are set only when the item carries
                // that object; otherwise setDataSource is not called.
                data.swingOMeter?.let {
                    action.setDataSource(
                        getSwingOMeterDataSource(
                            it,
                            action
                        )
                    )
                }
            }
            UserActionType.SWIPER -> {
                data.swiper?.let { action.setDataSource(getSwiperDataSource(it)) }
            }
            UserActionType.RANKING -> {
                // getRankingDataSource returns null when the ranking has no data, and that null is
                // passed on to setDataSource.
                data.ranking?.let { action.setDataSource(getRankingDataSource(it)) }
            }
            // The power poll source is built without any data from the feed item.
            UserActionType.POWER_POLL -> action.setDataSource(getPowerPollDataSource())
            else -> {
            }
        }
    }

    private fun getPowerPollDataSource(): PowerPollDataSource {
        return PowerPollDataSource()
    }

    private fun getPollAnswer(data: PollData?): String {
        val maxVotedPollId = getMaxVotedPollId(data)
        // Example: results id 3 with 10 votes and id 5 with 4 votes give the text of option 3, or
        // "" if no option has id 3.
        return data?.options?.find { it.id == maxVotedPollId }?.text ?: ""
    }

    private fun getQuizAnswer(data: QuizData?): String {
        return data?.options?.find { it.id == data.correctAnswer }?.text ?: ""
    }

    private fun getPollResultType(data: PollData?, action: UserResponseAction): ResultType {
        return if (getMaxVotedPollId(data) == action.userResponseActionId)
            ResultType.POLL_CORRECT else ResultType.POLL_INCORRECT
    }

    private fun getMaxVotedPollId(data: PollData?): Int {
        // maxByOrNull returns the first result on a tie, so votes 10 for id 3 and 10 for id 5 give
        // 3. With no data or results the id is 0.
        return data?.results?.maxByOrNull { it.votes }?.id ?: 0
    }

    private fun getQuizResultType(data: QuizData?, action: UserResponseAction): ResultType {
        return if (data != null && data.correctAnswer == action.userResponseActionId) {
            ResultType.QUIZ_CORRECT
        } else {
            ResultType.QUIZ_INCORRECT
        }
    }

    private fun getRankingDataSource(ranking: Ranking): RankingDataSource? {
        val rankingData = ranking.data ?: return null
        val dataSource = RankingDataSource()
        val options = rankingData.options
        val ranks = rankingData.result?.ranking
        // The first id in the result ranking is taken as the top rank and the last as the low
        // rank.
        val topRankId = ranks?.firstOrNull()
        val lowRankId = ranks?.lastOrNull()
        // If the ids or the options are missing, an empty RankingDataSource with its default
        // values is returned.
        if (topRankId != null && lowRankId != null && options != null) {
            var topRankSwingOMeterOption: RankingOption? = null
            var lowRankSwingOMeterOption: RankingOption? = null
            for (option in options) {
                if (option.id == topRankId) {
                    topRankSwingOMeterOption = option
                } else if (option.id == lowRankId) {
                    lowRankSwingOMeterOption = option
                }
            }
            dataSource.topRankOption = topRankSwingOMeterOption
            dataSource.lowRankOption = lowRankSwingOMeterOption
            dataSource.numOfItems = options.size
        }
        return dataSource
    }

    private fun getSwingOMeterDataSource(
        swingOMeter: SwingOMeter,
        userResponseAction: UserResponseAction?
    ): SwingOMeterDataSource {
        val options = swingOMeter.data?.options
        val result = swingOMeter.data?.result ?: SwingOMeterResult()
        // The first option is the left side and the second the right; missing ones become empty
        // options.
        val leftOption = options?.getOrNull(0) ?: SwingOMeterOption()
        val rightOption = options?.getOrNull(1) ?: SwingOMeterOption()
        // The leaning side gets round(|value| * 50) + 50. For value -0.4 that is 70, so left gets
        // 70 and right 30. For 0.4 left gets 30 and right 70. For 0 both get 50.
        val rightOptionPercentage = ((abs(result.value) * 50).roundToInt()) + 50
        val leftOptionPercentage = if (result.value < 0) rightOptionPercentage else 100 - rightOptionPercentage
        val rightOptionPercentageUpdated = if (result.value > 0) rightOptionPercentage else 100 - rightOptionPercentage

        // A side is marked selected only when the user's swing matches the side the result leans
        // to, so at value 0 neither side is selected.
        val isSelectedLeft = result.value < 0 && userResponseAction != null && userResponseAction.userResponseActionId == SwingDirection.SWING_LEFT
        val isSelectedRight = result.value > 0 && userResponseAction != null && userResponseAction.userResponseActionId == SwingDirection.SWING_RIGHT

        val leftItem = generateOption(
            leftOption,
            leftOptionPercentage,
            isSelectedLeft
        )
        val rightItem = generateOption(
            rightOption,
            rightOptionPercentageUpdated,
            isSelectedRight
        )
        return SwingOMeterDataSource(leftItem, rightItem)
    }

    private fun generateOption(
        option: SwingOMeterOption,
        percentage: Int,
        selected: Boolean
    ): SwingOMeterDataItem {
        return SwingOMeterDataItem(
            option.text,
            option.image,
            percentage,
            selected
        )
    }

    private fun getSwiperDataSource(swiper: Swiper?): SwiperDataSource {
        // Sorting first makes the first and last options the two extremes of the answer counts.
        sortSwiperResults(swiper)
        val swiperData = swiper?.data ?: SwiperData()
        val swiperOptions = swiperData.options ?: ArrayList()
        // After sorting, the last option has the largest right-over-left lead and becomes the HOT
        // item with answerRight. The first option becomes the NOT item with answerLeft.
        val (titleRight, imageRight) = swiperOptions.lastOrNull() ?: SwiperOption()
        val (titleLeft, imageLeft) = swiperOptions.firstOrNull() ?: SwiperOption()
        val swiperItemRight = SwiperDataItem(
            SwiperHistoryModel.SwiperResult.HOT, titleRight, imageRight, swiper?.answerRight ?: ""
        )
        val swiperItemLeft = SwiperDataItem(
            SwiperHistoryModel.SwiperResult.NOT, titleLeft, imageLeft, swiper?.answerLeft ?: ""
        )
        return SwiperDataSource(swiperItemRight, swiperItemLeft)
    }

    private fun setDataForSwiper(
        feedDataItem: FeedDataItem,
        action: UserResponseAction
    ) {
        // This is an unchecked cast: a SWIPER action that is not a SwiperHistoryModel throws
        // ClassCastException.
        action as SwiperHistoryModel
        val candidatesCount = action.candidatesList ?: return
        val swiperCount = feedDataItem.swiper?.data?.options ?: return
        // The counts are compared before setDataSource sorts the swiper, and that sort can shorten
        // the option list.
        val isValidData = candidatesCount.size == swiperCount.size
        if (isValidData) {
            setDataSource(action, feedDataItem)
            feedDataItem.addUserResponseAction(action)
        }
    }

    fun sortSwiperResults(swiper: Swiper?) {
        val items = ArrayList<Pair<SwiperOption?, SwiperResult?>>()
        val data = swiper?.data ?: SwiperData()
        // With no results, the options keep their order and are not replaced.
        if (data.results.isNullOrEmpty()) return
        data.results?.let { results ->
            if (results.isNotEmpty()) {
                // Options and results are paired by index. Options without a result at the same
                // index, and results beyond the option count, are dropped when the lists are
                // replaced below.
                data.options?.forEachIndexed { index, swiperOption ->
                    if (index < results.size) {
                        items.add(Pair(swiperOption, results[index]))
                    }
                }
            }
        }
        // Descending by the difference of left and right answer counts
        items.sortWith(Comparator { p1, p2 ->
            val right2 = p1.second?.run { answerLeftCount - answerRightCount } ?: 0
            val right1 = p2.second?.run { answerLeftCount - answerRightCount } ?: 0
            // Comparing p2 with p1 gives the descending order. For example, A (left 5, right 1) =
            // 4, B (2, 6) = -4 and C (3, 3) = 0 sort as A, C, B. The sort is stable, so ties keep
            // their option order.
            right1.compareTo(right2)
        })
        val sortedOptions = ArrayList<SwiperOption>()
        val sortedResults = ArrayList<SwiperResult>()
        items.forEach { pair ->
            pair.first?.let { sortedOptions.add(it) }
            pair.second?.let { sortedResults.add(it) }
        }
        // The swiper's own data is overwritten, so the feed item keeps the new order and length.
        data.options = sortedOptions
        data.results = sortedResults
    }

    fun setPowerQuizDataSource(
        action: UserResponseAction,
        correctAnswersCount: Int,
        questionCount: Int
    ) {
        // One or more correct answers already counts as QUIZ_CORRECT.
        action.setDataSource(
            PowerQuizResultDataSource(
                correctAnswersCount, questionCount,
                if (correctAnswersCount > 0)
                    ResultType.QUIZ_CORRECT else ResultType.QUIZ_INCORRECT
            )
        )
    }

    fun getPowerQuizUserActionResponse(
        feedResponseModel: FeedResponseModel,
        historyModels: List<UserResponseAction>
    ): FeedResponseModel {
        // sortedBy is stable, so entries that share an actionId keep their order from
        // historyModels. That order is the one matched to the questions.
        val quizHistory = historyModels.filterIsInstance<QuizHistoryModel>()
            .sortedBy { it.actionId }

        feedResponseModel.data?.forEach { item ->
            item.powerQuiz?.let { quiz ->
                val quizData = quiz.data?.sortedBy { it.id } ?: return@let
                var questionsCompleted = 0
                var correctQuestionsCompleted = 0
                var currentQuizIndex = 0
                var historyItem: QuizHistoryModel? = null
                // Match the history entries of this item to its questions in order
                for (history in quizHistory) {
                    if (item.id == null || history.actionId != item.id) {
                        continue
                    }
                    // History entries beyond the number of questions are ignored.
                    if (currentQuizIndex >= quizData.size) {
                        break
                    }
                    if (quizData[currentQuizIndex].correctAnswer == history.userResponseActionId) {
                        correctQuestionsCompleted++
                    }
                    questionsCompleted++
                    currentQuizIndex++
                    historyItem = history
                }
                // Example: with 3 questions and 3 entries, where the first and third match
                // correctAnswer, the last entry is attached with 2 of 3 and QUIZ_CORRECT. With
                // only 2 entries nothing is attached. An empty question list never attaches,
                // because the loop breaks before setting historyItem.
                if (historyItem != null && quizData.size == questionsCompleted) {
                    setPowerQuizDataSource(
                        historyItem,
                        correctQuestionsCompleted,
                        quizData.size
                    )
                    item.addUserResponseAction(historyItem)
                }
            }
        }
        return feedResponseModel
    }

    fun getPowerPollUserActionResponse(
        feedResponseModel: FeedResponseModel,
        historyModels: List<PowerPollEntity>
    ): FeedResponseModel {
        // Without history nothing can match, so the model is returned unchanged.
        if (historyModels.isEmpty()) return feedResponseModel
        feedResponseModel.data?.forEach { item ->
            item.powerPoll?.data?.size?.let { pollSize ->
                if (pollSize > 0) {
                    // An entry is attached only when the item has exactly as many entries as poll
                    // questions; fewer or more leaves the item untouched.
                    val counted = historyModels.count { it.feedId == item.id }
                    if (counted == pollSize) {
                        // The first matching entity stands for the whole power poll, and
                        // setDataSource picks the source from that entity's own type.
                        val historyItem = historyModels.first { it.feedId == item.id }
                        setDataSource(historyItem, item)
                        item.addUserResponseAction(historyItem)
                    }
                }
            }
        }
        return feedResponseModel
    }
}
