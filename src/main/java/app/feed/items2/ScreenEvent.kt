package app.feed.items2

/**
 * The select-screen event of a named screen, under the name the chat screen uses.
 */
class ScreenEvent(screenName: String) : NamedTrackEvent(screenName)
