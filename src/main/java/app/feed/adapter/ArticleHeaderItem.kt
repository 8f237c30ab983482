/*
 * Builds the header row of an article feed. The item wraps the feed entry, an optional emoji
 * reactions model and an optional reaction click listener into one ArticleHeaderData, which the
 * RecyclerItem base holds and later hands to the view holder's bindData. The holder loads the
 * image with Glide and sets the title. It then shows the emoji reactions or hides them based on
 * the entry's flag, and toggles the advertising label from another flag.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.ArticleHeaderBinding
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import app.util.ViewUtils
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import androidx.viewbinding.ViewBinding

class ArticleHeaderItem(
    feedItem: FeedDataItem,
    model: EmojiReactionsModel?,
    reactionClickListener: EmojiContainerView.ReactionClickListener?,
) : RecyclerItem(
    ArticleHeaderData(
        feedItem,
        model,
        reactionClickListener
    )
) {

    /**
     * Bundles the constructor values so the base class can pass them to bindData as a single
     * object; as a data class it also gets equality over all three fields.
     */
    data class ArticleHeaderData(
        val feedItem: FeedDataItem,
        val emojiReactionsModel: EmojiReactionsModel?,
        val reactionClickListener: EmojiContainerView.ReactionClickListener?,
    )

    /**
     * Casts the binding produced by inflateViewBinding; the two must stay paired or the cast
     * throws a ClassCastException at runtime.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return ArticleHeaderViewHolder(binding as ArticleHeaderBinding)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ArticleHeaderBinding {
        return ArticleHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }


    inner class ArticleHeaderViewHolder(override val binding: ArticleHeaderBinding) :
        BaseViewHolder(binding) {

        /**
         * Entry point from BaseViewHolder; the cast assumes the item's data is the
         * ArticleHeaderData built in the constructor.
         */
        override fun bindData(data: Any) = bindData(data as ArticleHeaderData)

        fun bindData(data: ArticleHeaderData) {
            // Nothing is loaded when the entry has no image; otherwise Glide fetches it into the
            // image view, tied to that view, and fades it in.
            data.feedItem.image?.let {
                Glide.with(binding.image)
                    .load(it)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.image)
            }

            data.feedItem.title?.let {
                binding.title.text = it
            }

            // Only a reactionsDetails value of exactly 1 enables reactions; 0 or any other number
            // hides the container.
            if (data.feedItem.reactionsDetails == 1) { //show only when enabled
                if (data.emojiReactionsModel != null) {
                    // The local holds the value checked as non-null just above, so the provider's
                    // emojiReactionsModel() can return it with the non-null type.
                    val model = data.emojiReactionsModel
                    // The anonymous provider exposes this holder's container view, the model and
                    // the feed entry to EmojiReactionsHelper, together with the optional click
                    // listener.
                    EmojiReactionsHelper.bindEmojiReactions(
                        object : EmojiContainerProvider {
                            override fun emojiContainer(): EmojiContainerView {
                                return binding.llEmojisContanier
                            }

                            override fun emojiReactionsModel(): EmojiReactionsModel {
                                return model
                            }

                            override fun feedDataItem(): FeedDataItem {
                                return data.feedItem
                            }
                        }, data.reactionClickListener)
                }
            } else {
                ViewUtils.hide(binding.llEmojisContanier)
            }

            // An advertising value of exactly 1 shows the label; any other value makes it
            // INVISIBLE rather than GONE, so it still takes its space in the layout.
            if (data.feedItem.advertising == 1) {
                binding.advertisingView.visibility = View.VISIBLE
            } else {
                binding.advertisingView.visibility = View.INVISIBLE
            }
        }
    }

}
