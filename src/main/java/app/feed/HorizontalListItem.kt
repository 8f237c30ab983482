/*
 * Shows a list of child RecyclerItems as a nested horizontal RecyclerView inside one feed row.
 * Each holder sets up its inner layout manager and adapter once, when it is created. Each bind
 * replaces all children, while update patches a single child in place. The holder id adds the list
 * type, so lists of different types do not share view holders.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding
import app.util.appController
import app.util.applyItemSpacing
import app.util.dpToPx
import chat.listeners.FeedItemUpdater
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import androidx.viewbinding.ViewBinding

class HorizontalListItem(
	private val items: List<RecyclerItem>,
	val type: ListType,
	val spacing: Int?
) : RecyclerItem(HorizontalListData(type, items)) {
	/**
	 * Example: the class name followed by "ACTOR" for actor lists.
	 */
	private var holderId: String = HorizontalListItem::class.java.name + type
	override fun getViewHolderId(): String = holderId

	override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): RecyclerBinding =
		RecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

	override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
		HorizontalListViewHolder(binding as RecyclerBinding)

	inner class HorizontalListViewHolder(override val binding: RecyclerBinding) :
		BaseViewHolder(binding) {
		private val adapter = ItemAdapter()

		// Runs once per holder. Spacing from the constructor is applied only when it is non-null,
		// and it is applied to the holder's root view.
		init {
			val recyclerView = itemView as RecyclerView
			if (spacing != null) {
				recyclerView.applyItemSpacing(spacing = spacing)
			}
			recyclerView.layoutManager = LinearLayoutManager(appController, LinearLayoutManager.HORIZONTAL, false)
			recyclerView.adapter = adapter
			recyclerView.setHasFixedSize(true)
		}

		override fun bindData(data: Any) = bindData(data as HorizontalListData)

		// Spacing comes from the list type: 150 dp for ACTOR and 256 dp otherwise, converted to px
		// and set on horizontalRv. All children are then cleared, re-added and fully refreshed.
		fun bindData(data: HorizontalListData) {
			val widthDp = when (type) {
				ListType.ACTOR -> 150
				else -> 256
			}
			binding.horizontalRv.applyItemSpacing(spacing = dpToPx(widthDp).toInt())
			adapter.clear()
			adapter.addItems(data.items)
			adapter.notifyDataSetChanged()
		}

		// For a FeedDataItem payload, finds the first child whose data has the same id and merges
		// the payload into it. That child alone is then notified, with the item as change payload.
		// No match does nothing, and other payload types only reach super.update.
		override fun update(payload: Any) {
			super.update(payload)
			when (payload) {
				is FeedDataItem -> {
					val position = adapter.items.indexOfFirst {
						it.data is FeedDataItem && (it.data as FeedDataItem).id == payload.id
					}
					if (position != -1) {
						val item = adapter.items[position].data as? FeedDataItem
						if (item != null) {
							FeedItemUpdater.applyUpdate(item, payload)
							adapter.notifyItemChanged(position, item)
						}
					}

				}
			}
		}

	}
}

/**
 * Holder data of a horizontal list: its list type and the rows it shows.
 */
data class HorizontalListData(
	val type: ListType,
	val items: List<RecyclerItem>
)
