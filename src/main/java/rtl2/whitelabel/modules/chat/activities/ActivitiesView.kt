/*
 * Shows activity items in a vertical RecyclerView whose ChatMessageItem adapter starts with a
 * PlaceholderAdapter item added during init.
 */
package rtl2.whitelabel.modules.chat.activities

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewholders.ChatMessageItem
import app.viewholders.PlaceholderAdapter
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class ActivitiesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val adapter = ChatMessageItem()
    
    init {
        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context)
    
        addDecoration()
    }
    
    private fun addDecoration() {
        adapter.addItem(PlaceholderAdapter())
    }
    
    /**
     * Clears the adapter, adds the given items and then a trailing PairItemDelegate(10); the init
     * placeholder is not re-added here, and notifyDataSetChanged redraws the whole list.
     */
    fun setActivities(activities: List<RecyclerItem>) {
        adapter.clear()
        adapter.addItems(activities)
        adapter.addItem(PairItemDelegate(10))
        adapter.notifyDataSetChanged()
    }
}
