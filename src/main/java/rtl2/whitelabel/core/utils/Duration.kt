/*
 * DurationUtil.calculateDuration returns this type, and both parts are mutable.
 */
package rtl2.whitelabel.core.utils

/**
 * A span split into whole hours and the minutes left over.
 */
interface Duration {
    var minutes: Int
    var hours: Int
}
