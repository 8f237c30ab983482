/*
 * Shows one notification sound as a labelled switch and reports flips to the listener held in
 * PushSoundSettingsData. A full bind sets the label and switch from the data, while update applies
 * a PushSoundEnabled payload to the switch alone. Both paths detach the holder's single
 * toggleListener before touching the switch and reattach it afterwards. Both also force the switch
 * off when notifications are disabled.
 */
package app.pushsettings2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.SwitchItemBinding
import androidx.viewbinding.ViewBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class PushSoundItem(itemData: PushSoundSettingsData) : RecyclerItem(itemData) {
    class PushSoundViewHolder(binding: SwitchItemBinding) : BaseViewHolder(binding) {
        /**
         * Reads holder.data when fired, so it follows whatever data the holder was last bound to.
         */
        val toggleListener = CompoundButton.OnCheckedChangeListener { button, checked ->
            onSoundToggled(this, button, checked)
        }

        fun bindSound(data: PushSoundSettingsData) {
            binding.let {
                it as SwitchItemBinding
                it.label.text = data.sound.title
                // Removing the listener first keeps the programmatic isChecked writes below from
                // being reported as user flips.
                it.switchView.setOnCheckedChangeListener(null)
                // For example, switchEnabled true with notificationsEnabled false ends as a
                // disabled, unchecked switch, because the check below overrides the earlier
                // isChecked.
                it.switchView.isEnabled = data.sound.notificationsEnabled
                it.switchView.isChecked = data.switchEnabled
                if (!data.sound.notificationsEnabled) {
                    it.switchView.isChecked = false
                }
                it.switchView.setOnCheckedChangeListener(toggleListener)
            }
        }

        override fun bindData(data: Any) {
            bindSound(data as PushSoundSettingsData)
        }

        /**
         * This is a partial rebind. Only a PushSoundEnabled payload changes the switch, and the
         * label is left as is. Any other payload is ignored.
         */
        override fun update(payload: Any) {
            if (payload is PushSoundEnabled) {
                binding.let {
                    it as SwitchItemBinding
                    it.switchView.setOnCheckedChangeListener(null)
                    it.switchView.isChecked = payload.isEnabled
                    // Enabled is set last here, but the outcome matches bindSound: a payload with
                    // notifications disabled always leaves the switch off.
                    if (!payload.notificationsEnabled) {
                        it.switchView.isChecked = false
                    }
                    it.switchView.isEnabled = payload.notificationsEnabled
                    it.switchView.setOnCheckedChangeListener(toggleListener)
                }
            }
        }

        companion object {
            /**
             * This handler changes no holder data itself. A later full bind therefore shows
             * switchEnabled from construction unless new data or a PushSoundEnabled payload
             * arrives.
             */
            private fun onSoundToggled(
                holder: PushSoundViewHolder,
                button: CompoundButton,
                checked: Boolean
            ) {
                (holder.data as PushSoundSettingsData?)?.apply {
                    listener?.invoke(sound, checked)
                }
            }
        }
    }

    fun createViewHolder(binding: SwitchItemBinding) = PushSoundViewHolder(binding)

    /**
     * The binding must come from this item's inflateViewBinding; any other binding type throws
     * ClassCastException.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
        createViewHolder(binding as SwitchItemBinding)

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
