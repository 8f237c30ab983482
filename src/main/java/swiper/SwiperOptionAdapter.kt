/*
 * Supplies list rows for swiper options: getView inflates the option-item binding into the parent,
 * hands the item at that position to a SwiperOptionViewHolder, and returns a new blank View.
 */
package swiper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.SwiperOptionItemBinding
import app.resources.LayoutIds
import app.util.getAppController
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperOption

class SwiperOptionAdapter
	: ArrayAdapter<SwiperOption>(getAppController(), 0) {

	// Built from the adapter's context, which is the application controller passed to the super
	// constructor.
	private val inflater = LayoutInflater.from(context)

	override fun getView(position: Int, convertView: View?, parent: ViewGroup)
			: View {
		// The binding is attached straight to the parent; an empty view is returned.
		val viewHolder = SwiperOptionViewHolder(
			DataBindingUtil.inflate<SwiperOptionItemBinding>(
				inflater,
				LayoutIds.swiperOptionItem,
				parent,
				true
			)
		)
		// If there is no item at the position, a row is still inflated but nothing is bound to it.
		getItem(position)?.let { swiperOption ->
			viewHolder.bind(swiperOption)
		}
		return View(parent.context)
	}
}
