/*
 * Tells DiffUtil how chat lists differ: two entries are the same item only when they wrap the
 * identical value object, and their contents count as unchanged when the wrapped messages share an
 * id.
 */
package app.chat2

import app.adapter.Item
import rtl2.whitelabel.utils.ListDiffCallback

class ChatDiffCallback(oldItems: List<*>, newItems: List<*>) : ListDiffCallback(oldItems, newItems) {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) : Boolean {
        val oldItem = oldItems?.getOrNull(oldItemPosition) as? MessageViewHolderFactory
        val newItem = newItems?.getOrNull(newItemPosition) as? MessageViewHolderFactory
        // Two null or non-message entries compare equal here.
        return oldItem?.value?.id == newItem?.value?.id
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses reference equality, so an equal but newly created model is treated as a removal
        // plus an insertion.
        val oldItem = oldItems?.getOrNull(oldItemPosition) as Item?
        val newItem = newItems?.getOrNull(newItemPosition) as Item?
        return oldItem?.value === newItem?.value
    }
}
