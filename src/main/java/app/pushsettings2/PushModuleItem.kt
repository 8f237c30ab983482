/*
 * Renders the header row of the push settings screen from a PushSettingsModel, with a link that
 * calls openNotificationSettings on the clicked view's context. The view holder sets the underline
 * and click handler once at creation, and bindModule only fills the three texts. Rebinding a
 * recycled holder therefore never stacks listeners.
 */
package app.pushsettings2

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TitleSubtitleDetailBinding
import app.util.openNotificationSettings
import androidx.viewbinding.ViewBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.pushsettings.data.PushSettingsModel

class PushModuleItem(pushModule: PushSettingsModel) : RecyclerItem(pushModule) {
    class PushModuleViewHolder(binding: TitleSubtitleDetailBinding) : BaseViewHolder(binding) {
        init {
            // The underline and click handler do not depend on the bound model, so they are set
            // once per holder instead of on every bind.
            binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.titleText.setOnClickListener { openSettings(it) }
        }

        override fun bindData(data: Any) {
            bindModule(data as PushSettingsModel)
        }

        fun bindModule(data: PushSettingsModel) {
            // titleText carries settingsLink, which is why it is the underlined, clickable view.
            // detailText takes title and subtitleText takes settingsTitle.
            binding.let {
                it as TitleSubtitleDetailBinding
                it.detailText.text = data.title
                it.subtitleText.text = data.settingsTitle
                it.titleText.text = data.settingsLink
            }
        }

        companion object {
            private fun openSettings(view: View) {
                view.context.openNotificationSettings()
            }
        }
    }

    fun createViewHolder(binding: TitleSubtitleDetailBinding) = PushModuleViewHolder(binding)

    /**
     * The binding must come from this item's inflateViewBinding; any other binding type throws
     * ClassCastException.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
        createViewHolder(binding as TitleSubtitleDetailBinding)

    /**
     * The inflater argument is unused. Passing false means the row is not attached at inflation,
     * and parent only supplies layout params.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        TitleSubtitleDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
