/*
 * Shows one push section as a row with a title, an optional description and an optional switch,
 * and reports switch flips to the listener in PushSectionSettingsData. Each holder keeps one
 * toggleListener that reads the holder's current data when fired, so a recycled holder reports for
 * the section it now shows. bindSection detaches that listener before writing the switch state and
 * reattaches it afterwards.
 */
package app.pushsettings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.SwitchRowBinding
import androidx.viewbinding.ViewBinding
import app.util.isNotNullOrEmpty
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class PushSectionItem(pushSectionData: PushSectionSettingsData) : RecyclerItem(pushSectionData) {
    class PushSectionViewHolder(binding: SwitchRowBinding) : BaseViewHolder(binding) {
        /**
         * Built once per holder. Passing the holder lets the companion handler read holder.data at
         * flip time rather than data captured at creation.
         */
        val toggleListener =
            CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                onSectionToggled(
                    this,
                    buttonView,
                    isChecked
                )
            }

        fun bindSection(data: PushSectionSettingsData) {
            binding.let {
                it as SwitchRowBinding
                it.subtitleText.text = data.section?.title
                // The description appears in titleText only when it is non-empty, while
                // subtitleText carries the section title.
                it.titleText.visibility =
                    if (data.section?.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                it.titleText.text = data.section?.description
                // A null showSwitch counts as false and hides the switch.
                it.toggle.visibility =
                    if (data.section?.showSwitch == true) View.VISIBLE else View.GONE
                // the switch state is only bound while the switch is shown
                if (it.toggle.visibility == View.VISIBLE) {
                    // Setting isChecked fires any attached listener, so the listener is removed
                    // first; otherwise binding would report a flip the user never made.
                    it.toggle.setOnCheckedChangeListener(null)
                    // A missing topic or flag falls back to an enabled, unchecked switch.
                    it.toggle.isEnabled = data.topic?.notificationsEnabled ?: true
                    it.toggle.isChecked = data.topic?.enabled ?: false
                    it.toggle.setOnCheckedChangeListener(toggleListener)
                }
            }
        }

        override fun bindData(data: Any) {
            bindSection(data as PushSectionSettingsData)
        }

        companion object {
            /**
             * Only forwards the topic and the new state to the listener and leaves topic.enabled
             * unchanged. With a null topic nothing is reported, but rows built by buildItems
             * always carry a topic, a default PushTopic if none matched.
             */
            private fun onSectionToggled(
                holder: PushSectionViewHolder,
                button: CompoundButton?,
                checked: Boolean
            ) {
                (holder.data as PushSectionSettingsData?)?.topic
                    ?.apply {
                        (holder.data as PushSectionSettingsData?)?.listener?.invoke(
                            this,
                            checked
                        )
                    }
            }
        }
    }

    fun createViewHolder(binding: SwitchRowBinding) = PushSectionViewHolder(binding)

    /**
     * The binding must come from this item's inflateViewBinding; any other binding type throws
     * ClassCastException.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
        createViewHolder(binding as SwitchRowBinding)

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
