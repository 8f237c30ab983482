/*
 * Shows a section title row in the list. The text goes to HeaderItemDelegate, this class inflates
 * the section layout, and its holder hands the base header holder the layout's title text view.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import app.databinding.RvItemSectionBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.HeaderItemDelegate

class SectionTitleDelegate(text: String) : HeaderItemDelegate(text) {
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): RvItemSectionBinding {
        val binding = RvItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }

    override fun createViewHolder(binding: ViewDataBinding): BaseViewHolder {
        return SectionTitleViewHolder(binding)
    }

    class SectionTitleViewHolder(binding: ViewDataBinding) : HeaderItemDelegate.HeaderViewHolder(binding) {
        override fun getTextView(): AppCompatTextView {
            // The cast relies on createViewHolder receiving the binding made by
            // inflateViewBinding. A different binding type throws ClassCastException.
            return (binding as RvItemSectionBinding).titleTv
        }
    }
}
