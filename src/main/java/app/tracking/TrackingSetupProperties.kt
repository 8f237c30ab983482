/*
 * Read-only app facts that the application hands to the trackers when it sets them up.
 */
package app.tracking

/**
 * What the trackers learn about the app from the application that sets them up.
 */
interface TrackingSetupProperties {
    val applicationId: String
    val debug: Boolean
    val versionName: String
    val gaTrackingId: String
}
