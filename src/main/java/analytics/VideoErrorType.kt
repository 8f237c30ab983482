/*
 * Maps each video error kind to its analytics key singleton.
 */
package analytics

/**
 * Kinds of video failure that VideoTracker reports, each with the analytics key it is sent under.
 */
enum class VideoErrorType(val key: AnalyticsKey) {
    SETUP_ERROR(SetupError.INSTANCE)
}
