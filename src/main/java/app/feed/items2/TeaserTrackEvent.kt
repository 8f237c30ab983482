/*
 * Builds a ShareContent event from a TrackParamsProvider. The constructor hands content type,
 * title, item id, account name and topic to TeaserBase. It sets date and time separately, using
 * empty strings for null values. It then adds readable string parameters for the same data, plus
 * the teaser context.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ShareContent
import java.util.Locale
import rtl2.whitelabel.core.tracking.TrackParamsProvider

class TeaserTrackEvent : TeaserBase {
    override val key: AnalyticsKey get() {
        return ShareContent.INSTANCE
    }

    constructor(trackParamsProvider: TrackParamsProvider) : super(
        trackParamsProvider.paramContentType,
        trackParamsProvider.paramTitle,
        trackParamsProvider.paramItemId,
        trackParamsProvider.paramAccountName,
        trackParamsProvider.paramTopic
    ) {
        setDate(trackParamsProvider.paramDate.orEmpty())
        setTime(trackParamsProvider.paramTime.orEmpty())

        addProviderParams(trackParamsProvider)
    }

    private fun addProviderParams(trackParamsProvider: TrackParamsProvider) {
        // Lowercased with the device's default locale, so casing rules follow whatever locale the
        // device uses.
        val contentType: String = trackParamsProvider.paramContentType.lowercase(Locale.getDefault())

        addStringParam("content type", contentType)
        addStringParam("title", trackParamsProvider.paramTitle.orEmpty())
        // Null and empty topics both end up as an empty string.
        addStringParam("content topic", if (trackParamsProvider.paramTopic.isNullOrEmpty()) "" else trackParamsProvider.paramTopic!!)
        addStringParam("account name", trackParamsProvider.paramAccountName.orEmpty())
        addStringParam("context", if (trackParamsProvider.paramIsFromTeaserRow) "Teaser-Reihe" else "Einzel-Teaser")
    }
}
