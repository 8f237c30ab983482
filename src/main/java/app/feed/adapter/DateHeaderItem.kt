/*
 * Shows a plain date string as a header row in the feed. The string given to the constructor
 * becomes the item's data, and the holder writes it into the title view of SingleTextBinding3.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SingleTextBinding3
import app.util.settings
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import androidx.viewbinding.ViewBinding

class DateHeaderItem(date: String) : RecyclerItem(date) {
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return DateViewHolder(binding as SingleTextBinding3)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): SingleTextBinding3 {
        return SingleTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
    }


    class DateViewHolder(override val binding: SingleTextBinding3) :
        BaseViewHolder(binding) {

        /**
         * The cast requires the item's data to be the String passed to the DateHeaderItem
         * constructor.
         */
        override fun bindData(data: Any) = bindData(data as String)

        fun bindData(data: String) {
            // The text color is read from settings again at every bind, not once per holder.
            binding.titleView.setTextColor(settings.getTextColor())
            binding.titleView.text = data
        }
    }
}
