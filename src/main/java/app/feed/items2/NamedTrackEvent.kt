/*
 * Screen-view event whose key is a SelectScreenKey built from the explicit screen name or, when
 * that is null, from the navigation event's screen name.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SelectScreenKey
import app.tracking2.NavigationEvent

open class NamedTrackEvent(
    private val screenName: String? = null,
    private val navigationEvent: NavigationEvent? = null
) : BaseTrackingEvent() {

    init {
        setScreenName(screenName, navigationEvent)
    }

    override val wrappedClasses: List<Class<*>> get() {
        return getDefaultClasses()
    }

    override val key: AnalyticsKey get() {
        // Example: a null screenName with a navigation event named "Home" gives "Home"; if both
        // are null, the key gets an empty name.
        val name = this.screenName ?: navigationEvent?.screenName ?: ""
        return SelectScreenKey(name)
    }
}
