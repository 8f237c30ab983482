/*
 * Pairs an optional sound id with enabled and notification flags.
 */
package app.pushsettings2

data class PushSoundEnabled(
    val id: Int? = null,
    val isEnabled: Boolean = false,
    val notificationsEnabled: Boolean = true,
)
