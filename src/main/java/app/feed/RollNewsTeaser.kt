/*
 * Shows a generic feed card: the item wraps a FeedDataItem, inflates ItemCardBinding and creates
 * an inner RollNewsViewHolder that reads the outer padding and click callback. bindItem runs fixed
 * steps in order: image, title, text and date, tag, time-end tag, ad tag and interactive header.
 * Subclasses change the layout by overriding inflateViewBinding and createViewHolder and by
 * redirecting the open view getters. update merges a FeedDataItem payload into the bound data and
 * rebinds. A click converts the bound item through FeedItemBuilder.toTrackingItem and passes the
 * result to onItemClick.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.databinding.ItemCardBinding
import app.navigation.NavigationEvent
import app.feed.labels.FeedTypeLabels
import app.util.applyPadding
import app.util.getHtmlText
import app.util.getString2
import chat.listeners.FeedItemUpdater
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.tracking.TrackParamsProvider

open class RollNewsTeaser(
    private val item: FeedDataItem, val paddingStart: Int, val paddingEnd: Int, val onItemClick: ((NavigationEvent) -> Unit)?
) : RecyclerItem(item) {

    /**
     * Computed once at construction from the runtime class name plus the item id, so a
     * PodcastTeaser and a RollNewsTeaser for the same item get different ids; for example
     * "app.feed.RollNewsTeaser" plus "42" gives "app.feed.RollNewsTeaser42".
     */
    private val viewHolderId = javaClass.name + item.itemStringId
    override fun getViewHolderId(): String = viewHolderId

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ViewDataBinding);
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    open fun createViewHolder(binding: ViewDataBinding): BaseViewHolder {
        return RollNewsViewHolder(binding)
    }

    /**
     * Inner, so its init and click handler can read paddingStart, paddingEnd and onItemClick of
     * the teaser that created it.
     */
    open inner class RollNewsViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {

        init {
            itemView.applyPadding(paddingStart = paddingStart, paddingEnd = paddingEnd)
            itemView.setOnClickListener {
                handleClick(this@RollNewsViewHolder, this@RollNewsTeaser, it)
            }
        }

        private fun handleClick(holder: RollNewsViewHolder, teaser: RollNewsTeaser, view: View) {
            if (holder.data == null)
                return
            // If toTrackingItem yields null, the callback is not invoked; it is also skipped when
            // onItemClick is null.
            FeedItemBuilder.toTrackingItem(holder.data as FeedDataItem)?.let {
                teaser.onItemClick?.invoke(it)
            }
        }

        private fun bindAdTag(feedItem: FeedDataItem) {
            (binding as ItemCardBinding).itemInfo.adTag?.isVisible = feedItem.showAdTag()
        }

        private fun bindTimeEndTag(feedItem: FeedDataItem) {
            (binding as ItemCardBinding).itemInfo.timeEndTag.isVisible = feedItem.showTimeEndTag
        }

        private fun loadImage(image: String) {
            Glide.with(imageView).load(image).into(imageView)
        }

        private fun bindTag(feedItem: FeedDataItem) {
            tagView?.isVisible = feedItem.showTag
            // labelFor returns an Int, and 0 means no label, which sets the text to null and
            // clears any earlier label; any other value is resolved through getString2.
            tagView?.text =  FeedTypeLabels.labelFor(feedItem.type?.slug).takeIf { it != 0 }?.let { getString2(it) }
        }

        private fun bindTitle(title: String) {
            titleView.text = title
        }

        open fun bindItem(item: FeedDataItem) {

            // A null image or title skips that step, so the view keeps whatever a previous binding
            // put there.
            item.image?.let {
                loadImage(it)
            }

            item.title?.let {
                bindTitle(it)
            }
            bindText(item)
            bindTag(item)
            bindTimeEndTag(item)
            bindAdTag(item)
            bindInteractive(item)
        }

        override fun bindData(data: Any) {
            bindItem(data as FeedDataItem)
        }

        open fun bindText(item: FeedDataItem) {
            // The date text is only written when non-null, but its visibility is always set from
            // showDate.
            item.publishDateFormatted?.let {
                publishDateView?.text = it
            }
            publishDateView?.isVisible = item.showDate

            // Article items take their text from articleText.text1 and all other types from text;
            // both pass through getHtmlText.
            if (item.type?.slug == FeedType.ARTICLE) {
                textView?.text = item.articleText?.text1?.getHtmlText()
            } else {
                textView?.text = item.text.getHtmlText()
            }
        }

        override fun getTrackingParams(): TrackParamsProvider? {
            // A null data gives null; non-null data must implement TrackParamsProvider or the cast
            // throws.
            return data as TrackParamsProvider?
        }

        open fun bindInteractive(item: FeedDataItem) {
            (binding as ItemCardBinding).header.root.isVisible = item.userResponseAction?.dataSource != null
        }

        /**
         * These getters are evaluated on every access, so an override in a subclass takes effect
         * in every bind step above.
         */
        protected open val titleView: AppCompatTextView
            get() = (binding as ItemCardBinding).title

        protected open val imageView: ImageView
            get() = (binding as ItemCardBinding).image

        protected open val textView: AppCompatTextView?
            get() = (binding as ItemCardBinding).subtitle

        protected open val publishDateView: AppCompatTextView?
            get() = (binding as ItemCardBinding).date

        protected open val tagView: AppCompatTextView?
            get() = (binding as ItemCardBinding).label

        override fun update(payload: Any) {
            // super.update runs first for any payload; only a FeedDataItem payload is then merged
            // and rebound.
            super.update(payload)
            if (payload is FeedDataItem) {
                // applyUpdate receives the currently bound item, which may be null, together with
                // the payload, and the rebind then draws from the payload itself.
                FeedItemUpdater.applyUpdate(data as FeedDataItem?, payload)
                bindItem(payload)
            }
        }
    }
}
