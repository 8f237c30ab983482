/*
 * Shows a section title row: the item packs the title, an optional More and an optional click
 * action into a TeaserTitleData, which becomes the row's data, and inflates ImageTextItemBinding.
 * The holder's listener is installed once and reads the bound data at click time. Binding sets the
 * label from that data and shows the icon only when a More is present, the same condition that
 * lets a click run clickAction.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageTextItemBinding
import app.util.hide
import app.util.show
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.start.data.More

class TitleTeaser(
    private val title: String,
    more: More?, clickAction: (() -> Unit)?
) : RecyclerItem(TeaserTitleData(
    title,
    more,
    clickAction
)) {

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ImageTextItemBinding);
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ImageTextItemBinding {
        return ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    fun createViewHolder(binding: ImageTextItemBinding): BaseViewHolder {
        return TitleViewHolder(binding)
    }

    inner class TitleViewHolder(binding: ImageTextItemBinding) : BaseViewHolder(binding) {

        init {
            // Installed once per holder; it reads whichever TeaserTitleData is bound when the
            // click happens.
            itemView.setOnClickListener {
                handleClick(this, it)
            }
        }

        // Only titles with a "more" target react to clicks
        private fun handleClick(holder: TitleViewHolder, view: View) {
            // The nullable cast yields null when nothing is bound yet, and the condition below
            // then skips the action; a null clickAction is skipped as well.
            val itemData = holder.data as TeaserTitleData?
            if (itemData?.teaserMore != null
                && holder.data as TeaserTitleData? != null) {
                (holder.data as TeaserTitleData).clickAction?.invoke()
            }
        }

        override fun bindData(data: Any) {
            bindTitle(data as TeaserTitleData)
        }

        fun bindTitle(titleData: TeaserTitleData) {
            // The icon depends on the same teaserMore check handleClick uses, so it appears
            // exactly on rows whose click can run the action.
            if (titleData.teaserMore == null) {
                (binding as ImageTextItemBinding).icon.hide()
            } else {
                (binding as ImageTextItemBinding).icon.show()
            }
            (binding as ImageTextItemBinding).label.text = titleData.title
        }
    }
}
