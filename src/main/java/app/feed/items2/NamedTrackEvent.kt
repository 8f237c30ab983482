package app.feed.items2

import analytics.AnalyticsKey
import analytics.SelectScreenKey
import app.tracking2.NavigationEvent

open class NamedTrackEvent(
    private val name: String? = null,
    private val navigationEvent: NavigationEvent? = null
) : BaseTrackingEvent() {

    init {
        setScreenName(name, navigationEvent)
    }

    override fun getWrappedClasses(): List<Class<*>> {
        return getDefaultClasses()
    }

    override fun getKey(): AnalyticsKey {
        // The key prefers the explicit name, then the event's screen name, and otherwise an empty
        // string.
        val name = this.name ?: navigationEvent?.screenName ?: ""
        return SelectScreenKey(name)
    }
}
