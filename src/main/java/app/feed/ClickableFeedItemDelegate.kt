/*
 * Shows a FeedDataItem as a tappable row with an image, an ad label and a pinned marker. The
 * delegate passes its padding flag and click callback into each holder. That holder zeroes the
 * container padding when the flag is false and sends taps anywhere on the row to the callback.
 * Tracking reads the bound data as a TrackParamsProvider.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.databinding.FeedItemBinding
import app.navigation.NavigationEvent
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.ViewUtils

class ClickableFeedItemDelegate(
    item: FeedDataItem,
    private val navigationEvent: NavigationEvent,
    private val paddingEnabled: Boolean = true,
    private val onItemClick: ((FeedDataItem) -> Unit)? = null,
) : RecyclerItem(item) {
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        FeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getViewHolder(binding: ViewBinding) = createViewHolder(binding as FeedItemBinding)

    fun createViewHolder(binding: FeedItemBinding) = ClickableItemViewHolder(binding, paddingEnabled, onItemClick)

    inner class ClickableItemViewHolder(
        binding: FeedItemBinding,
        paddingEnabled: Boolean,
        private val onItemClick: ((FeedDataItem) -> Unit)?,
    ) : BaseViewHolder(binding) {
        init {
            if (!paddingEnabled) {
                ViewUtils.setPadding(binding.container, 0, 0, 0, 0)
            }
            // Registered once per holder; the item is read at tap time, so a recycled holder
            // reports whatever item is bound then.
            itemView.setOnClickListener(this@ClickableItemViewHolder::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            // Without a callback, taps do nothing.
            onItemClick?.invoke(data as FeedDataItem)
        }

        override fun bindData(data: Any) {
            bindItem(data as FeedDataItem)
        }

        fun bindItem(data: FeedDataItem) {
            val binding = binding as FeedItemBinding
            ImageLoader.loadImageDefault(binding.ivImage, data.image)
            // The ad label shows only when advertising is exactly 1; any other value hides it.
            binding.tvAds.isVisible = data.advertising == 1
            ViewUtils.setVisible(data.isPinnedItem, binding.pinnedLayout.ivPinned)
        }

        // The bound data must implement TrackParamsProvider, or this cast throws.
        override fun getTrackingParams() = data as TrackParamsProvider
    }
}
