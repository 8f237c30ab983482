/*
 * Next episode time as a Duration; isEqual is true only when both arguments are non-null and
 * match.
 */
package rtl2.whitelabel.core.epg.data

import rtl2.whitelabel.core.utils.Duration

data class EPGNextEpisodeTime(
        override var minutes: Int = 0,
        override var hours: Int = 0
): Duration {
    fun isEqual(min: Int?, hours: Int?) : Boolean {
        return min != null && min == this.minutes && hours == this.hours
    }
}
