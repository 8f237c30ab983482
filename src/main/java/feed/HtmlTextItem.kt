/*
 * Row that renders an HTML string in a link-aware text view, with break tags stripped before
 * display.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.databinding.HtmlTextBinding2
import app.resources.ResIdsG
import app.theme2.ViewTints
import app.util.stripBreakTags
import rtl2.whitelabel.utils.LinkTouchListener

class HtmlTextItem(data: String) : Item(data) {

    override fun create(parent: ViewGroup, inflater: LayoutInflater): app.adapter.ItemViewHolder {
        val htmlTextBinding = DataBindingUtil.inflate<HtmlTextBinding2>(
            inflater,
            ResIdsG.detailsBottom,
            parent,
            false
        )
        return HtmlViewHolder(htmlTextBinding)
    }

    /**
     * Nested rather than inner, so the holder keeps no reference to the HtmlTextItem.
     */
    private class HtmlViewHolder(binding: HtmlTextBinding2) :
        app.adapter.ItemViewHolder(binding) {
        fun bindHtml(htmlContent: String?) {
            val b = binding as HtmlTextBinding2
            // The touch listener and link tint are reapplied on every bind. A null string, or a
            // null result from stripBreakTags, is shown as empty text.
            b.htmlText.setOnTouchListener(LinkTouchListener())
            ViewTints.applyLinkTint(b.htmlText)
            b.htmlText.html = stripBreakTags(htmlContent) ?: ""
        }

        override fun bindData(data: Any?) {
            bindHtml(data as String?)
        }
    }
}
