package rtl2.whitelabel.core.ralreLia.data

import androidx.annotation.Keep

/**
 * With no arguments, nothing is answered, the state is not expired, and no result is attached.
 */
@Keep
data class RalreLiaOptionState(
    val answered: RalreLiaType? = null,
    val expired : Boolean = false,
    val ralreLiaResult: RalreLiaResult? = null
)
