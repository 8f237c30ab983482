/*
 * An action carrying the answer to a top-or-flop feed item, with a navigationEvent that starts as
 * null and can be set later.
 */
package app.toporflop.actions

import app.navigation.NavigationEvent
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopAnswer

data class TopOrFlopAnswerAction(
    private val feedDataItem: FeedDataItem,
    val topOrFlopAnswer: TopOrFlopAnswer,
    var navigationEvent: NavigationEvent? = null) : TopOrFlopAction(feedDataItem)
