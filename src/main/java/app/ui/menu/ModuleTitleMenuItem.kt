/*
 * Shows a Module as a text row: binding puts the title and moduleType on moreMenuText and makes
 * the whole row clickable, handing the module to the listener given to the item.
 */
package app.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.config.configinnerclasses.Module
import app.databinding.RvItemMoreTitleMenuBinding
import androidx.viewbinding.ViewBinding

class ModuleTitleMenuItem(data: Module, onItemClickListener: (Module) -> Unit) : BaseMenuItem(data, onItemClickListener) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding = RvItemMoreTitleMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = TitleViewHolder(binding as ViewDataBinding)

    inner class TitleViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {

        // Data that is not a Module fails the cast with ClassCastException.
        override fun bindData(data: Any) = bindData(data as Module)

        fun bindData(data: Module) {
            (binding as RvItemMoreTitleMenuBinding).moreMenuText.text = data.title
            (binding as RvItemMoreTitleMenuBinding).moreMenuText.module = data.moduleType
            (binding as RvItemMoreTitleMenuBinding).root.setOnClickListener {
                onTitleClicked(data)
            }
        }

        private fun onTitleClicked(data: Module) {
            onItemClickListener(data)
        }
    }
}
