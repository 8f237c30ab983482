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
    url = trackParamsProvider.paramTopic,
    date = trackParamsProvider.paramDate,
    time = trackParamsProvider.paramTime,
    isTeaserRow = trackParamsProvider.paramIsFromTeaserRow
) {

    /**
     * Replaces the ChooseContent key inherited from TeaserEvent.
     */
    override val key: AnalyticsKey
        get() = ContentCompleted.INSTANCE

    /**
     * For a teaser without a feed item behind it (a clip in a teaser roll): its content type,
     * title, item id and account name are given as they are.
     */
    constructor(contentType: String, title: String?, itemId: String?, accountName: String?, isTeaserRow: Boolean) :
        this(object : TrackParamsProvider {
            override val paramItemId: String = itemId.orEmpty()
            override val paramContentType: String = contentType
            override val paramTopic: String? = null
            override val paramDate: String? = null
            override val paramAccountName: String? = accountName
            override val paramTitle: String? = title
            override val paramTime: String? = null
            override val paramIsFromTeaserRow: Boolean = isTeaserRow
        })

    init {
        // Runs after TeaserEvent's initializer, so this screen_name replaces the one set there.
        // With both arguments null it becomes an empty string.
        this.setScreenName(screenName = screenName, navigationEvent = navigationEvent)
    }
}
