package analytics

/**
 * Being sealed, every subclass must sit in this package and module.
 */
sealed class AnalyticsKey (val eventName: String, private val eventLabel: String? = null)
