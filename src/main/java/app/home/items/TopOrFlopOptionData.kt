/*
 * An option with its changeable state and an optional listener that takes a type and a value.
 */
package app.home.items

import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopOption
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopOptionState
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopType

data class TopOrFlopOptionData(
    val option: TopOrFlopOption,
    var state: TopOrFlopOptionState,
    val actionListener: ((TopOrFlopType, Any)->Unit)?
)
