/*
 * Holds one voting couple: a left and a right VotingOption slot, filled according to the option's
 * column, plus the remove-button flag that the adapter toggles. The slots are mutable, so the
 * adapter edits couples in place and then refreshes their rows.
 */
package app.list

import app.resources.ResIds
import app.util.getFormattedString
import rtl2.whitelabel.core.voting.data.VotingOption

data class CoupleItemData(
    var leftItem: VotingOption? = null,
    var rightItem: VotingOption? = null,
    var showRemoveButton: Boolean = false,
    val onRemoveClickListener: ((couple: CoupleItemData) -> Unit)? = null
) {

    /**
     * A right-column option can only fill rightItem and any other option only leftItem; if that
     * slot is already taken, e.g. by a second right-column option, it returns false and changes
     * nothing.
     */
    fun tryAddOption(option: VotingOption): Boolean {
        when {
            option.isRightColumn() -> {
                if (rightItem != null) return false
                rightItem = option
            }

            else -> {
                if (leftItem != null) return false
                leftItem = option
            }
        }
        return true
    }

    fun getDisplayName(): String? {
        return when {
            hasBothItems() -> {
                val first = leftItem?.name ?: ""
                val second = rightItem?.name ?: ""
                getFormattedString(ResIds.coupleNamesFormat, first, second)
            }
            leftItem != null && rightItem == null -> leftItem?.name
            leftItem == null && rightItem != null -> rightItem?.name
            else -> null
        }
    }

    fun hasBothItems() = leftItem != null && rightItem != null

    fun isEmpty() = leftItem == null && rightItem == null

    fun hasFreeSlot() = leftItem == null || rightItem == null

    fun hasAnyItem() = leftItem != null || rightItem != null
}
