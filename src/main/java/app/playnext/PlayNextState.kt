package app.playnext

/**
 * A play-next state without an ad position; the ad break states are AdState.
 */
interface PlayNextState : ProgressState
