package rtl2.whitelabel.common.recyclerv2

import androidx.recyclerview.widget.DiffUtil

/**
* Used to calculate the difference between an old list and a new list
*
*/

abstract class ListDiffCallback(oldItems: List<RecyclerItem>, newItems: List<RecyclerItem>) : DiffUtil.Callback() {
    /**
     * Both lists are kept by reference, so changing them later changes what the diff reads.
     */
    val oldItems: List<RecyclerItem>
    val newItems: List<RecyclerItem>
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    init {
        this.oldItems = oldItems
        this.newItems = newItems
    }
}
