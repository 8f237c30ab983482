/*
 * Feed row with a call-to-action button. The holder shows and labels the button only when the data
 * has a buttonUrl, and a click opens that URL through LinkOpener.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.databinding.ArticleItemBinding
import app.resources.ResIdsG
import app.util.getSettings
import app.webview.LinkOpener
import rtl2.whitelabel.core.feed.data.FeedDataItem

class ButtonItem(item: FeedDataItem?) :
    Item(item) {

    override fun create(parent: ViewGroup, from: LayoutInflater): app.adapter.ItemViewHolder {
        val binding = DataBindingUtil.inflate<ArticleItemBinding>(
            from,
            ResIdsG.detailsButton,
            parent,
            false
        )
        return ButtonViewHolder(binding)
    }

    private inner class ButtonViewHolder(binding: ArticleItemBinding?) :
        app.adapter.ItemViewHolder(binding) {
        fun bindButton(dataItem: FeedDataItem?) {
            // Both branches set the button's visibility, so a reused holder does not carry over
            // its previous state. The click listener is replaced on each bind and captures this
            // dataItem.
            if (dataItem?.buttonUrl != null) {
                getSettings().applyTextStyle((binding as ArticleItemBinding?)?.button)
                (binding as ArticleItemBinding?)?.button?.visibility = View.VISIBLE
                (binding as ArticleItemBinding?)?.button?.text = dataItem.buttonLabel
                (binding as ArticleItemBinding?)?.button?.setOnClickListener { view: View ->
                    onButtonClick(
                        dataItem,
                        view
                    )
                }
            } else {
                (binding as ArticleItemBinding?)?.button?.visibility = View.GONE
            }
        }

        override fun bindData(data: Any?) {
            bindButton(data as FeedDataItem?)
        }
    }

    /**
     * Declared on the outer item and called from the inner holder. item.buttonUrl was non-null
     * when the listener was set.
     */
    private fun onButtonClick(item: FeedDataItem, view: View) {
        LinkOpener.openUrl(item.buttonUrl, view)
    }
}
