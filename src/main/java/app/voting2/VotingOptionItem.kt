/*
 * One row of a list voting. The holder looks up its views by id once and binds the avatar, name
 * and check mark from the VotingOption. It dims and disables the row when the user may not vote
 * and the option is not selected. A tap flips the option's own isSelected and the check box before
 * calling onClick, so the callback sees the new state. An update ignores its payload and rebinds
 * everything.
 */
package app.voting2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.LayoutIds
import com.bumptech.glide.Glide
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * An option row of a list voting: avatar, name and the selection mark. Taps reach the listener
 * only while the user may vote or the option is selected.
 */
class VotingOptionItem(data: VotingOptionItemData) : RecyclerItem(data) {

    override fun getViewHolderId(): String = VotingOptionItem::class.java.name

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.rv_item_vote_option, parent, false)
        return ViewBinding { view }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = OptionViewHolder(binding)

    class OptionViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {
        private val avatar = binding.root.findViewById<ImageView>(R.id.voteOptionAvatar)
        private val name = binding.root.findViewById<TextView>(R.id.voteOptionName)
        private val check = binding.root.findViewById<CheckBox>(R.id.voteOptionCheck)

        override fun bindData(data: Any) {
            val itemData = data as VotingOptionItemData
            val option = itemData.votingOption
            avatar?.let { Glide.with(it).load(option.getAvatarImage()).into(it) }
            name?.text = option.name
            check?.isChecked = option.isSelected
            // Example: userCanVote false with isSelected true keeps the row enabled at full alpha,
            // so a chosen option can always be undone.
            itemView.isEnabled = option.userCanVote || option.isSelected
            // Same condition as isEnabled, so a disabled row is also drawn at half opacity.
            itemView.alpha = if (option.userCanVote || option.isSelected) 1f else 0.5f
            // The listener is replaced on every bind, so a recycled row never toggles the option
            // it showed before.
            itemView.setOnClickListener {
                // A tap toggles the option; the callback then takes or gives back the vote.
                if (option.userCanVote || option.isSelected) {
                    option.isSelected = !option.isSelected
                    check?.isChecked = option.isSelected
                    itemData.onClick(option)
                }
            }
        }

        override fun update(payload: Any) {
            data?.let { bindData(it) }
        }
    }
}
