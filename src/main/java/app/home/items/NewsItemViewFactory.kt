/*
 * Recycler item that inflates the news item layout and creates a holder for it; subclasses swap
 * the holder by overriding createViewHolder, while getViewHolder stays shared. The holder's
 * constructor sets up the click handling, the placeholder size and the theme tints once. Each bind
 * resets the secondary views, binds emoji reactions, header, footer and video icon. A later update
 * either rebinds everything or, for a Person payload, only redraws the header.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.databinding.NewsItemBinding4
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import app.feed4.FeedHeaderBinder
import chat.listeners.applyFeedItem
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import rtl2.whitelabel.utils.ViewUtils
import app.style.ThemeTarget
import app.theme.ButtonStyle
import app.util.hide
import app.util.setSize
import app.util.show
import app.home.items.NewsItemViewHolder as BaseNewsItemViewHolder

open class NewsItemViewFactory(private val feedDataItem: ItemNewsData) : RecyclerItem(feedDataItem){

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): NewsItemBinding4 {
        // The inflater argument is not used; a new one is taken from the parent's context, and
        // attachToParent is false so the recycler attaches the view itself.
        return NewsItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as NewsItemBinding4)
    }

    open fun createViewHolder(binding: NewsItemBinding4): BaseViewHolder {
        return NewsItemViewHolder(binding, feedDataItem)
    }

    open class NewsItemViewHolder(
        binding: NewsItemBinding4,
        feedDataItem: ItemNewsData
    ) : BaseNewsItemViewHolder<NewsItemBinding4>(binding) {

        init {
            // The click reads holder.data when it happens, not the constructor's item, so it acts
            // on whatever item was bound last.
            itemView.setOnClickListener {
                onItemClick(this, it)
            }
            // Applied only when the constructor's item has a height and the inflated layout has a
            // result placeholder, since that binding field is nullable.
            feedDataItem.itemHeight?.let { height ->
                binding.resultPlaceholder?.setSize(height = height)
            }
            binding.videoIcon.setThemeChangeOptions(ThemeTarget.BACKGROUND_TINT_COLOR)
            // The tint colour comes from getNewsTypeColor on a fresh ButtonStyle, passed as a
            // function reference.
            binding.newsHeader.themedTextView.setCustomBackgroundTintColor(ButtonStyle()::getNewsTypeColor)
            binding.newsHeader.themedTextView.setThemeChangeOptions(ThemeTarget.BACKGROUND_TINT_COLOR)
        }

        private fun onItemClick(holder: NewsItemViewHolder, view: View) {
            // Nothing happens when no data is bound or the data has no action listener.
            holder.data?.feedDataItem?.let { item ->
                val baseActionListener = holder.data?.actionListener
                baseActionListener?.also {
                    applyFeedItem(it, item)
                }
            }
        }

        /**
         * Runs on every bind so a recycled holder does not keep the badge, answer, subtitle or
         * meta of a previous item.
         */
        private fun hideSecondaryViews() {
            ViewUtils.setVisible(
                false, binding.newsHeader.badgeView,
                binding.answerView, binding.subtitleView,
                binding.metaView
            )
        }

        private fun bindEmojis(model: EmojiReactionsModel?) {
            // A null model hides the emoji container; otherwise the reactions are bound and the
            // container is shown.
            model?.let {
                EmojiReactionsHelper.bindEmojiReactions(
                    object : EmojiContainerProvider {
                        override fun feedDataItem(): FeedDataItem {
                            // Falls back to an empty FeedDataItem when nothing is bound yet.
                            return data?.feedDataItem ?: FeedDataItem()
                        }
                        override fun emojiReactionsModel(): EmojiReactionsModel {
                            return model
                        }
                        override fun emojiContainer(): EmojiContainerView {
                            return binding.llEmojisContanier
                        }
                    },
                    data?.actionListener
                )
                binding.llEmojisContanier.show()
            } ?: binding.llEmojisContanier.hide()

        }

        /**
         * The order is base bind, then reset of secondary views, emojis, header, footer and video
         * icon.
         */
        override fun bind4(data: ItemNewsData) {
            super.bind4(data)
            hideSecondaryViews()
            bindEmojis(data.emojiReactionsModel)
            val root = binding.newsHeader.root
            FeedHeaderBinder.bindHeader(root, data.feedDataItem, data.person)
            FeedHeaderBinder.bindFooter(
                data.feedDataItem,
                binding.container,
                binding.dateView,
                binding.textView
            )
            // The video icon is VISIBLE only for VIDEO items and GONE for every other type, so
            // recycled holders are reset too.
            ViewUtils.setVisibility(
                if (data.feedDataItem.feedType === FeedType.VIDEO) View.VISIBLE else View.GONE,
                binding.videoIcon
            )
        }


        override fun update(payload: Any) {
            super.update(payload)
            // An ItemNewsData payload rebinds the whole item. A Person payload stores the person
            // on the current data and redraws only the header. Other payloads reach only
            // super.update.
            when (payload) {
                is ItemNewsData -> {
                    bind4(payload)
                }

                is Person -> {
                    data?.person = payload
                    data?.feedDataItem?.let {
                        FeedHeaderBinder.bindHeader(binding.newsHeader.root, it, payload)
                    }
                }
            }
        }

        override fun bindData(data: Any) {
            // Throws ClassCastException for anything that is not ItemNewsData.
            bind4(data as ItemNewsData)
        }

        override fun getTextView(): TextView {
            return binding.textView
        }

        override fun getTitleView(): AppCompatTextView {
            return binding.titleView
        }

        override fun getPinnedView(): View {
            return binding.pinLayout.root
        }

    }
}
