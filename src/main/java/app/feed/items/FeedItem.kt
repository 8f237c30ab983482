/*
 * Shows one feed entry as a list row: inflateViewBinding builds a FeedItemBinding, getViewHolder
 * wraps it in a FeedItemViewHolder, and bindData later fills that holder from a FeedDataItem. Both
 * the binding and the data are narrowed by cast, so any other type throws ClassCastException.
 */
package app.feed.items

import app.databinding.FeedItemBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem

class FeedItem(
    feedDataItem: FeedDataItem
) : RecyclerItem(feedDataItem) {

    class FeedItemViewHolder(
        binding: FeedItemBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bindFeedItem(data as FeedDataItem)
        }

        /**
         * Sets the title and shows the ad tag only when showAdTag() is true; otherwise GONE
         * removes the tag from layout, so the row closes the gap.
         */
        fun bindFeedItem(data: FeedDataItem) {
            (binding as FeedItemBinding).title.text = data.title
            (binding as FeedItemBinding).adsTv.setVisibility(
                if (data.showAdTag()) View.VISIBLE else View.GONE
            )
        }
    }

    fun createViewHolder(binding: FeedItemBinding): BaseViewHolder {
        return FeedItemViewHolder(binding)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as FeedItemBinding)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FeedItemBinding {
        return FeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
