/*
 * Each constant carries the lowercase text sent for it; FAST_FORWARD is the only one containing a
 * space.
 */
package app.feed.items2

/**
 * The audio player actions an [ActionEvent] reports, with the text it sends.
 */
enum class AnalyticsEventType(val text: String) {
    PLAY("play"),
    PAUSE("pause"),
    REWIND("rewind"),
    FAST_FORWARD("fast forward"),
    FOLD("fold"),
    UNFOLD("unfold"),
    CLOSE("close"),
    COMPLETE("complete")
}
