/*
 * Renders a PodcastItemData as a podcast row. bindPodcast hands the title, subtitle, image and
 * date views, plus the image URL, to EmojiBinder.bindPodcastInfo. Reactions are then bound through
 * EmojiReactionsHelper or the container is hidden. Taps forward the bound FeedDataItem to the
 * listener via applyFeedItem, and tracking returns that same item.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.databinding.PodcastItemBinding2
import app.feed.binder.EmojiBinder
import app.feed.binder.EmojiViewsProvider
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import app.util.hide
import chat.listeners.EmojiReactionListener
import chat.listeners.applyFeedItem
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

class PodcastItemDelegate(
    item: PodcastItemData,
    val listener: EmojiReactionListener?
) : RecyclerItem(item) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        PodcastItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getViewHolder(binding: ViewBinding) =
        createViewHolder(binding as PodcastItemBinding2)

    fun createViewHolder(binding: PodcastItemBinding2) = PodcastViewHolder(binding)

    inner class PodcastViewHolder(binding: PodcastItemBinding2) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener(this::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            // Nothing happens when no data is bound, its item is null or there is no listener.
            val podcastData = data as PodcastItemData?
            podcastData?.feedDataItem?.let { item ->
                listener?.let { applyFeedItem(it, item) }
            }
        }

        override fun bindData(data: Any) {
            bindPodcast(data as PodcastItemData)
        }

        // The container is read from the holder's binding when the helper asks, while the model
        // and item are fixed at call time.
        private fun showReactions(model: EmojiReactionsModel, feedDataItem: FeedDataItem) {
            EmojiReactionsHelper.bindEmojiReactions(object : EmojiContainerProvider {
                override fun emojiContainer(): EmojiContainerView =
                    (binding as PodcastItemBinding2).podcastLayout.llEmojisContanier

                override fun emojiReactionsModel(): EmojiReactionsModel = model

                override fun feedDataItem(): FeedDataItem = feedDataItem
            }, listener)
        }

        fun bindPodcast(data: PodcastItemData) {
            val binding = binding as PodcastItemBinding2
            // The image URL comes from the feed item itself. isEnabled reports true for every
            // podcast row.
            EmojiBinder.bindPodcastInfo(data.feedDataItem, object : EmojiViewsProvider {
                override fun titleView(): AppCompatTextView = binding.podcastLayout.tvTitle

                override fun subtitleView(): AppCompatTextView = binding.podcastLayout.tvSubtitle

                override fun isEnabled(): Boolean = true

                override fun imageView(): ImageView = binding.podcastLayout.ivImage

                override fun imageUrl(): String? = data.feedDataItem.image

                override fun dateView(): AppCompatTextView = binding.podcastLayout.tvDate
            })

            // Reactions show only when reactionsList equals 1. A null model binds nothing and
            // hides the container, so it does not keep what it showed before.
            if(data.feedDataItem.reactionsList == 1) {
                data.emojiReactionsModel?.let {
                    showReactions(it, data.feedDataItem)
                } ?: binding.podcastLayout.llEmojisContanier.hide()
            } else {
                binding.podcastLayout.llEmojisContanier.hide()
            }
        }

        // Returns null rather than throwing when no data is bound.
        override fun getTrackingParams(): TrackParamsProvider? = (data as PodcastItemData?)?.feedDataItem
    }
}
