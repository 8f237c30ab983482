/*
 * Wraps a Boolean as a recycler item drawn with the text-only layout. The view holder casts each
 * bound item to Boolean and passes it to setChecked.
 */
package app.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.TextOnlyBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * The item is created with false as its data. A non-Boolean item reaching bindData throws
 * ClassCastException.
 */
class BooleanAdapter : RecyclerItem(false) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): TextOnlyBinding {
        return TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as TextOnlyBinding)
    }

    fun createViewHolder(binding: TextOnlyBinding): BaseViewHolder {
        return BooleanViewHolder(binding)
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter that created it.
     */
    inner class BooleanViewHolder(binding: TextOnlyBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            setChecked(item as Boolean)
        }

        fun setChecked(checked: Boolean) {

        }
    }
}
