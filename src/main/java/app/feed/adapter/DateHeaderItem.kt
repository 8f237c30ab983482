package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SingleTextBinding3
import app.util.settings
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * The bound data is the date string itself, shown without formatting.
 */
class DateHeaderItem(date: String) : RecyclerItem<SingleTextBinding3>(date) {
    override fun getViewHolder(binding: SingleTextBinding3): BaseViewHolder<*, *> {
        return DateViewHolder(binding)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): SingleTextBinding3 {
        return SingleTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
    }


    /**
     * Not an inner class, so the holder keeps no reference to the item.
     */
    class DateViewHolder(binding: SingleTextBinding3) :
        BaseViewHolder<String, SingleTextBinding3>(binding) {

        override fun bindData(data: String) {
            // The colour is set on every bind, so a reused view always gets the current setting.
            binding.titleView.setTextColor(settings.getTextColor())
            binding.titleView.text = data
        }
    }
}
