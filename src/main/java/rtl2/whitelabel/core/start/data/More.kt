/*
 * Holds the optional label, view and filter of a row's More entry.
 */
package rtl2.whitelabel.core.start.data

data class More(
        val label : String?,
        val view : String?,
        val filter : String?
)
