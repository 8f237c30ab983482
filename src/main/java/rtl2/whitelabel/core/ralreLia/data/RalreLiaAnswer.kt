package rtl2.whitelabel.core.ralreLia.data

import androidx.annotation.Keep

/**
 * Records one choice: which option of which feed item, marked as top or flop.
 */
@Keep
data class RalreLiaAnswer(
    val feedItemId: Int,
    val optionId: Int,
    val topOrFlop: RalreLiaType
)
