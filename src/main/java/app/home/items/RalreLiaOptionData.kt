package app.home.items

import rtl2.whitelabel.core.ralreLia.data.RalreLiaOption
import rtl2.whitelabel.core.ralreLia.data.RalreLiaOptionState
import rtl2.whitelabel.core.ralreLia.data.RalreLiaType

/**
 * The listener receives the vote type and this option's id.
 */
data class RalreLiaOptionData(
    val option: RalreLiaOption,
    var state: RalreLiaOptionState,
    val actionListener: ((RalreLiaType, Any)->Unit)?
)
