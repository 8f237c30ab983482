/*
 * Feed row that renders emoji reactions by handing EmojiReactionsHelper a provider backed by this
 * holder's binding, along with the listener from EmojiData.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.Item
import app.databinding.EmojiItemBinding
import app.feed.emoji.EmojiContainerProvider
import app.feed.emoji.EmojiReactionsHelper
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

class EmojiItem(emojiData: EmojiData) :
    Item(emojiData) {

    override fun create(group: ViewGroup?, inflater: LayoutInflater): app.adapter.ItemViewHolder {
        val binding = EmojiItemBinding.inflate(inflater, group, false)
        return EmojiViewHolder(binding)
    }

    inner class EmojiViewHolder(binding: EmojiItemBinding) :
        app.adapter.ItemViewHolder(binding) {
        fun bindEmojis(emojiData: EmojiData?) {
            // A new anonymous provider is built on each bind. If emojiData or its reactions are
            // null, it supplies a newly constructed EmojiReactionsModel, and it does the same with
            // a new FeedDataItem. The helper therefore always gets non-null values, while the
            // listener may still be null.
            EmojiReactionsHelper.bindEmojiReactions(object : EmojiContainerProvider {
                override fun emojiContainer(): EmojiContainerView {
                    return (binding as EmojiItemBinding).llEmojisContanier
                }

                override fun emojiReactionsModel(): EmojiReactionsModel {
                    return emojiData?.emojiReactions ?: EmojiReactionsModel()
                }

                override fun feedDataItem(): FeedDataItem {
                    return emojiData?.feedDataItem ?: FeedDataItem()
                }
            }, emojiData?.listener)
        }

        override fun bindData(data: Any?) {
            bindEmojis(data as EmojiData?)
        }
    }
}
