/*
 * A single object that trackers query for the context and for fixed consent values. getInstance
 * returns the object itself, and @JvmStatic lets Java call it statically.
 */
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

    @JvmStatic
    fun getInstance() = this

    /**
     * The consent set-up used where the config's sourcepoint block leaves a value out.
     */
    fun accountId(): Int = 1

    /**
     * These return constants, identical on every call.
     */
    fun propertyName(): String = "app.example"

    fun propertyId(): Int = 1

    fun pmId(): String = "1"
}
