/*
 * Wraps one nullable date string and keeps it as raw text, without parsing it.
 */
package rtl2.whitelabel.core.feed.data

data class DateString(
    val date: String?
)
