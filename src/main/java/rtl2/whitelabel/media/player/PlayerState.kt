/*
 * Mutable player snapshot; each field defaults to zero, false or IDLE.
 */
package rtl2.whitelabel.media.player

data class PlayerState(
    var duration: Long = 0L,
    var currentPosition: Long = 0L,
    var playWhenReady: Boolean = false,
    var playingState: PlayerState2 = PlayerState2.IDLE
)
