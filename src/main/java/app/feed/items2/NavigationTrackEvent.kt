/*
 * Content-view event under SeeContent. The provider's content type, title, item id, account name,
 * date, time and topic go straight to TeaserEvent, and the screen name comes only from the
 * navigation event.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SeeContent
import app.tracking2.NavigationEvent
import rtl2.whitelabel.core.tracking.TrackParamsProvider

class NavigationTrackEvent(trackParamsProvider: TrackParamsProvider, navigationEvent: NavigationEvent) :
    TeaserEvent(
        trackParamsProvider.paramContentType,
        trackParamsProvider.paramTitle,
        trackParamsProvider.paramItemId,
        trackParamsProvider.paramAccountName,
        trackParamsProvider.paramDate,
        trackParamsProvider.paramTime,
        trackParamsProvider.paramTopic
    ) {
    override val key: AnalyticsKey get() {
        return SeeContent.INSTANCE
    }

    /**
     * Same default class list that NamedTrackEvent uses.
     */
    override val wrappedClasses: List<Class<*>> get() {
        return getDefaultClasses()
    }

    init {
        setScreenName(null, navigationEvent)
    }
}
