/*
 * Base row for social feed posts, showing the author, timestamp, text, an optional content image
 * and a play icon for videos. Subclasses supply the binding and the view holder. SocialViewHolder
 * routes a SocialData from bindData into bindItem, which subclasses can extend. It reports the
 * wrapped FeedDataItem both on click and as its tracking parameters.
 */
package app.feed

import android.view.View
import app.databinding.ImageRowBinding
import app.resources.DrawableIds
import app.resources.StringIds
import app.util.getString2
import app.util.hide
import app.util.setPrecomputedText
import app.util.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Author
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.utils.GlideHelper

abstract class SocialItem(
    data: SocialData,
    val onItemClick: ((item: FeedDataItem?) -> Unit)?
) : RatioViewHolder(data) {

    abstract inner class SocialViewHolder(
        override val binding: ImageRowBinding
    ) : BaseViewHolder(binding) {
        override val data: SocialData? get() = super.data as SocialData?

        init {
            // Reads data at click time, so a click before the first bind passes null.
            itemView.setOnClickListener {
                onItemClick?.invoke(data?.item)
            }
        }

        private fun bindAuthor(author: Author?) {
            val authorName = author?.name
            // A null, empty or whitespace-only name falls back to the default author string.
            binding.authorName.setPrecomputedText(
                if (authorName.isNullOrBlank()) {
                    getString2(StringIds.defaultAuthorName)
                } else authorName
            )

            // A non-blank image URL is loaded with 6-pixel rounded corners and the placeholder
            // while loading or on failure. A null or blank URL shows the placeholder directly,
            // which also replaces an avatar left from a recycled row.
            author?.image?.takeUnless(String::isBlank)?.also {
                GlideHelper.forView(binding.avatar)
                    .load(it)
                    .transform(RoundedCorners(6))
                    .placeholder(DrawableIds.avatarPlaceholder)
                    .error(DrawableIds.avatarPlaceholder)
                    .into(binding.avatar)
            } ?: run {
                binding.avatar.setImageResource(DrawableIds.avatarPlaceholder)
            }
        }

        override fun bindData(data: Any) = bindItem(data as SocialData)

        open fun bindItem(data: SocialData) {
            with(data.item) {
                bindAuthor(author)
                binding.updatedAt.setPrecomputedText(updatedAtFormatted)
                binding.text.setPrecomputedText(text)

                // The aspect ratio is applied before showing, so the image slot is sized before
                // the picture loads; with no image the slot is hidden.
                if (image != null) {
                    applyAspectRatio(binding.ivStartSocialContentImage, imageAspectRatio)
                    binding.ivStartSocialContentImage.show()

                    image?.let {
                        Glide.with(binding.ivStartSocialContentImage)
                            .load(it)
                            .into(binding.ivStartSocialContentImage)
                    }
                } else {
                    binding.ivStartSocialContentImage.hide()
                }
            }

            binding.ivStartSocialContentPlayButton.visibility = if (data.isVideo) View.VISIBLE else View.GONE
        }

        override fun getTrackingParams(): TrackParamsProvider? {
            return data?.item
        }
    }

    data class SocialData(
        val item: FeedDataItem,
        val isVideo: Boolean
    )
}
