/*
 * Sealed base for top-or-flop actions, each bound to one feed item.
 */
package app.toporflop.actions

import rtl2.whitelabel.core.feed.data.FeedDataItem

sealed class TopOrFlopAction(val item: FeedDataItem)
