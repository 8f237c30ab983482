/*
 * Lists checked-in users in a vertical RecyclerView. setCheckedInUsers builds rows through
 * ChatItemFactory, has updateLazyLoadItem append a load-more footer when the view model has more
 * pages, then passes the finished list to the ItemAdapter.
 */
package rtl2.whitelabel.modules.chat.checkins

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatItemFactory
import app.chat.ChatViewModel
import java.util.concurrent.CopyOnWriteArrayList
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.LazyLoadItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.chat.data.CheckedInUser

class CheckinsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    
    /**
     * Built once on first use and reused afterwards, so it keeps the view model it was first
     * created with.
     */
    var lazyLoadItem : LazyLoadItemDelegate? = null
    
    private val itemAdapter = ItemAdapter()
    
    init {
        adapter = itemAdapter
        layoutManager = LinearLayoutManager(context)
    }
    
    var onCheckingMoreClicked: ((CheckedInUser) -> Unit)? = null
    
    /**
     * Example: with more pages the list becomes the users followed by the footer, marked finished
     * with hasMore true; without more pages nothing is appended and hasMore becomes false.
     */
    private fun updateLazyLoadItem(
        items: MutableList<RecyclerItem>,
        viewModel: ChatViewModel
    ) {
        if(lazyLoadItem == null)
            lazyLoadItem = LazyLoadItemDelegate(viewModel)
        lazyLoadItem?.let {
            if(viewModel.hasMorePages()) {
                items.add(it)
                lazyLoadItem?.onLoadFinished(true, itemAdapter)
                lazyLoadItem?.setHasMore(true)
            }
            lazyLoadItem?.setHasMore(viewModel.hasMorePages())
        }
    }

    fun setCheckedInUsers(
        checkedInUsers: List<CheckedInUser>,
        viewModel: ChatViewModel,
    ) {
        val checkedInItems = ChatItemFactory.instance.buildCheckedInItems(
            CopyOnWriteArrayList(checkedInUsers)
        ) {
            // The callback is read when a row fires, so it may be set after this call; while it is
            // null the click is ignored.
            onCheckingMoreClicked?.invoke(it)
        }.toMutableList()
        
        // load more footer
        updateLazyLoadItem(checkedInItems, viewModel)
        itemAdapter.updateItems(checkedInItems)
    }
    
    
}
