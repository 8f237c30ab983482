package app.ralrelia.actions

import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.ralreLia.data.RalreLiaAnswer
import rtl2.whitelabel.core.ralreLia.data.RalreLiaType

object RalreLiaActionFactory {

    /**
     * The action starts with no navigation event. It is a var, so callers can set it later.
     */
    fun createAnswerAction(feedDataItem: FeedDataItem, answer: Int, ralreLiaAnswerType: RalreLiaType): RalreLiaAnswerAction {
        // A feed item without an id is answered under id 0.
        val ralreLiaAnswer = RalreLiaAnswer(feedDataItem.id ?: 0, answer, ralreLiaAnswerType)
        return RalreLiaAnswerAction(feedDataItem, ralreLiaAnswer)
    }

    fun createSwipeAction(feedDataItem: FeedDataItem): RalreLiaSwipeAction {
        return RalreLiaSwipeAction(feedDataItem)
    }
}
