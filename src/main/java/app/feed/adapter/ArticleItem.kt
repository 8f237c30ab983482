/*
 * Shows one button in the feed. Its label comes from ArticleItemData, and a tap opens the data's
 * URL through LinkOpener and passes navigation events from that call to the data's listener. The
 * holder styles the button once when it is created and rebinds only the label. The click handler
 * reads the holder's current data at tap time.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ArticleItemBinding
import app.util.log.reportMissingData
import app.util.settings
import app.webview.LinkOpener
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import androidx.viewbinding.ViewBinding

/***
 * Article item with a button that opens its link
 */
class ArticleItem(feedDataItem: ArticleItemData, private val position: Int) : RecyclerItem(feedDataItem) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ArticleItemBinding =
        ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return ArticleItemViewHolder(binding as ArticleItemBinding)
    }

    inner class ArticleItemViewHolder(override val binding: ArticleItemBinding) :
        BaseViewHolder(binding) {
        /**
         * Re-typed view of the base class's data, read at click time so a recycled holder uses
         * whatever it is bound to then.
         */
        override val data: ArticleItemData? get() = super.data as ArticleItemData?

        init {
            // Styling and the listener are set once per holder here rather than in bindData, so
            // rebinding does not repeat them.
            settings.styleButton(binding.button)
            binding.button.setOnClickListener {
                onItemClick(this, it)
            }

        }

        private fun onItemClick(holder: ArticleItemViewHolder, view: View) {
            // A missing URL is reported instead of opened; the navigation callback fires only if
            // the data carries a listener.
            val buttonUrl = holder.data?.buttonUrl
            if (buttonUrl != null) {
                LinkOpener.openUrl(buttonUrl) {
                    holder.data?.navEventListener?.invoke(it)
                }

            } else {
                reportMissingData()
            }
        }


        override fun bindData(data: Any) = bindData(data as ArticleItemData)

        fun bindData(data: ArticleItemData) {
            // A null label leaves the button's current text unchanged.
            data.buttonLabel?.let {
                binding.button.text = it
            }
        }

    }
}
