/*
 * Recycler item for podcast entries, built like the news item but on the podcast layout. Its
 * holder takes only the binding and reads everything from the data bound later. Each bind draws
 * the header, then emoji reactions, then the podcast image, title, subtitle and date through
 * EmojiBinder, using a provider that points at the podcast layout's views. Updates either rebind
 * fully or redraw just the header for a new Person. The click handler forwards the bound item to
 * its action listener.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.databinding.PodcastItemBinding
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import app.feed4.FeedHeaderBinder
import chat.listeners.applyFeedItem
import app.feed.binder.EmojiBinder
import app.feed.binder.EmojiViewsProvider
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import app.style.ThemeTarget
import app.theme.ButtonStyle
import app.util.hide
import app.util.show
import app.home.items.NewsItemViewHolder as BaseNewsItemViewHolder

class PodcastItemViewFactory(itemNewsData: ItemNewsData) :
    RecyclerItem(itemNewsData) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): PodcastItemBinding {
        // The inflater argument is not used; the parent's context supplies one, and the view is
        // not attached here.
        return PodcastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as PodcastItemBinding)
    }

    /**
     * Not open, unlike NewsItemViewFactory's version, so this item always produces a
     * PodcastItemViewHolder.
     */
    fun createViewHolder(binding: PodcastItemBinding): BaseViewHolder {
        return PodcastItemViewHolder(binding)
    }

    class PodcastItemViewHolder(binding: PodcastItemBinding) :
        BaseNewsItemViewHolder<PodcastItemBinding>(binding) {

        init {
            // Theme tint is set once per holder because holders are reused across binds.
            binding.newsHeader?.themedTextView?.setCustomBackgroundTintColor(ButtonStyle()::getNewsTypeColor)
            binding.newsHeader?.themedTextView?.setThemeChangeOptions(ThemeTarget.BACKGROUND_TINT_COLOR)
            // Clicks are taken on the layout root and resolve the item when they happen.
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(holder: PodcastItemViewHolder, view: View) {
            // Does nothing without bound data or without an action listener.
            holder.data?.feedDataItem?.let { item ->
                val baseActionListener = holder.data?.actionListener
                baseActionListener?.also {
                    applyFeedItem(it, item)
                }
            }
        }

        private fun bindEmojis(model: EmojiReactionsModel?) {
            // The emoji container sits inside the podcast layout; a null model hides it.
            model?.let {
                EmojiReactionsHelper.bindEmojiReactions(
                    object : EmojiContainerProvider {
                        override fun feedDataItem(): FeedDataItem {
                            // An empty FeedDataItem stands in when nothing is bound.
                            return data?.feedDataItem ?: FeedDataItem()
                        }
                        override fun emojiReactionsModel(): EmojiReactionsModel {
                            return model
                        }
                        override fun emojiContainer(): EmojiContainerView {
                            return binding.podcastLayout.llEmojisContanier
                        }
                    },
                    data?.actionListener
                )
                binding.podcastLayout.llEmojisContanier.show()
            } ?: binding.podcastLayout.llEmojisContanier.hide()

        }

        /**
         * Header and emojis come before the podcast info. The provider hands the podcast layout's
         * own views to EmojiBinder.
         */
        override fun bind4(data: ItemNewsData) {
            super.bind4(data)
            val root = binding.newsHeader.root
            FeedHeaderBinder.bindHeader(root, data.feedDataItem, data.person)
            bindEmojis(data.emojiReactionsModel)
            // The provider's methods read the views and the item's image lazily, whenever
            // EmojiBinder calls them.
            EmojiBinder.bindPodcastInfo(
                data.feedDataItem, object : EmojiViewsProvider {
                    // Podcast items in the feed are always shown enabled, never highlighted.
                    override fun isEnabled(): Boolean {
                        return true
                    }

                    override fun imageView(): ImageView {
                        return binding.podcastLayout.imageView
                    }

                    override fun titleView(): AppCompatTextView {
                        return binding.podcastLayout.titleView
                    }

                    override fun imageUrl(): String? {
                        // May be null when the item has no image.
                        return data.feedDataItem.image
                    }

                    override fun subtitleView(): AppCompatTextView {
                        return binding.podcastLayout.subtitleView
                    }

                    override fun dateView(): AppCompatTextView {
                        return binding.podcastLayout.dateView
                    }

                })
        }

        override fun bindData(data: Any) {
            bind4(data as ItemNewsData)
        }


        override fun update(payload: Any) {
            // Unlike the news holder, this does not call super.update, and payloads of any other
            // type do nothing here.
            when (payload) {
                is ItemNewsData -> {
                    bind4(payload)
                }

                is Person -> {
                    // The person is stored on the current data, then only the header is redrawn
                    // and the other views stay as they were.
                    data?.person = payload
                    data?.feedDataItem?.let {
                        FeedHeaderBinder.bindHeader(binding.newsHeader.root, it, payload)
                    }
                }
            }
        }

        override fun getPinnedView(): View? {
            // The pin overlay's root view.
            return binding.pinLayout.root
        }

    }
}
