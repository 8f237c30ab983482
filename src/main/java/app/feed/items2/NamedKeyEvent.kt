/*
 * Event whose key is a ViewScreenKey rebuilt from the given name on each access; a null or empty
 * name gives an empty string, and no wrapped tracker classes are named.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ViewScreenKey

class NamedKeyEvent(private val keyName: String?) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ViewScreenKey(keyNameOrEmpty)

    override val wrappedClasses: List<Class<*>>
        get() = emptyList()

    private val keyNameOrEmpty: String
        get() = if (keyName.orEmpty().isEmpty()) "" else keyName.orEmpty()

    companion object
}
