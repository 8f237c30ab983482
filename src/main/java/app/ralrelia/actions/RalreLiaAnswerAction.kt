package app.ralrelia.actions

import app.navigation.NavigationEvent
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.ralreLia.data.RalreLiaAnswer

/**
 * navigationEvent counts in equals and hashCode, so setting it changes both.
 */
data class RalreLiaAnswerAction(
    private val feedDataItem: FeedDataItem,
    val ralreLiaAnswer: RalreLiaAnswer,
    var navigationEvent: NavigationEvent? = null) : RalreLiaAction(feedDataItem)
