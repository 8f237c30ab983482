/*
 * Fetches a pending deep link from the repository, turns it into a NavigationEvent and publishes
 * it to observers through LiveData. handleDeepLink runs inside launchWithTryCatch: an error
 * response is only logged, while a success picks the event by the link's openType (feed item, web
 * link, or else the link's module via NavigationRouter). A link with a filter adjusts that event,
 * then the session restarts and the event is emitted on deepLinkEvents. navigationEvents is a
 * separate channel that postNavigationEvent sets directly.
 */
package app.navigation

import androidx.lifecycle.MutableLiveData
import app.feed.FeedItemBuilder
import app.util.log.AppLog
import welnelin.WelneLinSession
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.branchio.BranchIORepository
import rtl2.whitelabel.core.branchio.data.OpenType
import rtl2.whitelabel.core.common.CustomError
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.modules.webview.WebLinkPayload
import rtl2.whitelabel.core.branchio.data.DeepLink

class DeepLinkViewModel : BaseViewModel() {

    private val navigationEvents = MutableLiveData<NavigationEvent>()

    /**
     * Nullable because a successful response with no usable link still emits null, so observers
     * must handle an absent event.
     */
    private val deepLinkEvents = MutableLiveData<NavigationEvent?>()

    fun getNavigationEvents() = navigationEvents

    fun getDeepLinkEvents() = deepLinkEvents

    fun postNavigationEvent(navigationEvent: NavigationEvent) {
        // Setting value directly must happen on the main thread; LiveData rejects it elsewhere.
        navigationEvents.value = navigationEvent
    }

    fun handleDeepLink() = launchWithTryCatch {
        val response = BranchIORepository.getDeepLink()
        when (response) {
            is CustomError -> AppLog.warn("BranchIO link issue: ${response.errorMessage}")

            is SuccessResponse<*> -> {
                // Unchecked cast; a null payload leaves deepLink null, which falls to the else
                // branch and yields a null event.
                val deepLink = response.data as DeepLink?
                val trackingEvent = when (deepLink?.openType) {
                    OpenType.FEED_ITEM -> FeedItemBuilder.toTrackingItem(deepLink.feedItem)
                    OpenType.LINK -> NavigationEvent(ScreenName.WEBVIEW, PageType.WEBVIEW, WebLinkPayload(deepLink.url))
                    else -> deepLink?.module?.let { NavigationRouter.toNavigationEvent(it) }
                }
                // With a filter, a feed-page event is moved to the feed screen with its filter
                // button shown; every filtered event also gets enabled = false and the filter as
                // person.
                deepLink?.filter?.let {
                    if (trackingEvent?.fragmentType == PageType.FEED_PAGE) {
                        trackingEvent?.activityType = ScreenName.FEED_PAGE
                        (trackingEvent?.payload as? Module)?.hideFilterButton = false
                    }
                    trackingEvent?.enabled = false
                    trackingEvent?.person = it
                }
                // Runs only on success, before emitting, so observers receive the event after the
                // session restart has been started.
                refreshCache()
                emitLD(deepLinkEvents, trackingEvent)
            }
        }
    }

    private fun refreshCache() {
        WelneLinSession.INSTANCE.startSession()
    }
}
