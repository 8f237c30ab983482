package rtl2.whitelabel.core

/**
 * Data a screen is opened with (a module, a video, a person); passed on as JSON in the fragment
 * arguments.
 */
open class BasePayload
