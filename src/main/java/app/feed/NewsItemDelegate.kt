/*
 * Renders a NewsData as a news row with a title, optional start text, a Glide-loaded image, a
 * date, emoji reactions and a feed type label. Both bindData and update route a NewsData through
 * bindNewsData, so a payload update rebinds the whole row. Taps and tracking both use the
 * FeedDataItem held in the bound NewsData. Taps reach the listener through applyFeedItem only when
 * a listener exists.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.databinding.NewsItemBinding2
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import app.feed.labels.FeedTypeLabels
import app.util.hide
import app.util.isNotNullOrEmpty
import app.util.show
import chat.listeners.EmojiReactionListener
import chat.listeners.applyFeedItem
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

class NewsItemDelegate(
    data: NewsData,
    val listener: EmojiReactionListener?
) : RecyclerItem(data) {

    /**
     * Values for one news row. A null title or image clears that view. A null date leaves that
     * view's previous content in place, because that field is only written when non-null.
     */
    data class NewsData(
        var title: String?,
        var text: CharSequence?,
        var imageUrl: String?,
        val feedDataItem: FeedDataItem,
        val emojiReactionsModel: EmojiReactionsModel?
    )

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        NewsItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getViewHolder(binding: ViewBinding) = createViewHolder(binding as NewsItemBinding2)

    fun createViewHolder(binding: NewsItemBinding2) = NewsViewHolder(binding)

    inner class NewsViewHolder(binding: NewsItemBinding2) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener(this::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            listener?.let {
                // The nullable cast means a holder with no data passes a null item on instead of
                // throwing.
                val newsData = data as NewsData?
                applyFeedItem(it, newsData?.feedDataItem)
            }
        }

        override fun bindData(data: Any) {
            bindNewsData(data as NewsData)
        }

        fun bindNewsData(data: NewsData) {
            val binding = binding as NewsItemBinding2
            binding.tvTitle.text = data.title

            // A null text hides the view but never overwrites it, so the previous row's text stays
            // in the hidden view.
            binding.tvStartNewsText.isVisible = data.text.isNotNullOrEmpty()
            data.text?.let { binding.tvStartNewsText.text = it }

            // Glide replaces any earlier request on this ImageView, so a recycled row does not
            // keep loading the old image.
            Glide.with(binding.ivImage).load(data.imageUrl).into(binding.ivImage)

            data.feedDataItem.publishDateFormatted?.let {
                binding.tvDate.text = it
            }

            // Reactions bind only when reactionsList is 1. A missing model is replaced by a
            // default EmojiReactionsModel, so the container is still bound rather than hidden.
            if(data.feedDataItem.reactionsList == 1) {
                EmojiReactionsHelper.bindEmojiReactions(object : EmojiContainerProvider {
                    override fun emojiContainer(): EmojiContainerView = binding.emojisContainer

                    override fun emojiReactionsModel(): EmojiReactionsModel = data.emojiReactionsModel ?: EmojiReactionsModel()

                    override fun feedDataItem(): FeedDataItem = data.feedDataItem
                }, listener)

            } else {
                binding.emojisContainer.hide()
            }

            // A label resource of 0 means the feed type has no label.
            if (FeedTypeLabels.getLabelRes(data.feedDataItem.type?.slug) != 0) {
                binding.tvStartVotingType.show()
                // This is the same lookup with the same slug, so it yields the non-zero resource
                // checked above.
                binding.tvStartVotingType.setText(
                    FeedTypeLabels.getLabelRes(data.feedDataItem.type?.slug))
            } else {
                binding.tvStartVotingType.hide()
            }
        }

        override fun getTrackingParams(): TrackParamsProvider? = (data as NewsData?)?.feedDataItem

        /**
         * Payloads that are not NewsData reach only the base update and leave the row as bound.
         */
        override fun update(payload: Any) {
            super.update(payload)

            if (payload is NewsData) {
                bindNewsData(payload)
            }
        }
    }
}
