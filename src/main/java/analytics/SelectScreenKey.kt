/*
 * Analytics key with the fixed event name "select_screen" and no label.
 */
package analytics

data class SelectScreenKey(private val screenName: String?) : AnalyticsKey("select_screen")
