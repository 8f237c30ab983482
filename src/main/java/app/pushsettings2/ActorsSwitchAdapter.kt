/*
 * Renders an ActorsSwitchData as a labelled switch row in a recycler list and forwards user
 * toggles to the data's own listener. Full binds go through bind, while a Boolean payload update
 * stores the new checked state on the data and rebinds.
 */
package app.pushsettings2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import app.databinding.SwitchItemBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class ActorsSwitchAdapter(
    actorsSwitchData: ActorsSwitchData
) : RecyclerItem(actorsSwitchData) {

    inner class ActorsSwitchViewHolder(binding: SwitchItemBinding) :
        BaseViewHolder(binding) {

        private val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            notifyListener(buttonView, isChecked)
        }

        private fun notifyListener(buttonView: CompoundButton?, isChecked: Boolean) {
            val actorsSwitchData = data as ActorsSwitchData?
            actorsSwitchData?.listener?.invoke(isChecked)
        }

        override fun bindData(data: Any) {
            // Throws if the bound data is null.
            bind((data as ActorsSwitchData?)!!)
        }

        fun bind(data: ActorsSwitchData) {
            val binding = binding as SwitchItemBinding
            binding.label.text = data.title

            // The listener is detached while the state is set, so programmatic changes to
            // isChecked do not call the data's listener; it is reattached afterwards.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.isEnabled = data.notificationsEnabled
            // With notifications disabled the switch shows off and cannot be toggled: for example,
            // checked true with notificationsEnabled false displays unchecked.
            binding.switchView.isChecked = data.isChecked && data.notificationsEnabled
            binding.switchView.setOnCheckedChangeListener(listener)
        }

        override fun update(payload: Any) {
            super.update(payload)
            // Non-Boolean payloads are handled only by the base class.
            if (payload is Boolean) {
                val data = data as ActorsSwitchData? ?: return
                data.setChecked(payload)
                bind(data)
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): SwitchItemBinding {
        return SwitchItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return ActorsSwitchViewHolder(binding as SwitchItemBinding)
    }
}
