/*
 * Describes one selectable option; text and image may both be absent, only id is required.
 */
package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep

@Keep
data class TopOrFlopOption(
    val text: String? = null,
    val image: String? = null,
    val id: Int
)
