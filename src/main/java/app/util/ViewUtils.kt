package app.util

/**
 * The view helpers live in rtl2.whitelabel.utils.ViewUtils; this is the same class under the name
 * the app.util callers import.
 */
typealias ViewUtils = rtl2.whitelabel.utils.ViewUtils
