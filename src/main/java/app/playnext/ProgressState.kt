package app.playnext

/**
 * A state or event of the play-next flow, as PlayingStateMachine takes and posts it.
 */
interface ProgressState
