/*
 * Provides an empty placeholder row in the recycler list, backed by its own layout and the shared
 * BoundViewHolder.
 */
package app.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.PlaceholderItemBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.BoundViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * The item carries 0 as its data.
 */
class PlaceholderAdapter : RecyclerItem(0) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): PlaceholderItemBinding {
        return PlaceholderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as PlaceholderItemBinding)
    }

    /**
     * Returns the shared BoundViewHolder rather than a dedicated subclass, so this item adds no
     * binding logic of its own.
     */
    fun createViewHolder(binding: PlaceholderItemBinding): BaseViewHolder {
        return BoundViewHolder(binding)
    }
}
