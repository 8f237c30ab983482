/*
 * Implementations must accept a null event, which the signature allows.
 */
package app.tracking

import app.feed.items2.TrackingEvent

/**
 * Receives every tracking event that TrackingSync dispatches to it.
 */
interface Tracker {
    fun track(event: TrackingEvent?)
}
