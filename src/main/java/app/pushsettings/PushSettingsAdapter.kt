/*
 * Sends partial-bind payloads through notifyItemChanged to the matching rows in the current item
 * list, so those rows refresh without replacing the list.
 */
package app.pushsettings

import app.pushsettings2.ActorsSwitchAdapter
import app.pushsettings2.PushSoundItem
import app.pushsettings2.PushSoundSettingsData
import app.pushsettings2.PushSoundEnabled
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.pushsettings.data.PushSound

class PushSettingsAdapter : ItemAdapter() {
    fun resetPushItems() {
        items.forEachIndexed { index, itemData ->
            if (itemData is ActorsSwitchAdapter) {
                notifyItemChanged(index, false)
            }
        }
    }

    fun updateSounds(pushSound: PushSound) {
        items.forEachIndexed { index, itemData ->
            if (itemData is PushSoundItem) {
                // The matching sound row gets a payload with its id and true, and every other
                // sound row gets only notificationsEnabled. For example, with rows for sounds 1, 2
                // and 3 and pushSound.id 2, only row 2 gets true.
                if ((itemData.data as PushSoundSettingsData).sound.id == pushSound.id) {
                    notifyItemChanged(index, PushSoundEnabled(pushSound.id, true, pushSound.notificationsEnabled))
                } else {
                    notifyItemChanged(index, PushSoundEnabled(notificationsEnabled = pushSound.notificationsEnabled))
                }
            }
        }
    }
}
