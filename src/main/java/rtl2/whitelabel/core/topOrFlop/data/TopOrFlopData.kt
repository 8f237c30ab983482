/*
 * Holds the options, the results and a mutable list of states; each defaults to null.
 */
package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep

@Keep
data class TopOrFlopData(
    var options: List<TopOrFlopOption>? = null,
    var results: List<TopOrFlopResult>? = null,
    var states: MutableList<TopOrFlopOptionState>? = null
)
