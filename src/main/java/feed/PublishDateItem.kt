/*
 * Row that reuses the article-text layout to show only a formatted publish date in its label.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.databinding.HtmlTextBinding
import app.resources.ResIdsG
import app.util.getSettings
import rtl2.whitelabel.core.feed.data.FeedDataItem

class PublishDateItem(feedDataItem: FeedDataItem) :
    Item(feedDataItem) {

    override fun create(group: ViewGroup?, inflater: LayoutInflater): app.adapter.ItemViewHolder {
        val itemBinding = DataBindingUtil.inflate<HtmlTextBinding>(
            inflater,
            ResIdsG.articleText,
            group,
            false
        )
        return PublishDateViewHolder(itemBinding)
    }

    inner class PublishDateViewHolder(itemBinding: HtmlTextBinding) :
        app.adapter.ItemViewHolder(itemBinding) {
        fun bindPublishDate(dataItem: FeedDataItem?) {
            (binding as HtmlTextBinding).body.visibility = View.GONE
            dataItem?.publishDateFormatted?.let {
                (binding as HtmlTextBinding).label.text = it
                (binding as HtmlTextBinding).label.setTextColor(getSettings().textColor)
            }
        }

        override fun bindData(data: Any?) {
            bindPublishDate(data as FeedDataItem?)
        }
    }
}
