/*
 * Row built from an EmptyBinding2 layout with a plain BoundViewHolder. The Int passed in is handed
 * to RecyclerItem as the model.
 */
package rtl2.whitelabel.common.recyclerv2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.EmptyBinding2

/**
 * Adapter delegate for an empty row, used where no other item could be built. It shows nothing
 * and binds nothing.
 */
class EmptyItemDelegate(
	modelData : Int
) : RecyclerItem(
	modelData
) {
	override fun inflateViewBinding(
		inflater : LayoutInflater,
		parentViewGroup : ViewGroup
	) : EmptyBinding2 {
		// Inflated from the parent's context rather than the given inflater, and not attached,
		// because RecyclerView attaches rows itself.
		return EmptyBinding2.inflate(
			LayoutInflater.from(parentViewGroup.context), parentViewGroup, false
		)
	}

	override fun getViewHolder(
		binding : ViewBinding
	) : BaseViewHolder {
		return BoundViewHolder(binding)
	}
}
