/*
 * Records a top or flop verdict for one option of one feed item.
 */
package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep

@Keep
data class TopOrFlopAnswer(
    val feedItemId: Int,
    val optionId: Int,
    val topOrFlop: TopOrFlopType
)
