package rtl2.whitelabel.common.recyclerv2

import androidx.recyclerview.widget.RecyclerView

class LoopingItemAdapter : ItemAdapter() {

    override fun getItemCount(): Int {
        // With two or more items, 10000 positions are reported so scrolling seems endless; 0 or 1
        // items are shown as they are.
        return if (items.size <= 1) items.size else INFINITE_ITEM_COUNT
    }

    val centerPosition: Int
        get() = INFINITE_ITEM_COUNT / 2

    // Maps an adapter position onto an index of the item list
    fun getItemPosition(position: Int): Int {
        // With 3 items and a center of 5000, 5001 maps to 1 and 4999 maps to 2, so the order wraps around.
        // Position 0 is treated as the center and maps to 0.
        return if (super.getItemCount() == 0) {
            0
        } else (((if (position == 0) centerPosition else position) - centerPosition) % items.size + items.size) % items.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(getItemPosition(position))
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        val itemPosition = getItemPosition(position)
        holder.bind(items[itemPosition].data)
    }

    override fun bindItemWithPayloads(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            for (payload in payloads) {
                holder.update(payload)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as BaseViewHolder, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) = bindItemWithPayloads(holder as BaseViewHolder, position, payloads)

    companion object {
        private const val INFINITE_ITEM_COUNT = 10000
    }

}
