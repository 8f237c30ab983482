package app.feed.items2

import analytics.AnalyticsKey
import android.util.Pair

/**
 * One tracking event: its key, its indexed parameters and the trackers it is meant for.
 */
interface TrackingEvent {
    val key: AnalyticsKey

    val name: String

    /**
     * Parameter name to the pair of its index and its value.
     */
    val params: Map<String, Pair<Int, String>>

    val numericParams: Map<Int, Float>

    /**
     * Plain string parameters by name, sent as they are by the trackers that take named values.
     */
    val stringParams: Map<String, String>
        get() = emptyMap()

    /**
     * The tracker classes that receive this event; null for every tracker.
     */
    val wrappedClasses: List<Class<*>>?

    /**
     * The category the proxy receives: the event's name.
     */
    val category: String
        get() = name
}
