package rtl2.whitelabel.core.ralreLia.data

import androidx.annotation.Keep

/**
 * All three lists are nullable and reassignable; null means the list was never set.
 */
@Keep
data class RalreLiaData(
    var options: List<RalreLiaOption>? = null,
    var results: List<RalreLiaResult>? = null,
    var states: MutableList<RalreLiaOptionState>? = null
)
