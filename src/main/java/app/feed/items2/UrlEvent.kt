/*
 * Event under the ExternalLink key holding the opened URL as the string parameter "url", with no
 * wrapped tracker classes.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ExternalLink

class UrlEvent(url: String) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ExternalLink.INSTANCE

    override val wrappedClasses: List<Class<*>>
        get() = emptyList()

    init {
        addStringParam("url", url)
    }
}
