/*
 * Shows the remaining votes of a voting, formatted with votesLeftFormat from the remaining and
 * total counts. The item's data is the VotingModel itself. Every bind and every update reads the
 * current count from VotingRepository, so an update with any payload simply redraws with the
 * latest number.
 */
package app.voting2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.LayoutIds
import app.util.getFormattedString
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.core.voting.data.VotingModel

/**
 * The row that tells how many of the voting's votes are left; it is redrawn whenever a vote is
 * used or given back (VotingOptionsAdapter.notifyFooterChanged).
 */
class VotingCountItem(votingModel: VotingModel) : RecyclerItem(votingModel) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.rv_item_vote_count, parent, false)
        return ViewBinding { view }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = CountViewHolder(binding)

    class CountViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {
        private val countText = binding.root.findViewById<TextView>(R.id.voteCountText)

        override fun bindData(data: Any) {
            val votingModel = data as VotingModel
            // A session without counted votes yet still has all of its votes.
            val votesLeft = VotingRepository.getVotesCount(votingModel.id)?.votesCount ?: votingModel.numberOfVotes
            // Example: numberOfVotes 5 and a stored count of 3 give format(3, 5); with no stored
            // count it becomes format(5, 5).
            countText?.text = getFormattedString(R.string.votesLeftFormat, votesLeft, votingModel.numberOfVotes)
        }

        override fun update(payload: Any) {
            // The payload is ignored; the holder's current data is rebound, which re-reads the
            // repository.
            data?.let { bindData(it) }
        }
    }
}
