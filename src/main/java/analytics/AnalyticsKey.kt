package analytics

/**
 * Every subclass sits in this package; the Java keys call the constructor with one or two names.
 */
abstract class AnalyticsKey @JvmOverloads constructor(val eventName: String, private val eventLabel: String? = null)
