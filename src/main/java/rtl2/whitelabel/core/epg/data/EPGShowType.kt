/*
 * Only one value applies at a time, so the schedule area shows exactly one of these states.
 */
package rtl2.whitelabel.core.epg.data

/**
 * What the EPG area shows: an ad, the chat button while an episode runs, the check-in button
 * before the user checked in, or the countdown to the next episode.
 */
enum class EPGShowType {
    SHOW_AD,
    SHOW_CHAT_BUTTON,
    SHOW_CHECKIN_BUTTON,
    SHOW_EPG
}
