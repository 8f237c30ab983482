/*
 * Builds recycler rows for the ranking screens: selectable option rows, numbered empty place rows
 * and result rows. The object keeps no state. buildRankingItems writes each option's list position
 * into its index, and RankingAdapter.insertOption later sorts re-inserted rows by that index.
 * buildFeedItems orders result rows by the result's id list and marks rows that match the model.
 */
package app.ranking

import app.feed.items.EmptyItem
import app.feed.items.FeedItem
import app.feed.items.PlaceItem
import app.feed.items.PlaceItemData
import app.feed.items.RankingItem
import app.feed.items.RankingOptionItem
import app.util.getSettings
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.common.recyclerv2.SpacerItemDelegate
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingData
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption
import rtl2.whitelabel.core.ranking.data.RankingModel
import rtl2.whitelabel.core.ranking.data.RankingResult

object RankingItemFactory {

    fun buildRankingItems(
        rankingData: RankingData,
        adapterHorizontalPadding: Float,
        adapterVerticalPadding: Float,
        itemClickListener: ((RankingOption?) -> Unit)?
    ): List<RecyclerItem> {
        val items: MutableList<RecyclerItem> = mutableListOf()
        val showSeparator = getSettings().showSeparators()
        // Mutates each option so its index equals its position in rankingData.options.
        rankingData.options?.forEachIndexed { index, it ->
            it.index = index
            // With separators on, a 5 spacer opens and closes the list. For example, 3 options
            // give spacer, three option rows, spacer; a single option gets both spacers.
            if (index == 0 && showSeparator)
                items.add(SpacerItemDelegate(5))
            items.add(createRankingItem(
                it,
                adapterHorizontalPadding,
                adapterVerticalPadding,
                itemClickListener
            ))
            if (index == rankingData.options?.lastIndex && showSeparator)
                items.add(SpacerItemDelegate(5))
        }
        return items
    }

    fun buildPlaceholderItems(
        rankingData: RankingData,
        itemClickListener: ((RankingOption?) -> Unit)?
    ): List<RecyclerItem> {
        val items: MutableList<RecyclerItem> = mutableListOf()
        // Creates one empty place per option, numbered from 1, so 4 options give places 1 to 4.
        rankingData.options?.forEachIndexed { index, _ ->
            items.add(
                PlaceItem(
                    PlaceItemData(null, position = index + 1)
                ) {
                    itemClickListener?.invoke(it)
                }
            )
        }
        return items
    }

    fun createRankingItem(
        rankingOption: RankingOption,
        adapterHorizontalPadding: Float,
        adapterVerticalPadding: Float,
        itemClickListener: ((RankingOption?) -> Unit)?
    ) =
        RankingOptionItem(rankingOption, adapterHorizontalPadding, adapterVerticalPadding, itemClickListener)

    fun buildFeedItems(
        feedDataItem: FeedDataItem,
        rankingResult: RankingResult?,
        rankingModel: RankingModel?,
        ranking: RankingData
    ): List<RecyclerItem> {
        val items: MutableList<RecyclerItem> = mutableListOf()
        // A header row for the feed item, followed by a 25 spacer.
        items += FeedItem(feedDataItem)
        items += PairItemDelegate(25)
        // Rows follow the result's id order. An id with no matching option adds no row, but its
        // number is still used, so ids [a, x, b] with x unknown give positions 1 and 3.
        if (rankingResult?.ranking?.isNotEmpty() == true) {
            rankingResult.ranking?.forEachIndexed { index, optionId ->
                val last = rankingModel?.options?.getOrNull(index) == optionId
                ranking.options?.find { it.id == optionId }?.let { rankingOption ->
                    items += createOptionItem(rankingOption, index + 1, last)
                    items += PairItemDelegate(8)
                }
            }
        } else {
            // Without a ranked result, options appear in their given order and none is marked.
            ranking.options?.forEachIndexed { index, option ->
                items += createOptionItem(option, index + 1, false)
                items += PairItemDelegate(8)
            }
        }
        // Every list ends with an EmptyItem, even when no options exist.
        items += EmptyItem()
        return items
    }

    private fun createOptionItem(
        rankingOption: RankingOption,
        position: Int,
        lastPicked: Boolean
    ): RecyclerItem =
        RankingItem(
            RankingItem.ItemData(rankingOption, position, lastPicked)
        )
}
