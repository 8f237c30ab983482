/*
 * Keeps two kinds of rows in one list: RankingOptionItem rows that stay sorted by option index,
 * and PlaceItemData rows that hold the options picked so far. insertOption puts an option row back
 * in index order. selectOption writes an option into the first free place. highlightOption empties
 * the place holding a given option. Afterwards only one filled place shows its remove button: the
 * newly filled one, or the last filled one.
 */
package app.ranking

import app.feed.items.PlaceItemData
import app.feed.items.RankingOptionItem
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption

class RankingAdapter : ItemAdapter() {

    fun insertOption(
        option: RankingOption,
        horizontalPadding: Float,
        verticalPadding: Float,
        itemClickListener: ((RankingOption?) -> Unit)?
    ) {
        val item = RankingItemFactory.createRankingItem(
            option,
            horizontalPadding,
            verticalPadding,
            itemClickListener
        )
        // Finds the first option row whose index is larger than the new one, and other row types
        // never match. For example, with rows indexed 0, 2 and 5, inserting index 3 lands before
        // the row with index 5.
        val index = items.indexOfFirst {
            when (it) {
                is RankingOptionItem -> (it.data as RankingOption).index > option.index
                else -> false
            }
        }
        if (index == -1)
            appendItem(item)
        else
            insertItem(index, item, true)
    }

    // Puts the option into the first free place; returns true when that place is the last item.
    fun selectOption(option: RankingOption?): Boolean {
        val firstEmptyPlace = items.find { (it.data as PlaceItemData).option == null }
        firstEmptyPlace?.let {
            (it.data as PlaceItemData).option = option
            (it.data as PlaceItemData).showRemoveBtn = true
            refreshItem(it)
        }
        // Every row whose option id differs from the one just placed loses its remove button, so
        // only the new pick can be removed. Each changed row is notified with its data as payload.
        items.withIndex().filter { (it.value.data as? PlaceItemData)?.option?.id != option?.id }.forEach { (index, item) ->
            (item.data as? PlaceItemData)?.showRemoveBtn = false
            notifyItemChanged(index, item.data as PlaceItemData)
        }
        // When no place was free, firstEmptyPlace is null and indexOf gives -1, so the result is
        // false unless the list is empty.
        return items.indexOf(firstEmptyPlace) == items.lastIndex
    }

    fun highlightOption(option: RankingOption?) {
        if (option != null) {
            items.find { (it.data as? PlaceItemData)?.option?.id == option.id }?.let {
                (it.data as? PlaceItemData)?.option = null
                (it.data as? PlaceItemData)?.showRemoveBtn = false
            }
        }
        // After a place is emptied, the last place that still holds an option gets the remove
        // button back and is refreshed.
        val index = items.indexOfLast { (it.data as? PlaceItemData)?.option != null }
        if (index != -1) {
            (items[index].data as? PlaceItemData)?.let {
                it.showRemoveBtn = true
                notifyItemChanged(index, it)
            }
        }
    }
}
