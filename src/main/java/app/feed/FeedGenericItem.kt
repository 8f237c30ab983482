/*
 * Shows a generic feed entry as a recycler row. FeedGenericViewHolder binds a type label, title,
 * optional text, image, club tag, emoji reactions, play icon, ad tag and a completed mark from a
 * FeedGenericData. Row taps and emoji reactions both go to the same EmojiReactionListener, with
 * the entry's FeedDataItem. update runs super.update first and then rebinds the same way as
 * bindData.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FeedGenericBinding
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import app.resources.StringIds
import app.util.dpToPx
import app.util.hide
import app.util.isNotNullOrEmpty
import app.util.setPrecomputedText
import app.util.show
import chat.listeners.EmojiReactionListener
import chat.listeners.applyFeedItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import androidx.viewbinding.ViewBinding

class FeedGenericItem(
    data: FeedGenericData,
    val clickListener: EmojiReactionListener?
) : RecyclerItem(data) {

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): FeedGenericBinding {
        return FeedGenericBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(viewDataBinding: ViewBinding): BaseViewHolder {
        return FeedGenericViewHolder(viewDataBinding as FeedGenericBinding)
    }

    data class FeedGenericData(
        val type: String?,
        val title: String?,
        val htmlText: CharSequence?,
        val imageUrl: String?,
        val isOpened: Boolean?,
        var emojiReactionsModel: EmojiReactionsModel?,
        var feedDataItem: FeedDataItem,
        var showPlayIcon: Boolean?
    )

    inner class FeedGenericViewHolder(
        viewDataBinding: FeedGenericBinding
    ) : BaseViewHolder(viewDataBinding) {

        /**
         * The screen width less twice 10.dpToPx(), as an Int. For example, if 10.dpToPx() is 30 on
         * a 1080 px wide screen, images load 1020 px wide.
         */
        private val imageWidth =
            (resources.displayMetrics.widthPixels - 10.dpToPx() * 2).toInt()

        init {
            // Set once per holder, the listener reads data at tap time, so it follows whatever
            // item is bound then; with no data it passes null.
            itemView.setOnClickListener { clickListener?.applyFeedItem((data as FeedGenericData?)?.feedDataItem) }
        }

        override fun bindData(inData: Any) {
            bindFeedData(inData as FeedGenericData)
        }

        override fun update(inData: Any) {
            super.update(inData)
            if (inData is FeedGenericData) {
                bindFeedData(inData)
            }
        }

        fun bindFeedData(data: FeedGenericData) {
            val binding = binding as FeedGenericBinding
            setPrecomputedText(binding.typeLabel, data.type)
            setPrecomputedText(binding.title, data.title)
            // The extra text is shown only when htmlText is neither null nor empty; otherwise its
            // view is hidden.
            if (data.htmlText.isNotNullOrEmpty()) {
                setPrecomputedText(binding.tvStartVotingText, data.htmlText)
                binding.tvStartVotingText.show()
            } else {
                binding.tvStartVotingText.hide()
            }
            // The width is fixed to imageWidth, while Target.SIZE_ORIGINAL leaves the height at
            // the image's own size.
            Glide.with(binding.image).load(data.imageUrl)
                .override(imageWidth, Target.SIZE_ORIGINAL).into(binding.image)

            // The club label shows unless isOpened is exactly true, so null counts as not opened.
            binding.club.visibility = if (data.isOpened == true) View.GONE else View.VISIBLE
            if (data.isOpened != true) binding.club.setText(StringIds.clubLabel)
            // Reactions are bound only when reactionsList equals 1; any other value hides the
            // emoji container.
            if (data.feedDataItem.reactionsList == 1) {
                data.emojiReactionsModel?.let {
                    // The provider hands the helper the container, the non-null model captured as
                    // it, and the feed item, with the same listener that row taps use.
                    EmojiReactionsHelper.bindEmojiReactions(object : EmojiContainerProvider {
                        override fun emojiContainer(): EmojiContainerView {
                            return binding.llEmojisContanier
                        }

                        override fun emojiReactionsModel(): EmojiReactionsModel {
                            return it
                        }

                        override fun feedDataItem(): FeedDataItem {
                            return data.feedDataItem
                        }
                    }, clickListener)
                }
            } else binding.llEmojisContanier.hide()
            binding.ivPlayIcon.visibility = if (data.showPlayIcon == true) View.VISIBLE else View.GONE
            // The ad tag's visibility comes from the feed item's showAdTag().
            binding.tvAds.visibility =  if (data.feedDataItem.showAdTag()) View.VISIBLE else View.GONE
            // The completed mark shows once the feed item has a userResponseAction.
            binding.tvStartVotingCompleted.visibility =  if (data.feedDataItem.userResponseAction != null) View.VISIBLE else View.GONE
        }
    }
}
