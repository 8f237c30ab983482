/*
 * RecyclerView adapter over a list of RecyclerItem, where each item supplies its own view-holder
 * factory. View types are assigned lazily from each item's viewHolderId, and onCreateViewHolder
 * looks up the factory stored for that type. Binding goes through bindItem and
 * bindItemWithPayloads, while attach and detach forward to the holder and record a seen event for
 * tracking. addItem, addItems and clear only change the list and leave notification to the caller;
 * updateItems replaces the list through DiffUtil.
 */
package rtl2.whitelabel.common.recyclerv2

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.tracking2.TrackingScope
import app.util.getAppController

/**
 * One of the possible subclasses for RecyclerView.Adapter
 * It handles the adding, removal and data binding just like any other adapter
 * But it's able to handle multiple view holder types in a dynamic way thanks to @ViewHolderFactory
 * Thanks to this factory you don't need to override "getItemViewType" and "onCreateViewHolder" functions
 * It means you have to create a RecyclerItem for the ItemAdapter
 *
 */
open class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var nextViewHolderTypeId: kotlin.Int = 0
    val items = mutableListOf<RecyclerItem>()
    private val viewHolderTypeIds = HashMap<String, Int>()
    private val creators = SparseArray<ViewHolderFactory>()
    private val itemSeeTracker = TrackingScope()

    /**
     * Assigns type ids in first-seen order: items with view holder ids X, Y, X get types 0, 1, 0.
     * The creator of the first item with a given id serves all later items with that id, and the
     * mapping survives clear.
     */
    private fun getViewHolderTypeId(item: RecyclerItem): Int {
        val viewHolderId = item.getViewHolderId()
        var typeId = viewHolderTypeIds[viewHolderId]
        if (typeId == null) {
            typeId = nextViewHolderTypeId++
            viewHolderTypeIds[viewHolderId] = typeId
            creators.put(typeId, item.creator)
        }
        return typeId
    }

    fun insertItem(
        index: kotlin.Int,
        item: rtl2.whitelabel.common.recyclerv2.RecyclerItem,
        notifyItem: kotlin.Boolean
    ) {
        var index = index
        // An index at or past the end appends the item. With 3 items, index 5 inserts at 3, after
        // the current last item; on an empty list it becomes 0.
        index =
            if (index < itemCount) index else itemCount
        items.add(index, item)
        // When notifyItem is false, a full refresh replaces the insert animation.
        if (notifyItem) {
            notifyItemInserted(index)
        } else {
            notifyDataSetChanged()
        }
    }

    fun addItem(item: rtl2.whitelabel.common.recyclerv2.RecyclerItem) {
        items.add(item)
    }

    fun appendItem(item: rtl2.whitelabel.common.recyclerv2.RecyclerItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
    }

    fun addItems(newItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>) {
        newItems.forEach {
            addItem(it)
        }
    }

    /**
     * With -1 the items are appended at the end; any other index must lie within 0..size or addAll
     * throws.
     */
    fun insertItems(
        newItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>,
        index: kotlin.Int = -1
    ) {
        var index = index
        if (index != -1) {
            items.addAll(index, newItems)
        } else {
            index = items.size
            items.addAll(newItems)
        }
        notifyItemRangeInserted(index, newItems.size)
    }

    fun updateItems(
        newItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>,
        callback: ListUpdateCallback? = null
    ) {
        // An empty list skips diffing: the items are added, everything is redrawn and the callback
        // hears one insert covering the whole range.
        if (items.isEmpty()) {
            addItems(newItems)
            notifyDataSetChanged()
            callback?.onInserted(0, items.size)
        } else {
            // The diff must run before items is cleared, because the callback reads this same list
            // as the old one.
            val diffResult = DiffUtil.calculateDiff(createDiffCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(ListUpdateDispatcher(this, callback))
        }
    }

    override fun getItemCount(): kotlin.Int {
        return items.size
    }

    override fun getItemViewType(position: kotlin.Int): kotlin.Int {
        return getViewHolderTypeId(items[position])
    }

    open fun createDiffCallback(
        oldItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>,
        newItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>
    ): DiffUtil.Callback {
        return ItemDiffCallback(oldItems, newItems)
    }

    /**
     * Matches by equals, so only the first equal item is refreshed or removed, and an item that is
     * not found is ignored.
     */
    fun indexOfItem(item: RecyclerItem): kotlin.Int {
        return items.indexOf(item)
    }

    fun refreshItem(item: rtl2.whitelabel.common.recyclerv2.RecyclerItem) {
        val index = indexOfItem(item)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * BaseViewHolder.bind asserts that the data is non-null, so an item with null data throws
     * here.
     */
    open fun bindItem(holder: rtl2.whitelabel.common.recyclerv2.BaseViewHolder, position: kotlin.Int) {
        holder.bind(items[position].data)
    }

    open fun bindItemWithPayloads(
        holder: rtl2.whitelabel.common.recyclerv2.BaseViewHolder,
        position: kotlin.Int,
        payloads: List<Any>
    ) {
        // Empty payloads mean a full bind; otherwise each payload goes to holder.update in order,
        // and bindData is not called.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            for (payload in payloads) {
                holder.update(payload)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): rtl2.whitelabel.common.recyclerv2.BaseViewHolder {
        val inflater = LayoutInflater.from(getAppController())
        // getViewHolderTypeId stored this creator when RecyclerView asked for the view type of
        // this position.
        return creators[viewType].create(parent, inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        bindItem(viewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as BaseViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as BaseViewHolder)
    }

    /**
     * Theming runs before the seen event is tracked, and the base adapter call comes last.
     */
    open fun attachHolder(holder: rtl2.whitelabel.common.recyclerv2.BaseViewHolder) {
        holder.onViewAttachedToWindow()
        holder.trackItemSeeAction(itemSeeTracker)
        // always call super function
        super.onViewAttachedToWindow(holder)
    }

    open fun detachHolder(holder: rtl2.whitelabel.common.recyclerv2.BaseViewHolder) {
        holder.onViewDetachedFromWindow()
        // always call super function
        super.onViewDetachedFromWindow(holder)
    }

    fun removeItem(item: rtl2.whitelabel.common.recyclerv2.RecyclerItem) {
        val index = indexOfItem(item)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) = bindItemWithPayloads(holder as BaseViewHolder, position, payloads)
}
