/*
 * One push settings section with topic, optional sounds and optional all-actors switch.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep
import rtl2.whitelabel.core.pushsettings.data.PushSound

@Keep
data class PushSection(
    val id: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val showSwitch: Boolean? = null,
    val pushTopic: String? = null,
    val type: String? = null,
    val sounds: List<PushSound>? = null,
    val controllingAllActorsSwitch: ControlSwitch? = null
) {
    /**
     * True only when type is exactly "customSounds"; null gives false.
     */
    val isSoundSection: Boolean
        get() = type == "customSounds"

    /**
     * Depends only on a switch being configured, not on showSwitch.
     */
    fun showControlAllSwitch(): Boolean {
        return controllingAllActorsSwitch != null
    }
}
