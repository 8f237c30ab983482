/*
 * Tracks one option's answer, expiry and result; defaults mean unanswered, not expired, no result
 * yet.
 */
package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep

@Keep
data class TopOrFlopOptionState(
    val answered: TopOrFlopType? = null,
    val expired : Boolean = false,
    val topOrFlopResult: TopOrFlopResult? = null
)
