/*
 * Runs after a feed page has been parsed and changes its items in place. First it fetches reaction
 * counts, poll, swiper and swing-o-meter results, and top-or-flop data for the item ids. Then it
 * collects the user's stored answers from the per-type repositories and hands them to
 * InteractiveItemsMapper. Each server call is made only when items of that type exist, and the
 * calls are independent, so one failure does not stop the others.
 */
package rtl2.whitelabel.core.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.net.FeedService
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.poll.PollRepository
import rtl2.whitelabel.core.quiz.QuizRepository
import rtl2.whitelabel.core.topOrFlop.TopOrFlopRepository
import rtl2.whitelabel.core.ranking.RankingRepository
import rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryDB
import rtl2.whitelabel.core.swiper.SwiperRepository
import rtl2.whitelabel.core.powerpoll.PowerPollRepository
import rtl2.whitelabel.core.powerpoll.data.PowerPollEntity

/**
 * Completes a loaded feed page: the reactions and the current results of its interactive items
 * from the servers, and the user's own answers from the local histories.
 */
object FeedFunctions {

    /**
     * Changes the items of the model in place and returns the same model. A failed request leaves
     * its part as the feed delivered it.
     */
    suspend fun mapReactionsAndUserAnswers(model: FeedResponseModel): FeedResponseModel {
        // When data is null the model comes back untouched. Items without an id are left out of
        // every request.
        val items = model.data ?: return model
        val ids = items.mapNotNull { it.id }
        // With no ids at all nothing below runs, not even setting the empty reactions.
        if (ids.isEmpty()) return model

        // Reactions: items without any get the empty set, which the server's counts then fill.
        val reactions = FeedService.getReactionsForIds(ids)
        // Empty reactions are set even when the request failed, so every item that had a null
        // reactionModel ends up with one.
        items.forEach { item ->
            if (item.reactionModel == null) item.setEmptyReactions()
            if (reactions is SuccessResponse) {
                // An item that is missing from the response gets updateReactions(null).
                item.updateReactions(reactions.data?.find { it.feedItemId == item.id })
            }
        }

        // Current results of polls, swipers and swing-o-meters
        val pollItems = items.filter { it.poll != null && it.id != null }
        if (pollItems.isNotEmpty()) {
            // This runs before the request and whatever its outcome.
            pollItems.forEach { it.poll?.generateEmptyResultsIfNeeded() }
            val pollResults = FeedService.getPollResults(pollItems.mapNotNull { it.id })
            if (pollResults is SuccessResponse) {
                // A poll that is missing from the response gets mergeResults(null).
                pollItems.forEach { item ->
                    item.poll?.mergeResults(pollResults.data?.find { it.feedItemId == item.id })
                }
            }
        }
        val swiperItems = items.filter { it.swiper != null && it.id != null }
        if (swiperItems.isNotEmpty()) {
            swiperItems.forEach { it.swiper?.generateEmptyResultsIfNeeded() }
            val swiperResults = FeedService.getSwiperResults(swiperItems.mapNotNull { it.id })
            if (swiperResults is SuccessResponse) {
                swiperItems.forEach { item ->
                    swiperResults.data?.find { it.feedItemId == item.id }?.results?.let {
                        // Unlike polls, a swiper with no matching entry or no results is left
                        // untouched.
                        item.swiper?.mergeResults(it)
                    }
                }
            }
        }
        val swingOMeterItems = items.filter { it.swingOMeter != null && it.id != null }
        if (swingOMeterItems.isNotEmpty()) {
            // There is no empty-result step for swing-o-meters. Their response is matched on its
            // id field, not on feedItemId.
            val swingOMeterResults = FeedService.getSwingOMeterResults(swingOMeterItems.mapNotNull { it.id })
            if (swingOMeterResults is SuccessResponse) {
                swingOMeterItems.forEach { item ->
                    swingOMeterResults.data?.find { it.id == item.id }?.let { result ->
                        item.swingOMeter?.data?.result = result
                    }
                }
            }
        }
        val topOrFlopItems = items.filter { it.topOrFlop != null && it.id != null }
        if (topOrFlopItems.isNotEmpty()) {
            // These come through TopOrFlopRepository rather than FeedService, and the result is
            // checked per item below.
            val topOrFlopResults = TopOrFlopRepository.getMultipleTopOrFlop(topOrFlopItems.mapNotNull { it.id })
            topOrFlopItems.forEach { item ->
                val data = item.topOrFlop?.data
                if (topOrFlopResults is SuccessResponse) {
                    topOrFlopResults.data?.find { it.feedItemId == item.id }?.let { data?.results = it.topOrFlopResult }
                }
                // Runs per item on the IO dispatcher after any server results were merged, and
                // also when the request failed.
                withContext(Dispatchers.IO) {
                    TopOrFlopRepository.buildTopOrFlopStates(data, item.id ?: 0, item.isOpened)
                }
            }
        }

        // The user's own answers
        val history = mutableListOf<UserResponseAction>()
        val quizHistory = mutableListOf<UserResponseAction>()
        val powerPollHistory = mutableListOf<PowerPollEntity>()
        items.forEach { item ->
            val id = item.id ?: return@forEach
            // Poll answers are keyed by the poll's own id, while the other types use the feed item
            // id.
            item.poll?.let { poll -> PollRepository.getHistoryModel(poll.id)?.let { history.add(it) } }
            if (item.quiz != null) history.addAll(QuizRepository.getHistoryModels(id))
            if (item.powerQuiz != null) quizHistory.addAll(QuizRepository.getHistoryModels(id))
            if (item.swiper != null) SwiperRepository.getHistoryModel(id)?.let { history.add(it) }
            if (item.ranking != null) RankingRepository.getRankingDBData(id)?.let { history.add(it) }
            if (item.powerPoll != null) powerPollHistory.addAll(PowerPollRepository.loadHistory(id))
        }
        if (swingOMeterItems.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                // This reads the whole swing-o-meter history table, not only these items' entries.
                // blockingGet waits for the RxJava result, which is why it runs on the IO
                // dispatcher.
                history.addAll(SwingOMeterHistoryDB.INSTANCE.swingOMeterHistoryDao().getAllSwingOMeterHistory().blockingGet())
            }
        }
        InteractiveItemsMapper.getUserActionResponse(model, history)
        // Both mappers receive the whole model; quiz and power-quiz answers go through separate
        // calls.
        InteractiveItemsMapper.getPowerQuizUserActionResponse(model, quizHistory)
        // Power-poll answers are mapped one item at a time. Each item is wrapped in a one-item
        // FeedResponseModel together with only its own entries, so the item with id 7 gets just
        // the entries whose feedId is 7.
        if (powerPollHistory.isNotEmpty()) {
            items.forEach { item ->
                val itemHistory = powerPollHistory.filter { it.feedId == item.id }
                if (itemHistory.isNotEmpty()) {
                    InteractiveItemsMapper.getPowerPollUserActionResponse(FeedResponseModel(mutableListOf(item)), itemHistory)
                }
            }
        }
        return model
    }
}
