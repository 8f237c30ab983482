/*
 * Lets a loaded page report whether another page follows.
 */
package rtl2.whitelabel.core.pagination

/**
 * One loaded page of a paged list.
 */
interface PageModel {
    fun canLoadNextPage(): Boolean
}
