/*
 * Renders one ranking row in a recycler list. ItemData carries the score, whether avatars are
 * shown and whether the row belongs to the current user. The view holder fills the title and score
 * text from it. For the current user it switches the title, subtitle and background to the matched
 * colour set. It loads the avatar with Glide only when avatars are shown.
 */
package app.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.RankingItemBinding
import app.resources.Colors
import app.util.getColor
import com.bumptech.glide.Glide
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.scoring.data.UserScore

/**
 * A ranking row of the profile: "position. name", the score and, if shown, the avatar.
 */
class UserScoreItem(data: ItemData) : RecyclerItem(data) {

    data class ItemData(val userScore: UserScore, val showAvatar: Boolean, val isMe: Boolean)

    class ItemViewHolder(binding: RankingItemBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            val item = data as ItemData
            val itemBinding = binding as RankingItemBinding
            // A missing username still gives the position prefix, e.g. position 3 with no name
            // shows "3. ".
            itemBinding.title.text = "${item.userScore.position}. ${item.userScore.username.orEmpty()}"
            itemBinding.subtitle.text = context.getString(R.string.profile_score, item.userScore.score)
            // The colours are set on every bind in both cases, because a recycled holder may still
            // carry the previous row's highlight.
            itemBinding.title.setTextColor(getColor(if (item.isMe) Colors.rankingTitleMatched else Colors.rankingTitle))
            itemBinding.subtitle.setTextColor(getColor(if (item.isMe) Colors.rankingSubtitleMatched else Colors.rankingSubtitle))
            itemBinding.background.setBackgroundColor(getColor(if (item.isMe) Colors.rankingBackgroundMatched else Colors.rankingBackground))
            // Both branches set the visibility, so a reused holder never keeps an avatar from
            // another row.
            if (item.showAvatar) {
                itemBinding.image.visibility = View.VISIBLE
                Glide.with(itemBinding.image).load(item.userScore.avatar).into(itemBinding.image)
            } else {
                // GONE takes the image out of the layout, so rows without avatars reserve no space
                // for it.
                itemBinding.image.visibility = View.GONE
            }
        }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = ItemViewHolder(binding as RankingItemBinding)

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        RankingItemBinding.inflate(inflater, parent, false)
}
