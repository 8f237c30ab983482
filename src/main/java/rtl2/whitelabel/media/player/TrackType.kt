/*
 * There are only two values, so a when over this type needs only the AUDIO and VIDEO branches.
 */
package rtl2.whitelabel.media.player

/**
 * The kind of track the player cannot render, as BasePlayer2.unsupportedSubject reports it.
 */
enum class TrackType {
    AUDIO,
    VIDEO
}
