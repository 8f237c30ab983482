/*
 * Reuses RollNewsTeaser's padding, click handling, update and binding flow for a card layout, but
 * inflates CardItemBinding instead. Its holder only redirects the base view getters, so the base
 * bindItem writes the title into subtitleText, the image into iconImage and the tag label into
 * titleText. The text and date getters return null, so the base bindText touches neither.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.databinding.CardItemBinding
import app.navigation.NavigationEvent
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.feed.data.FeedDataItem

class PodcastTeaser(item: FeedDataItem, paddingStart: Int, paddingEnd: Int, onItemClick: ((NavigationEvent) -> Unit)?)
    : RollNewsTeaser(item, paddingStart, paddingEnd, onItemClick) {

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ViewDataBinding);
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ViewDataBinding): BaseViewHolder {
        return PodcastViewHolder(binding)
    }

    /**
     * Declared inner so the base holder's init can read the outer teaser's padding and
     * onItemClick.
     */
    inner class PodcastViewHolder(binding: ViewDataBinding) : RollNewsViewHolder(binding) {

        /**
         * Left empty so the base version, which casts binding to ItemCardBinding, never runs for
         * this holder.
         */
        override fun bindInteractive(item: FeedDataItem) {
        }

        override val titleView: AppCompatTextView
            get() = (binding as CardItemBinding).subtitleText

        override val imageView: ImageView
            get() = (binding as CardItemBinding).iconImage

        override val textView: AppCompatTextView?
            get() = null

        override val publishDateView: AppCompatTextView?
            get() = null

        override val tagView: AppCompatTextView?
            get() = (binding as CardItemBinding).titleText
    }
}
