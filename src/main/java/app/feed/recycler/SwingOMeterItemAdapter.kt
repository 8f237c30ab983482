/*
 * Supplies the swing-o-meter row for a feed list by inflating its item layout binding and wrapping
 * it in a plain bound view holder that adds no binding logic of its own.
 */
package app.feed.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ItemSwingOMeterBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.BoundViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class SwingOMeterItemAdapter : RecyclerItem(0 to 0) {
  /**
   * The cast expects the binding produced by inflateViewBinding, so any other binding type throws
   * ClassCastException.
   */
  override fun getViewHolder(viewBinding: ViewBinding) = createViewHolder((viewBinding as ItemSwingOMeterBinding))

  override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
      ItemSwingOMeterBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)

  fun createViewHolder(binding: ItemSwingOMeterBinding): BaseViewHolder = BoundViewHolder(binding)
}
