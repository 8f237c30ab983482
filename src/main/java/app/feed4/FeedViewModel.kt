/*
 * Loads the feed page by page and keeps the pages in one accumulated FeedResponseModel that
 * observers get through LiveData. Whether the plain feed or a person-filtered feed is paged
 * depends on the selected person. Loading runs in a coroutine guarded by the loading flag; a
 * forced reload cancels the running job. changeFilter and reset drop the accumulated response, so
 * the next load starts from a fresh page list in FeedPagingRepository. Construction also forwards
 * user actions from the app's bus, registers with FeedItemUpdater and starts ad initialisation.
 */
package app.feed4

import androidx.lifecycle.MutableLiveData
import app.util.log.AppLog
import app.util.log.AppUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import chat.listeners.FeedItemUpdater
import chat.listeners.Registrable
import app.notification.NotificationChannelManager
import rtl.whitelabel.ads.MobileAdsImplementation
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.feed.FeedPagingRepository
import rtl2.whitelabel.core.feed.FeedPagingType
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD
import rtl2.whitelabel.utils.ioMain
import app.util.getAppController
import app.feed.persons.EpgViewModel

class FeedViewModel : EpgViewModel(),
    Registrable {

    private val feedLiveData = MutableLiveData<FeedResponseModel?>()
    private val noMoreItemsLiveData = MutableLiveData<Boolean>()
    private val userActionLiveData = MutableLiveData<UserAction>()
    private val loadingLiveData: MutableLiveData<Boolean> = AppUtils.newLiveData()
    private var loadJob: Job? = null
    private var feedResponse: FeedResponseModel? = null

    /**
     * The person whose feed is shown, if any. Only changeFilter writes it, and resolvePagingType
     * reads it on each load.
     */
    var person: Person? = null
        private set
    private var query: String? = null

    val feedItems: MutableLiveData<FeedResponseModel?> get() = feedLiveData
    val noMoreItems: MutableLiveData<Boolean> get() = noMoreItemsLiveData
    val loading: MutableLiveData<Boolean> get() = loadingLiveData
    val userActions: MutableLiveData<UserAction> get() = userActionLiveData

    init {
        feedLiveData.value = null

        // Each event from AppController.userActionBus goes through ioMain into userActionLiveData.
        // The subscription is registered with addDisposable.
        addDisposable(
            ioMain(
                AppController.userActionBus
            ).subscribe(userActionLiveData::setValue)
        )
        FeedItemUpdater.subscribeToUpdates(this)
        initAds()
    }

    private fun initAds(): Job{
            // Errors are handled by launchWithTryCatch, so a failure here does not reach the
            // constructor.
            return launchWithTryCatch(this) {
                MobileAdsImplementation.initialise(getAppController(),"YOUR_AD_UNIT_ID")
                NotificationChannelManager.deleteOfflineChannel(getContext())
            }
    }

    // A selected person other than the "love-island" entry switches to the filtered feed
    private fun resolvePagingType(): FeedPagingType {
        // A non-null person whose slug is null also gives FILTER, because null differs from the
        // string. No person gives FEED.
        val type =
            if (person != null && person?.slug != "love-island") {
                FeedPagingType.FILTER
            } else {
                FeedPagingType.FEED
            }
        AppLog.debug("FEEDTYPE: $type")
        return type
    }

    fun canLoadNextPage() = FeedPagingRepository.canLoadNextPage(resolvePagingType())

    /**
     * Drops the accumulated pages and the repository's paging state, so the next load begins at
     * the first page.
     */
    fun reset() {
        feedResponse = null
        FeedPagingRepository.clear()
    }

    // Passing true cancels a running load and starts a new one
    fun loadFeedPage(load: Boolean = false) {
        // A forced load cancels the running job. A normal load is dropped while one is already
        // running, so repeated scroll triggers start at most one job.
        if (load) {
            loadJob?.cancel()
            loadJob = null
        } else if (loadingLiveData.value == true) {
            return
        }
        loadingLiveData.value = true
        loadJob = launchWithTryCatch(this) {
            try {
            AppLog.debug("FEEDTYPE: loadFFeed")
            if (canLoadNextPage()) {

                emitLD(loadingLiveData, true)

                val pagingType = resolvePagingType()
                val list = FeedPagingRepository.loadFeed(pagingType, person?.slug)
                // Only the last element of the repository's result is used as this page.
                val data: FeedResponseModel? = list.last() as FeedResponseModel?
                if (data != null) {
                    // The first page becomes the accumulated response. Later pages append their
                    // items to it and replace its meta, so meta always describes the newest page.
                    if (feedResponse == null) {
                        feedResponse = list.last() as FeedResponseModel?
                    } else {
                        feedResponse?.data?.addAll(
                            data.data ?: ArrayList()
                        )
                        feedResponse?.meta = data.meta
                    }
                } else {
                    // A null last page is read as the end of the feed.
                    noMoreItemsLiveData.postValue(true)
                }
            }
            // Emitted even when no page could be loaded, so observers still get the current list
            // and the loading flag is cleared.
            emitLD(feedLiveData, feedResponse)
            emitLD(loadingLiveData, false)
            } catch (e: Exception) {
                // A cancelled job leaves the flag alone, because the load that replaced it has
                // already set it to true. Other errors clear the flag and are rethrown.
                if (e !is CancellationException) loadingLiveData.postValue(false)
                throw e
            }
        }
    }

    fun loadPage() = loadFeedPage()

    // Switching auto load on starts loading the first page of the current filter at once
    fun setAutoLoad(autoLoad: Boolean) {
        // Turning auto load off does nothing; it does not stop a running load.
        if (autoLoad) loadFeedPage(true)
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    /**
     * The person is stored after the repository filter changes, so the next resolvePagingType call
     * sees the new person. The running load is not cancelled here.
     */
    fun changeFilter(person: Person?) {
        feedResponse = null
        FeedPagingRepository.changeFilter(person?.slug)
        this.person = person
    }

}
