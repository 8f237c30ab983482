/*
 * Both times can be null, and each keeps the server's own string format.
 */
package rtl2.whitelabel.core.epg.data

/**
 * The broadcast time of an episode, as the server's date strings.
 */
interface EPGTime {
    val startTime: String?
    val endTime: String?
}
