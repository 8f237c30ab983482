/*
 * Wraps a push sound with a switch-enabled flag and a toggle callback for a settings list.
 */
package app.pushsettings2

import rtl2.whitelabel.core.pushsettings.data.PushSound

class PushSoundSettingsData(
    val sound: PushSound, val switchEnabled: Boolean, val listener: ((sound: PushSound, isChecked: Boolean) -> Unit)?,
) {
    override fun equals(other: Any?): Boolean {
        // Equality compares only the sound id and the sound's notificationsEnabled; switchEnabled
        // and the listener play no part.
        val otherData = other as? PushSoundSettingsData
        return otherData?.sound?.id == sound.id
                && otherData?.sound?.notificationsEnabled == sound.notificationsEnabled

    }

    override fun hashCode(): Int {
        return sound.hashCode()
    }

    override fun toString(): String {
        return "PushSettingsData(sound=$sound, switchEnabled=$switchEnabled, listener=$listener)"
    }
}
