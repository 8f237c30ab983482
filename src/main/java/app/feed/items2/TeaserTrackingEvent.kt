package app.feed.items2

import analytics.AnalyticsKey
import analytics.ContentCompleted
import app.tracking2.NavigationEvent
import rtl2.whitelabel.core.tracking.TrackParamsProvider

/**
 * Should be used to populate values for [TeaserEvent]
 *
 * Note that it uses [ContentCompleted] as an [AnalyticsKey]
 */
class TeaserTrackingEvent @JvmOverloads constructor(
    trackParamsProvider: TrackParamsProvider,
    navigationEvent: NavigationEvent? = null,
    screenName: String? = null
) : TeaserEvent(
    contentType = trackParamsProvider.paramContentType,
    title = trackParamsProvider.paramTitle,
    itemId = trackParamsProvider.paramItemId,
    accountName = trackParamsProvider.paramAccountName,
    date = trackParamsProvider.paramDate,
    time = trackParamsProvider.paramTime,
    isTeaserRow = trackParamsProvider.paramIsFromTeaserRow
) {

    /**
     * Replaces the ChooseContent key inherited from TeaserEvent.
     */
    override val key: AnalyticsKey
        get() = ContentCompleted.INSTANCE

    init {
        // Runs after TeaserEvent's initializer, so this screen_name replaces the one set there.
        // With both arguments null it becomes an empty string.
        this.setScreenName(screenName = screenName, navigationEvent = navigationEvent)
    }
}
