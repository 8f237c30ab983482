/*
 * Keeps the couple rows of a voting list and fills them one option at a time. addOption puts each
 * option into the first couple with a free slot and moves the remove button to the couple holding
 * it. removeOption empties a couple and hands the button to the last complete couple. Couples are
 * edited in place, so each change is followed by refreshItem or notifyItemChanged.
 */
package app.list

import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.voting.data.VotingOption

class VotingCoupleAdapter : ItemAdapter() {

    /**
     * Clears the remove button on every couple that does not hold the given option, so after X is
     * added to the third couple only that couple keeps its button.
     */
    private fun hideRemoveButtons(option: VotingOption) {
        items.forEachIndexed { index, item ->
            if (item !is CoupleItem) return@forEachIndexed

            val data = item.data as CoupleItemData
            if (data.leftItem?.id == option.id || data.rightItem?.id == option.id) return@forEachIndexed

            data.showRemoveButton = false
            notifyItemChanged(index, item.data)
        }
    }

    /**
     * Rows that are not CoupleItem are ignored, so an adapter with no couples counts as all
     * paired.
     */
    fun areAllPaired(): Boolean {
        items.forEach {
            if (it !is CoupleItem) return@forEach

            val data = it.data as CoupleItemData
            if (!data.hasBothItems()) return false
        }

        return true
    }

    fun removeOption(removedOption: CoupleItemData) {
        // Clear the item holding the removed pair
        items.firstOrNull { item ->
            val data = item.data as? CoupleItemData
            data?.leftItem?.id == removedOption.leftItem?.id || data?.rightItem?.id == removedOption.rightItem?.id
        }
            ?.also {
                (it.data as? CoupleItemData)?.apply {
                    this.leftItem = null
                    this.rightItem = null
                    this.showRemoveButton = false
                    refreshItem(it)
                }
            }

        // Show remove button only for last filled item
        (items.indices.reversed().firstOrNull { index ->
            val data = (items[index].data) as? CoupleItemData ?: return@firstOrNull false
            data.hasBothItems() && data.leftItem?.id != removedOption.leftItem?.id

        })
            ?.also {
                (items[it].data as? CoupleItemData)?.apply {
                    showRemoveButton = true
                    notifyItemChanged(it, this)
                }
            }
    }

    /**
     * Returns false only when the chosen couple's slot for this option's column is taken. If no
     * couple has a free slot, nothing changes and it still returns true.
     */
    fun addOption(votingOption: VotingOption, onAllPairedListener: (() -> Unit)?): Boolean {
        var hideRemoveButtons = false
        var allItemsPaired = false

        items.firstOrNull { (it.data as CoupleItemData).hasFreeSlot() }
            ?.also { item ->
                val coupleData = item.data as CoupleItemData

                if (!coupleData.tryAddOption(votingOption))
                    return false

                when {
                    // The flags come from the couple just filled, so completing that couple alone
                    // fires the listener.
                    coupleData.hasBothItems() -> {
                        allItemsPaired = true
                        hideRemoveButtons = true
                    }
                    coupleData.hasAnyItem() -> {
                        coupleData.showRemoveButton = true
                        hideRemoveButtons = true
                    }
                }

                refreshItem(item)
            }

        if (hideRemoveButtons)
            hideRemoveButtons(votingOption)

        if (allItemsPaired)
            onAllPairedListener?.invoke()

        return true
    }
}
