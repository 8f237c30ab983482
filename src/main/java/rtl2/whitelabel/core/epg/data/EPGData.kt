/*
 * Current EPG state: show type, optional next episode time and banner flag.
 */
package rtl2.whitelabel.core.epg.data

data class EPGData(
        var type: EPGShowType,
        var nextEpisodeTime: EPGNextEpisodeTime? = null,
        var displaySubscriptionBanner: Boolean = false
)
