/*
 * Analytics key whose event name and label are both "view <screenName> screen".
 */
package analytics

data class ViewScreenKey(private val screenName: String?) : AnalyticsKey("view $screenName screen", "view $screenName screen")
