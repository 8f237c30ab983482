package rtl2.whitelabel.common.recyclerv2

/**
 * Listener of a [LazyLoadItemDelegate]. The footer asks it for more data when it is bound while
 * more data can be loaded.
 */
interface LazyLoadListener {

    /**
     * Load the next part of the list. Called once per request; the consumer reports the end of it
     * through [LazyLoadItemDelegate.onLoadFinished].
     */
    fun onLoadMore()

    /**
     * Whether another page can be loaded.
     */
    fun hasMorePages(): Boolean

    /**
     * Called with the last loaded item, the one the next page follows.
     */
    fun onItemLoaded(item: Any?) {}

    /**
     * Load the check-ins that follow the first [offset] ones.
     */
    fun loadMoreCheckins(offset: Int) {}

    /**
     * Show the loaded items again.
     */
    fun refreshItems() {}
}
