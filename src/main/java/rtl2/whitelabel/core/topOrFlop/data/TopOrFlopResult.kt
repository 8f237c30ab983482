/*
 * Holds top and flop percentages for one option; either percentage may be null.
 */
package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep

@Keep
data class TopOrFlopResult(
    val topPercent: Int? = null,
    val flopPercent: Int? = null,
    val optionId: Int
)
