/*
 * Shows a string as a list header. The adapter inflates the header layout in inflateViewBinding.
 * getViewHolder then passes the binding to the overridable createViewHolder, and the resulting
 * holder casts the model to String and puts it on the label. Subclasses can override getTextView,
 * setHeaderText or createViewHolder.
 */
package rtl2.whitelabel.common.recyclerv2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.databinding.RvItemHeaderViewBinding
import app.util.setPrecomputedText

/**
 * Adapter delegate for header items.
 */
open class HeaderItemDelegate(
	data : String
) : RecyclerItem(data) {
	open class HeaderViewHolder(
		binding : ViewDataBinding
	) : BaseViewHolder(binding) {
		open fun getTextView() : AppCompatTextView {
			// Throws ClassCastException unless the binding is an RvItemHeaderViewBinding, so a
			// subclass that inflates another layout must override this.
			return (binding as RvItemHeaderViewBinding).label
		}

		open fun setHeaderText( modelData : String ) {
			getTextView().setPrecomputedText(modelData)
		}

		override fun bindData( modelData : Any ) {
			setHeaderText(modelData as String)
		}
	}

	override fun inflateViewBinding(
		inflater : LayoutInflater,
		parentViewGroup : ViewGroup
	) : ViewDataBinding {
		val binding = RvItemHeaderViewBinding.inflate(
			LayoutInflater.from(parentViewGroup.context), parentViewGroup, false
		)
		return binding
	}

	override fun getViewHolder(
		binding : ViewBinding
	) : BaseViewHolder {
		return createViewHolder(binding as ViewDataBinding)
	}

	open fun createViewHolder(
		binding : ViewDataBinding
	) : BaseViewHolder {
		return HeaderViewHolder(binding)
	}
}
