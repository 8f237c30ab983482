/*
 * Holds the start page's feed rows, its current episode and a loading flag as LiveData, and loads
 * them from the start page and episode repositories. A first load runs at construction. Each
 * subscription info emission sets the flag again and reloads the feed and the EPG. Each load
 * resets the flag in a finally block, so it also clears when the load throws.
 */
package app.startpage

import androidx.lifecycle.MutableLiveData
import app.feed.persons.EpgViewModel
import app.subscription2.SubscriptionInfo
import app.subscription2.SubscriptionManager
import app.util.log.dismissToast
import app.util.log.errorWithThrowable
import app.util.log.newLiveData
import chat.listeners.FeedItemUpdater
import chat.listeners.Registrable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.start.StartPageRepository
import rtl2.whitelabel.core.start.data.FeedTeaserRow
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD
import rtl2.whitelabel.splash.SplashActivity

class StartPageViewModel : EpgViewModel(), Registrable {

    val feedData: MutableLiveData<List<FeedTeaserRow>?> = newLiveData()

    val loadingData:MutableLiveData<Boolean> = newLiveData()

    /**
     * The episode running now (or the latest one), shown as the episode teaser on the page.
     */
    val episode: MutableLiveData<Episode?> = newLiveData()

    /**
     * items and isRefreshing return the same LiveData objects as feedData and loadingData.
     */
    val items: MutableLiveData<List<FeedTeaserRow>?> get() = feedData

    val isRefreshing: MutableLiveData<Boolean> get() = loadingData

    private val sessionObserver: (SubscriptionInfo) -> Unit = {
        emitLD(loadingData, true)
        startRefreshLoop()
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays until onCleared removes it.
        // If subscriptionInfo already holds a value, it is delivered at once and starts a refresh
        // beside the loadFeed below.
        SubscriptionManager.subscriptionInfo.observeForever(sessionObserver)
        emitLD(loadingData, true)
        loadFeed()
        FeedItemUpdater.subscribeToUpdates(this)
    }

    private fun loadFeed() = launchWithTryCatch {
        try {
        val response = StartPageRepository.getStartPageFeed(SplashActivity::class.java)
        if (response is SuccessResponse) {
            emitLD(feedData, response.data)
        } else {
            errorWithThrowable("Loading feed failed: $response")
            // A failed response sets the feed to null instead of keeping the old rows.
            // dismissToast is then called on the main thread.
            emitLD(feedData , null)
            withContext(Dispatchers.Main) {
                dismissToast()
            }
        }

        // The episode is fetched after either outcome, so it still updates when the feed fails.
        emitLD(episode, EpisodesRepository.getLatestRunningEpisode(false))
        } finally {
        emitLD(loadingData, false)
        }
    }

    fun refresh() = startRefreshLoop()

    fun startRefreshLoop() = launchWithTryCatch {
        loadFeed()
        reloadEpg()
    }

    override fun getModuleType() = ModuleTypes.START_PAGE

    override fun onCleared() {
        super.onCleared()
        // Without this the observeForever registration would outlive the view model and keep
        // starting refreshes.
        SubscriptionManager.subscriptionInfo.removeObserver(sessionObserver)
    }
}
