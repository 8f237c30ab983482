/*
 * One row of a video voting list. The item inflates its layout by resource id and wraps the root
 * in a lambda ViewBinding, so the holder looks up its views by id once at construction. bindData
 * fills the picture and name, and wires the watch icon and text to pass the option's video to the
 * item data's callback. The choose button is bound in its own method, so an update with a Boolean
 * payload can refresh just the button and leave the image load alone.
 */
package app.voting2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.LayoutIds
import app.util.getString2
import com.bumptech.glide.Glide
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * An option row of a video voting: the option's picture and name, a link that plays its video and
 * the choose button, which takes a vote only when enabled and while the user may vote.
 */
class VideoVotingOptionItem(data: VideoVotingOptionItemData) : RecyclerItem(data) {

    override fun getViewHolderId(): String = VideoVotingOptionItem::class.java.name

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.rv_item_vote_video, parent, false)
        return ViewBinding { view }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = VideoOptionViewHolder(binding)

    class VideoOptionViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {
        // findViewById returns null for an id missing from the layout, which is why every view is
        // used through a safe call.
        private val image = binding.root.findViewById<ImageView>(R.id.actionPrimaryIcon)
        private val name = binding.root.findViewById<TextView>(R.id.actionPrimaryText)
        private val videoIcon = binding.root.findViewById<ImageView>(R.id.actionSecondaryIcon)
        private val videoText = binding.root.findViewById<TextView>(R.id.actionSecondaryText)
        private val chooseButton = binding.root.findViewById<Button>(R.id.actionButton)

        override fun bindData(data: Any) {
            val itemData = data as VideoVotingOptionItemData
            val option = itemData.votingOption
            image?.let { Glide.with(it).load(option.getAvatarImage()).into(it) }
            name?.text = option.name
            videoText?.text = getString2(R.string.voteVideoWatch)
            val video = option.video
            // The listener is shared by icon and text; for an option without a video a tap does
            // nothing.
            val playVideo = View.OnClickListener { video?.let { itemData.onSelectVideoClicked(it) } }
            videoIcon?.setOnClickListener(playVideo)
            videoText?.setOnClickListener(playVideo)
            bindButton(itemData)
        }

        /**
         * A Boolean payload only changes the button.
         */
        override fun update(payload: Any) {
            (data as? VideoVotingOptionItemData)?.let {
                // Any other payload type rebinds the whole row; if the holder has no data of this
                // type, nothing happens.
                if (payload is Boolean) bindButton(it) else bindData(it)
            }
        }

        private fun bindButton(itemData: VideoVotingOptionItemData) {
            val option = itemData.votingOption
            chooseButton?.apply {
                text = getString2(R.string.voteChoose)
                isSelected = option.isSelected
                // Example: enableVoteButton true, userCanVote false, isSelected true gives an
                // enabled button, so a chosen option can still be taken back when no votes are
                // left.
                isEnabled = itemData.enableVoteButton && (option.userCanVote || option.isSelected)
                setOnClickListener {
                    // The option's own flag is flipped before the callback, so onOptionClicked
                    // already sees the new selection.
                    option.isSelected = !option.isSelected
                    isSelected = option.isSelected
                    itemData.onOptionClicked(option)
                }
            }
        }
    }
}
