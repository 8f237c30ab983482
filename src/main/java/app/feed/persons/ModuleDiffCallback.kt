/*
 * Compares two lists of Module entries for a list diff and also receives the resulting update
 * notifications, recording whether any insert, remove, move or change was reported. Callers run
 * the diff against this object and then read isUpdated. The flag is never reset, so each instance
 * suits one comparison.
 */
package app.feed.persons

import android.text.TextUtils
import androidx.recyclerview.widget.ListUpdateCallback
import app.util.log.AppLog
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.utils.ListDiffCallback

open class ModuleDiffCallback(oldItems: List<*>, newItems: List<*>) : ListDiffCallback(oldItems, newItems),
   ListUpdateCallback {


    private var updated = false

    fun isUpdated(): Boolean {
        AppLog.debug("CONFIG data is updated: $updated")
        return updated
    }

    /**
     * Elements are cast to Module, so an element of any other non-null type throws
     * ClassCastException; two null entries compare as equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
       return (oldItems[oldItemPosition] as Module?)?.id == (newItems[newItemPosition] as Module?)?.id
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldItems[oldItemPosition] as Module?)?.moduleType == (newItems[newItemPosition] as Module?)?.moduleType &&
                TextUtils.equals((oldItems[oldItemPosition] as Module?)?.title, (newItems[newItemPosition] as Module?)?.title)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        updated = true
    }

    override fun onInserted(position: Int, count: Int) {
        updated = true
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        updated = true
    }

    override fun onRemoved(position: Int, count: Int) {
        updated = true
    }
}
