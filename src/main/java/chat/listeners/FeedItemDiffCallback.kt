/*
 * Decides whether two feed rows show the same content. When both rows hold ItemNewsData and both
 * have a reaction model, the reactions alone decide. Otherwise, when both have a swing-o-meter,
 * those decide. Any other case falls back to ItemDiffCallback.
 */
package chat.listeners

import app.home.items.ItemNewsData
import rtl2.whitelabel.common.recyclerv2.ItemDiffCallback
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedReactionsModel

class FeedItemDiffCallback(oldItems: List<RecyclerItem>, newItems: List<RecyclerItem>) : ItemDiffCallback(oldItems, newItems) {
    /**
     * Order-free match by id. Example: old [a=1,b=2] against new [b=2,a=1] is true; against
     * [a=1,c=2], b is not found, null differs from 2, so false; two null lists count as equal.
     */
    private fun sameReactions(oldReactions: List<FeedReactionsModel.ReactionsModel>?,
                              newReactions: List<FeedReactionsModel.ReactionsModel>?): Boolean {
        if (oldReactions?.size != newReactions?.size) return false
        oldReactions?.forEach { reaction ->
            val r = newReactions?.firstOrNull { it.id == reaction.id }
            if (r?.value != reaction.value) return false
        }
        return true
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition] as RecyclerItem
        val newItem = newItems[newPosition] as RecyclerItem

        val oldData = oldItem.data
        val newData = newItem.data
        if (newData is ItemNewsData && oldData is ItemNewsData) {
            // This return skips the swing-o-meter check even when the reactions differ.
            newData.feedDataItem.reactionModel?.let { newReactionsModel ->
                oldData.feedDataItem.reactionModel?.let { oldReactionModel ->
                    val newItem = newReactionsModel.feedItemId == oldReactionModel.feedItemId
                            && sameReactions(newReactionsModel.reactions, oldReactionModel.reactions)
                    return newItem
                }
            }

            newData.feedDataItem.swingOMeter?.let {
                oldData.feedDataItem.swingOMeter?.let {
                    // Relies on the swing-o-meter type's equals.
                    return newData.feedDataItem.swingOMeter == oldData.feedDataItem.swingOMeter
                }
            }
        }

        return super.areContentsTheSame(oldPosition, newPosition)
    }
}
