package rtl2.whitelabel.core.ralreLia.data

import androidx.annotation.Keep

/**
 * id is the only required field; text and image may both be null.
 */
@Keep
data class RalreLiaOption(
    val text: String? = null,
    val image: String? = null,
    val id: Int
)
