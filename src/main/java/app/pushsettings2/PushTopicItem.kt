/*
 * Shows one person as a labelled switch bound to that person's push topic and reports flips to the
 * listener in PersonPushSettings. bindTopic fills the label and switch while the holder's single
 * toggleListener is detached. The toggle handler both notifies the listener and stores the new
 * state in the topic.
 */
package app.pushsettings2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.SwitchItemBinding
import androidx.viewbinding.ViewBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class PushTopicItem(data: PersonPushSettings) : RecyclerItem(data) {
    class PushTopicViewHolder(binding: SwitchItemBinding) : BaseViewHolder(binding) {
        val toggleListener =
            CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                onTopicToggled(
                    this,
                    buttonView,
                    isChecked
                )
            }

        fun bindTopic(data: PersonPushSettings) {
            binding.let {
                it as SwitchItemBinding
                it.label.text = data.person?.name
                // Detached so the isChecked write below is not reported as a user flip.
                it.switchView.setOnCheckedChangeListener(null)
                // A null topic or flag leaves the switch enabled and unchecked. Such a row reports
                // nothing when flipped, because the handler needs a topic.
                it.switchView.isEnabled = data.topic?.notificationsEnabled ?: true
                it.switchView.isChecked = data.topic?.enabled ?: false
                it.switchView.setOnCheckedChangeListener(toggleListener)
            }
        }

        override fun bindData(data: Any) {
            bindTopic(data as PersonPushSettings)
        }

        companion object {
            /**
             * The listener runs before enabled is updated, so it still sees the topic's previous
             * value. Writing enabled afterwards keeps a later rebind of the same data in step with
             * the switch.
             */
            private fun onTopicToggled(holder: PushTopicViewHolder, button: CompoundButton?, checked: Boolean) {
                (holder.data as PersonPushSettings?)?.topic
                    ?.apply {
                        (holder.data as PersonPushSettings?)?.listener?.invoke(this, checked)
                        enabled = checked
                    }
            }
        }
    }

    fun createViewHolder(binding: SwitchItemBinding) = PushTopicViewHolder(binding)

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
        createViewHolder(binding as SwitchItemBinding)

    /**
     * The inflater argument is unused. The row is not attached at inflation, and parent only
     * supplies layout params.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
