/*
 * Tells DiffUtil whether two list entries are the same entry and whether its shown content
 * changed. Entries of different classes never match. PersonItem entries are compared through their
 * Person: identity by slug, and content by slug plus the dropped-out flag. Entries of any other
 * matching class count as equal in both checks.
 */
package app.feed.person

import app.adapter.Item
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.utils.ListDiffCallback

class PersonDiffCallback(oldItems: List<*>, newItems: List<*>) : ListDiffCallback(oldItems, newItems) {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        // Two null entries both give a null class, so they pass this check.
        if (old?.javaClass != new?.javaClass) {
            return false
        }

        if (old is PersonItem) {
            val oldValue = old.value as Person
            val newValue = (new as PersonItem).value as Person

            if (oldValue.slug != newValue.slug) {
                return false
            }
            if (oldValue.isDroppedOut != newValue.isDroppedOut) {
                return false
            }
        }

        return true
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        if (old?.javaClass != new?.javaClass) {
            return false
        }

        if (old is PersonItem) {
            val oldValue = old.value as Person
            val newValue = (new as PersonItem).value as Person

            if (oldValue.slug != newValue.slug) {
                return false
            }
        }
        return true
    }
}
