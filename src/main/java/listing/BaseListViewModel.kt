/*
 * Base for list view models that hold items as LiveData, starting with an empty list. refreshItems
 * does nothing unless a subclass makes shouldRefresh return true. It then reports the last item,
 * only when the list is non-empty, and then the size.
 */
package listing

import androidx.lifecycle.MutableLiveData
import app.util.ifNotEmpty
import rtl2.whitelabel.common.recyclerv2.LazyLoadListener

abstract class BaseListViewModel : rtl2.whitelabel.BaseViewModel(), LazyLoadListener {

    val items = MutableLiveData<List<Any>>().apply { value = mutableListOf() }

    override fun refreshItems() {
        if (!shouldRefresh())
            return
        items.value?.ifNotEmpty { onLastItemAdded(it.last()) }
        items.value?.let { onCountChanged(it.size) }
    }

    open fun shouldRefresh(): Boolean = false

    open fun onLastItemAdded(item: Any) {}

    open fun onCountChanged(count: Int) {}
}
