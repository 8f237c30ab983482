package app.tracking

import android.content.Context

/**
 * What the trackers read about the running app.
 */
object AppConfig {
    /**
     * The application context that TrackingConfig.setUp stored.
     */
    fun getContext(): Context = TrackingConfig.context
}
