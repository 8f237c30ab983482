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
 * Adapter delegate that applies a margin and an optional background color
 * to a [ContainerBinding] item.
 *
 * @param margin The margin in dp applied to the root view.
 * @param backgroundColor The background color; [Color.WHITE] leaves the background unchanged.
 */
class PairItemDelegate(
	margin : Int,
	backgroundColor : Int = Color.WHITE
) : RecyclerItem(
	/* data = */ Pair(
		margin, backgroundColor
	)
) {
	inner class PairViewHolder(
		binding: ContainerBinding
	) : BaseViewHolder(
		binding
	) {
		/**
		 * Applies a pair to bind to the binding.
		 */
		fun applyPair( modelData : Pair<Int?, Int?> ) : Unit {
			// Apply margin to the root view.
			modelData.first?.let {
				// Applied on every bind and only as a bottom margin, so a recycled view gets it
				// again each time.
				ViewUtils.setVerticalMargins(
					(binding as ContainerBinding).root,
					bottom = it.dpToPx().toInt()
				)
			}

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
			applyPair(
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
		return PairViewHolder(binding)
	}
}
