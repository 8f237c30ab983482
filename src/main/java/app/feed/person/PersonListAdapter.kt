/*
 * Replaces the whole item list by diffing the old entries against the new ones, then dispatching
 * only the changed positions.
 */
package app.feed.person

import androidx.recyclerview.widget.DiffUtil
import app.adapter.Item
import app.adapter.ItemAdapter

class PersonListAdapter : ItemAdapter() {

    override fun setItems(items: List<*>) {
        // The diff must be taken before the clear, while this.items still holds the old entries.
        val diffResult = DiffUtil.calculateDiff(PersonDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
