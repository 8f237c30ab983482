package ads

/**
 * The ad play state is the play event the ad trackers send.
 */
typealias AdPlayState = ads.events.AdEvent2
