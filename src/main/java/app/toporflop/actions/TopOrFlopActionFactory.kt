/*
 * Builds the two actions that TopOrFlopActions.handleTopOrFlopAction dispatches. Answer actions
 * wrap the item's id, the chosen answer and its type in a TopOrFlopAnswer, and swipe actions carry
 * only the item.
 */
package app.toporflop.actions

import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopAnswer
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopType

object TopOrFlopActionFactory {

    /**
     * The action starts with no navigation event. It is a var, so callers can set it later.
     */
    fun createAnswerAction(feedDataItem: FeedDataItem, answer: Int, topOrFlopAnswerType: TopOrFlopType): TopOrFlopAnswerAction {
        // A feed item without an id is answered under id 0.
        val topOrFlopAnswer = TopOrFlopAnswer(feedDataItem.id ?: 0, answer, topOrFlopAnswerType)
        return TopOrFlopAnswerAction(feedDataItem, topOrFlopAnswer)
    }

    fun createSwipeAction(feedDataItem: FeedDataItem): TopOrFlopSwipeAction {
        return TopOrFlopSwipeAction(feedDataItem)
    }
}
