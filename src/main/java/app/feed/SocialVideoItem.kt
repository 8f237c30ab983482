/*
 * Concrete video variant of the social row: it inflates the shared row layout and creates a view
 * holder that adds video styling on top of the base binding.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageRowBinding
import app.resources.DrawableIds
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.feed.data.FeedDataItem
import androidx.viewbinding.ViewBinding

class SocialVideoItem(
    data: SocialItem.SocialData,
    onItemClick: ((item: FeedDataItem?) -> Unit)?
) : SocialItem(data, onItemClick) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ImageRowBinding {
        return ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return SocialVideoViewHolder(binding as ImageRowBinding)
    }

    inner class SocialVideoViewHolder(
        binding: ImageRowBinding
    ) : SocialItem.SocialViewHolder(binding) {

        /**
         * Badge and background are set once when the holder is created, not on each bind, since
         * they are the same for every video row.
         */
        init {
            binding.badgeImage.setImageResource(DrawableIds.videoBadge)
            binding.container.setBackgroundResource(DrawableIds.videoItemBackground)
        }
    }
}
