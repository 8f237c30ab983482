/*
 * DiffUtil callback that compares RecyclerItem lists by item class and by data equality.
 */
package rtl2.whitelabel.common.recyclerv2

import androidx.core.util.Pair

open class ItemDiffCallback(
    oldItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>,
    newItems: List<rtl2.whitelabel.common.recyclerv2.RecyclerItem>
) : ListDiffCallback(oldItems, newItems) {

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldData = oldItems[oldPosition]
        val newData = newItems[newPosition]
        val oldItem = oldData.data
        val newItem = newData.data
        // Items of different RecyclerItem classes never match, even with equal data; items of the
        // same class compare their data with equals.
        return if (oldData::class.java != newData::class.java) false else oldItem == newItem
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldData = oldItems[oldPosition]
        val newData = newItems[newPosition]
        val oldItem = oldData.data
        val newItem = newData.data
        // Every same-class branch ends in equals on the data, so identity and content are judged
        // alike: two items that both hold "" match, and so do two equal Pairs.
        return if (oldData::class.java != newData::class.java) {
            false
        } else if ("" == oldItem && "" == newItem) {
            true
        } else if (oldItem is String && newItem is String) {
            oldItem == newItem
        } else if (oldItem is Pair<*, *> && newItem is Pair<*, *>) {
            oldItem == newItem
        } else {
            oldItem == newItem
        }
    }
}
