package rtl2.whitelabel.core.pagination

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse

abstract class PagingModel<T : PageModel> : PaginationModel {

    protected val listOfItems = arrayListOf<T>()

    fun addItem(item: T) {
        listOfItems.add(item)
    }

    fun addItems(items: List<T>) {
        listOfItems.addAll(items)
    }

    override fun canLoadNextPage(): Boolean {
        // if we dont have a history, we assume we can load the next page, however created or not
        if (listOfItems.isEmpty()) return true
        // if there is a next page, return true
        return last()?.canLoadNextPage() ?: false
    }

    fun clear() = listOfItems.clear()

    /**
     * The page a successful response carries; null for an error.
     */
    fun mapDataToItems(response: GenericResponse<T>): T? = (response as? SuccessResponse<T>)?.data


    /**
     * True again after clear(), since only emptiness is checked.
     */
    fun isFirstPage(): Boolean {
        return listOfItems.isEmpty()
    }

    fun last(): T? {
        return listOfItems.lastOrNull()
    }

    /**
     * Returns the backing list itself, so changes made through it alter this model.
     */
    val all: ArrayList<T>
        get() = listOfItems

}
