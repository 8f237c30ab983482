package rtl2.whitelabel.common.recyclerv2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.viewbinding.ViewBinding
import app.databinding.ContainerBinding
import app.util.ViewUtils
import app.util.dpToPx

/**
 * Adapter delegate for spacer items.
 *
 * @param margin The margin in dp applied to the root view when the view holder is created.
 * @param backgroundColor The background color; [Color.WHITE] leaves the background unchanged.
 */
class SpacerItemDelegate(
	private val margin : Int,
	backgroundColor : Int = Color.WHITE
) : RecyclerItem(
	data = Pair(
		margin, backgroundColor
	)
) {
	inner class SpacerViewHolder(
		binding: ContainerBinding
	) : BaseViewHolder(
		binding
	) {
		/**
		 * Runs once per view holder, not per bind; the bound model's margin is applied again in
		 * [bindData].
		 */
		init {
			// Apply the margin to the View Group.
			ViewUtils.setVerticalMargins(
				binding.root,
				top = margin.dpToPx().toInt()
			)
		}

		/**
		 * Sets the background color of the underlying [View].
		 */
		fun applyBackgroundColor( modelData : Pair<Int?, Int?> ) {
			// Apply background color.
			modelData.second?.let {
				// White means "leave unchanged", so white itself can never be applied as a
				// background.
				if (it != Color.WHITE)
					this.itemView.setBackgroundColor(it)
			}
		}

		/**
		 * The model is expected to be the Pair built in the constructor (margin, color); another
		 * type throws ClassCastException.
		 */
		override fun bindData(
			modelData: Any
		) {
			(modelData as Pair<Int?, Int?>).first?.let {
				ViewUtils.setVerticalMargins(
					this.itemView,
					top = it.dpToPx().toInt()
				)
			}
			applyBackgroundColor(
				modelData as Pair<Int?, Int?>
			)
		}
	}

	override fun inflateViewBinding(
		inflater : LayoutInflater,
		parentViewGroup : ViewGroup
	) : ContainerBinding {
		val binding = ContainerBinding.inflate(
			LayoutInflater.from(parentViewGroup.context), parentViewGroup, false
		)
		return binding
	}

	override fun getViewHolder(
		binding : ViewBinding
	) : BaseViewHolder {
		return createViewHolder(binding as ContainerBinding)
	}

	fun createViewHolder(
		binding : ContainerBinding
	) : BaseViewHolder {
		return SpacerViewHolder(binding)
	}
}
