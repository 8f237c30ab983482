/*
 * Builds a summary and bulk operations over a recycler list that holds plain and video voting
 * option rows alongside a count row. Both option row types carry a VotingOption inside their data,
 * so each method checks the item type, casts the data and works on that shared option object. Rows
 * of any other type are skipped. After a method changes an option, it redraws the affected row
 * through refreshItem or notifyItemChanged.
 */
package app.voting

import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.voting.data.VotingOption
import app.voting2.VideoVotingOptionItem
import app.voting2.VideoVotingOptionItemData
import app.voting2.VotingCountItem
import app.voting2.VotingOptionItem
import app.voting2.VotingOptionItemData

class VotingOptionsAdapter : ItemAdapter() {

    /**
     * Counts selected options across both row types. For example, three options with two selected
     * give 2, and an empty list gives 0.
     */
    fun countSelected(): Int {
        var result = 0
        items.forEach { item ->
            if (item is VotingOptionItem) {
                with(item.data as VotingOptionItemData) {
                    if (votingOption.isSelected) {
                        result++
                    }
                }

            } else if (item is VideoVotingOptionItem) {
                with(item.data as VideoVotingOptionItemData) {
                    if (votingOption.isSelected) {
                        result++
                    }
                }
            }
        }
        return result
    }

    fun setAllUserCanVote(value: Boolean) {
        items.filter { it is VotingOptionItem || it is VideoVotingOptionItem }.forEach {
            if (it is VotingOptionItem) {
                (it.data as VotingOptionItemData).votingOption.apply {
                    // The flag is written straight into the option object, so later reads of this
                    // option see the new value even before the row is redrawn.
                    userCanVote = value
                }
                refreshItem(it)
            } else if (it is VideoVotingOptionItem) {
                (it.data as VideoVotingOptionItemData).votingOption.apply {
                    userCanVote = value
                }
                refreshItem(it)
            }
        }
    }

    /**
     * Only video option rows are touched; plain option rows keep their vote button state.
     */
    fun setAllExpanded(enable: Boolean) {
        items.forEachIndexed { index, item ->
            if (item is VideoVotingOptionItem) {
                (item.data as VideoVotingOptionItemData).setEnableVoteButton(enable)
                // The enable flag is sent as the change payload, so the bound row receives it as a
                // partial update rather than a plain full rebind.
                notifyItemChanged(index, enable)
            }
        }
    }

    fun notifyFooterChanged() {
        // Only the first count item is refreshed
        items.forEach {
            if (it is VotingCountItem) {
                // The position is looked up by equality at call time, and true is sent as the
                // change payload.
                notifyItemChanged(items.indexOf(it), true)
                return
            }
        }
    }

    /**
     * Matches by id and copies only isSelected from the given option. The search stops at the
     * first matching row, and an unknown id leaves every row unchanged.
     */
    fun selectOption(votingOption: VotingOption) {
        items.forEach {
            if (it is VotingOptionItem) {
                (it.data as VotingOptionItemData).run {
                    if (this.votingOption.id == votingOption.id) {
                        this.votingOption.isSelected = votingOption.isSelected
                        refreshItem(it)
                        return
                    }
                }

            } else if (it is VideoVotingOptionItem) {
                (it.data as VideoVotingOptionItemData).run {
                    if (this.votingOption.id == votingOption.id) {
                        this.votingOption.isSelected = votingOption.isSelected
                        refreshItem(it)
                        return
                    }
                }
            }
        }
    }
}
