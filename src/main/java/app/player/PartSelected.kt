/*
 * Carries a selected part indicator position; clickEvent, true by default, counts in equality.
 */
package app.player

data class PartSelected(val partIndicatorPosition: Int, private val clickEvent: Boolean = true)
