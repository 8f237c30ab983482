/*
 * Pairs a check for more pages with a suspending load of the next.
 */
package rtl2.whitelabel.core.pagination

/**
 * A list that is loaded page by page.
 */
interface PaginationModel {
    fun canLoadNextPage(): Boolean

    suspend fun loadNextPage()
}
