/*
 * Supplies a list row built from EmptyBinding2 and wrapped in a plain BoundViewHolder, with no
 * binding logic of its own; getViewHolder expects the binding that this item's inflateViewBinding
 * produced.
 */
package app.feed.items

import app.databinding.EmptyBinding2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.BoundViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class EmptyItem : RecyclerItem(false) {
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as EmptyBinding2)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyBinding2 {
        // Inflates against the parent for layout params without attaching the view to it.
        return EmptyBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    fun createViewHolder(binding: EmptyBinding2): BaseViewHolder {
        return BoundViewHolder(binding)
    }
}
