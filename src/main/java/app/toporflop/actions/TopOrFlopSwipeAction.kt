/*
 * A TopOrFlopAction that carries only its feed item, without an answer.
 */
package app.toporflop.actions

import rtl2.whitelabel.core.feed.data.FeedDataItem

data class TopOrFlopSwipeAction(private val feedDataItem: FeedDataItem) : TopOrFlopAction(feedDataItem)
