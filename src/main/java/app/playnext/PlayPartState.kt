package app.playnext

/**
 * Posted by PlayingStateMachine when the part at selectedPartIndex is to play.
 */
data class PlayPartState(val selectedPartIndex: Int) : PlayNextState
