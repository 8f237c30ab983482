/*
 * News row whose header and image visibility are fixed per item by showHeader and showFooter.
 * FeedHeaderBinder fills in the title, image and source, and an optional preformatted date is
 * shown when present.
 */
package feed

import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.databinding.NewsItemBinding3
import app.feed4.FeedHeaderBinder
import app.resources.ResIdsG
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.utils.ViewUtils

class NewsItem(
    newsFeedDataItem: NewsItemData,
    private val showHeader: Boolean,
    private val showFooter: Boolean
) :
    Item(newsFeedDataItem) {

    override fun create(parent: ViewGroup, from: LayoutInflater): app.adapter.ItemViewHolder {
        val binding = DataBindingUtil.inflate<NewsItemBinding3>(from, ResIdsG.detailsTop, parent, false)
        return NewsViewHolder(binding)
    }

    /**
     * Pairs the feed entry with an optional prebuilt date text. A null spannable hides the date
     * line.
     */
    class NewsItemData(val dataItem: FeedDataItem, val spannable: Spannable?)
    private inner class NewsViewHolder(binding: NewsItemBinding3) :
        app.adapter.ItemViewHolder(binding) {
        fun bindItem(newsFeedDataItem: NewsItemData) {
            // showHeader both toggles the header view and decides whether it is bound, so a hidden
            // header is not filled with data.
            ViewUtils.setVisibleIf(showHeader, (binding as NewsItemBinding3).newsHeader.root)

            if (showHeader) {
                FeedHeaderBinder.bindHeader(
                    (binding as NewsItemBinding3).newsHeader.root,
                    newsFeedDataItem.dataItem,
                    null
                )
            }

            // showFooter controls the image view. When it is false the content's top margin is set
            // to 0; when it is true no margin is set here, so the current value stays.
            ViewUtils.setVisibleIf(showFooter, (binding as NewsItemBinding3).image)
            if (!showFooter) {
                ViewUtils.setTopMargin((binding as NewsItemBinding3).contentLayout, 0)
            }
            if (newsFeedDataItem.spannable != null) {
                (binding as NewsItemBinding3).dateText.visibility = View.VISIBLE
                (binding as NewsItemBinding3).dateText.text = newsFeedDataItem.spannable
            } else {
                (binding as NewsItemBinding3).dateText.visibility = View.GONE
            }
            FeedHeaderBinder.bindItemContent(
                newsFeedDataItem.dataItem,
                (binding as NewsItemBinding3).titleText,
                (binding as NewsItemBinding3).image,
                (binding as NewsItemBinding3).sourceText
            )
        }

        /**
         * Casts to a non-null type, so data that is null or of another type throws.
         */
        override fun bindData(data: Any?) {
            bindItem(data as NewsItemData)
        }
    }
}
