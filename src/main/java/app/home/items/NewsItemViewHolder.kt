package app.home.items

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.feed4.FeedHeaderBinder
import app.resources.TextIds
import app.util.hide
import app.util.setPrecomputedText
import app.util.setVisible
import app.util.show
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import android.view.View

abstract class NewsItemViewHolder(override val binding: ViewBinding) : BaseViewHolder<ItemNewsData>(binding) {
    open val pinnedView: View? = null
    open val titleView: AppCompatTextView? = null
    open val textView: TextView? = null
    override fun bindData(data: ItemNewsData) {
        pinnedView?.setVisible(data.feedDataItem.isPinnedItem)
        // Copied to a local once, because an open property may return a different value on each
        // read.
        val titleView = titleView
        // The title slot carries the unopened label, shown only until the item has been opened.
        if (!data.feedDataItem.isOpened) {
            titleView?.show()
            titleView?.setPrecomputedText(itemView.context.resources.getString(TextIds.unopenedLabel))
        } else {
            titleView?.hide()
        }
        FeedHeaderBinder.setAdvertisingVisibility(data.feedDataItem, textView)
    }

    override fun getTrackingParams(): TrackParamsProvider? {
        val data = getData() as ItemNewsData?
        return data?.feedDataItem
    }
}
