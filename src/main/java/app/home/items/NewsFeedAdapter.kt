/*
 * Extends FeedAdapter with lookups and in-place updates on its items list. It can check whether a
 * feed item is the first news entry. It can also apply a user's response, plus any poll results,
 * to the matching item, and push a person to every news row. Each update calls notifyItemChanged
 * with a payload for only the rows it touched, which allows a partial rebind.
 */
package app.home.items

import app.feed.EpgItem
import app.util.log.AppLog
import chat.listeners.FeedAdapter
import rtl.whitelabel.ads.ui.items.RVItemGujemAd
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.feed.data.innernewsitem.PollApiResults
import rtl2.whitelabel.core.interactive.actions.PollUserAction
import rtl2.whitelabel.core.interactive.actions.UserAction
import androidx.recyclerview.widget.RecyclerView

class NewsFeedAdapter : FeedAdapter() {
    /**
     * Does nothing when the item has no poll.
     */
    private fun mergePollResults(item: FeedDataItem, results: PollApiResults) {
        item.poll?.mergeResults(results)
    }

    /**
     * Holds the position of the most recent bind, which is not necessarily the highest position
     * bound so far.
     */
    var lastBoundPosition: Int = 0
        private set

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        lastBoundPosition = position
    }

    /**
     * Skips EPG, ad and pair rows, then compares the first remaining row's feed item. Returns
     * false for a null argument, or when that row's data is not ItemNewsData.
     */
    fun isFirstNewsItem(item: FeedDataItem?): Boolean {
        return item?.let {
            (items.filterNot {
                it is EpgItem || it is RVItemGujemAd || it is PairItemDelegate
            }.firstOrNull()?.data as? ItemNewsData)?.feedDataItem == item
        } ?: false

    }

    fun addUserResponse(userAction: UserAction) {
        // Only poll actions carry API results, so every other action updates the response alone.
        val apiResults = if (userAction is PollUserAction) (userAction as PollUserAction).getApiResults() else null
        for ((index, item) in items.withIndex()) {
            // Matching rows are assumed to hold ItemNewsData. The break means only the first row
            // with the action's feed id is updated.
            if (item is FeedTypeItemFactory && (item.data as ItemNewsData).feedDataItem.id == userAction.newsFeedId) {
                if (apiResults != null) {
                    mergePollResults((item.data as ItemNewsData).feedDataItem, apiResults)
                }
                AppLog.log("NEWS addUserResponseAction: " + index)
                (item.data as ItemNewsData).feedDataItem.addUserResponseAction(userAction.userResponse)

                notifyItemChanged(index, item.data)

                break
            }
        }
    }


    /**
     * Compares by person id. Rows that already hold the same id, including two null ids, are
     * neither reassigned nor redrawn.
     */
    fun updatePerson(person: Person?) {
        items.forEachIndexed { index,item ->
            if (item.data is ItemNewsData && ((item.data as ItemNewsData).person?.id != person?.id)) {
                (item.data as ItemNewsData).person = person
                notifyItemChanged(index,(item.data as ItemNewsData).person)
            }
        }
    }


}
