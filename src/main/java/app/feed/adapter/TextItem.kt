/*
 * Shows an HTML string as a feed row. The holder prepares the body view once when it is created,
 * applying a link tint, attaching a LinkTouchListener and hiding the date label. Each bind only
 * replaces the HTML content.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HtmlTextBinding
import app.theme2.ViewTints
import app.util.ViewUtils
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.utils.LinkTouchListener
import androidx.viewbinding.ViewBinding

class TextItem(itemText: String) : RecyclerItem(itemText) {
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return TextViewHolder(binding as HtmlTextBinding)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): HtmlTextBinding {
        return HtmlTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }


    inner class TextViewHolder(override val binding: HtmlTextBinding) :
        BaseViewHolder(binding) {

        init {
            ViewTints.applyLinkTint(binding.body)
            binding.body.setOnTouchListener(LinkTouchListener())
            // This row never shows the layout's date view; it is hidden once at creation, and no
            // bind shows it again.
            ViewUtils.hide(binding.articleDateTv)
        }

        override fun bindData(data: Any) = bindData(data as String)

        fun bindData(data: String) {
            // The raw string goes straight to setHtml; bindData(Any) requires it to be the String
            // passed to the TextItem constructor.
            binding.body.setHtml(data)
        }
    }

}
