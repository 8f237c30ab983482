package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageRowBinding
import app.navigation.NavigationEvent
import app.resources.DrawableIds
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder

class ImageRowFactory(data: SocialItem.SocialItemData, onClick: ((NavigationEvent) -> Unit)?) :
    SocialItem(data, onClick) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ImageRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    /**
     * This cast holds only because inflateViewBinding always produces ImageRowBinding.
     */
    override fun getViewHolder(viewBinding: ViewBinding) =
        createViewHolder(viewBinding as ImageRowBinding)

    fun createViewHolder(
        viewBinding: ImageRowBinding
    ): BaseViewHolder = ImageRowHolder(viewBinding)

    inner class ImageRowHolder(binding: ImageRowBinding) :
        SocialItem.SocialViewHolder(binding) {

        // The icon and background do not depend on data, so they are set once per holder and kept
        // across rebinds.
        init {
            binding.imageView.setImageResource(DrawableIds.imageRowIcon)
            binding.rowLayout.setBackgroundResource(DrawableIds.imageRowBackground)
        }

        override fun bindData(data: Any) {
            // Throws if the bound data is not SocialItemData.
            bindItem(data as SocialItem.SocialItemData)
        }

        override fun bindItem(data: SocialItem.SocialItemData) {
            // The badge is set after the base binding so it ends up visible on every bind.
            super.bindItem(data)
            (binding as ImageRowBinding).badgeView.visibility = View.VISIBLE
        }
    }
}
