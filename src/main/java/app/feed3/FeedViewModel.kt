/*
 * Holds a paged news feed. loadPage fetches one page from FeedRepository, filtered by the current
 * person's slug, and handleResponseAsync adds that page to pages and its items to feedItems. Lazy
 * loading goes through onLoadMore or onItemLoaded, which request the page after a loaded page's
 * currentPage. The instance subscribes itself to FeedItemUpdater when it is built.
 */
package app.feed3

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.util.log.AppLog
import app.util.log.AppUtils
import rtl2.whitelabel.BaseViewModel
import chat.listeners.FeedItemUpdater
import chat.listeners.Registrable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.common.recyclerv2.LazyLoadListener
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD

class FeedViewModel : BaseViewModel(), LazyLoadListener, Registrable {

	val feedItems = MutableLiveData<ArrayList<FeedDataItem>>()
	val firstPageLoading = MutableLiveData<Boolean>()
	val loading = MutableLiveData<Boolean>()
	val person = MutableLiveData<Person>()
	/**
	 * Starts as an empty list so that handleResponseAsync's add and the last-page lookups have a
	 * list to act on.
	 */
	val pages = MutableLiveData<ArrayList<FeedResponseModel>>().apply { value = ArrayList() }

	private var hasCategory = false
	private var category: String? = null

	init {
		FeedItemUpdater.subscribeToUpdates(this)
	}

	override fun onLoadMore() {
		pages.value?.lastOrNull()?.let { loadNextPage(it) }
	}

	override fun onItemLoaded(item: Any?) {
		loadNextPage(item as FeedResponseModel)
	}

	// More pages exist while the last loaded page links to a next one
	override fun hasMorePages() =
		pages.value?.run {
			this.isNotEmpty() && this.get(this.size - 1).meta?.pagination?.links?.next != null
		} ?: false

	fun parseCategory(url: String?) {
		try {
			// Any parse failure is logged, and category and hasCategory keep their previous
			// values.
			category = Uri.parse(url).getQueryParameter("category")
			hasCategory = !TextUtils.isEmpty(category)
		} catch (throwable: Throwable) {
			AppLog.errorWithThrowable("FeedPage: cna't parse url", throwable)
		}
	}

	fun loadPage(page: Int = 1) = launchWithTryCatch {

		// Only page 1 or lower raises firstPageLoading; handleResponseAsync clears it after both
		// success and failure.
		if (page < 2) emitLD(firstPageLoading, true)

		handleResponseAsync(
			FeedRepository.getFeed(page,
				person.value?.slug)
		)

	}

	private fun handleResponseAsync(response: GenericResponse<*>) = launchWithTryCatch {

		when (response) {
			is SuccessResponse<*> -> {
				(response.data as FeedResponseModel?)?.let {
					pages.value?.add(it)
					it.data?.let { news ->
						(feedItems.value ?: ArrayList())
							.apply {
								addAll(news)
							}
							.run { emitLD(feedItems, this) }
					}
				}
			}
			else -> {
				AppLog.warning("Loading feed failed: $response")
				// The error toast is switched onto the main thread.
				withContext(Dispatchers.Main) {
					AppUtils.showGenericErrorToast()
				}
				emitLD(loading, false)
			}
		}
		emitLD(firstPageLoading, false)
	}

	fun loadNextPage(prevItem: FeedResponseModel) {

		// Example: currentPage 3 loads page 4; if currentPage is missing, nothing loads.
		prevItem.meta?.pagination?.currentPage?.inc()?.let {

			loadPage(it)

		}
	}

	fun refresh(){
		// Both lists are cleared before page 1 loads, so the new results are not added after the
		// old ones.
		feedItems.value?.clear()
		pages.value?.clear()
		loadPage()
	}

}
