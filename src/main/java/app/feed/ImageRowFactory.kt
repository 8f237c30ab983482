/*
 * Builds a social feed row on the image-row layout. The binding is inflated here, and
 * getViewHolder wraps it in an inner holder that sets its icon and background once, when it is
 * created. Each bind runs the SocialItem holder logic and then shows the badge.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageRowBinding
import rtl2.whitelabel.core.feed.data.FeedDataItem
import app.resources.DrawableIds
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder

class ImageRowFactory(data: SocialItem.SocialData, onClick: ((FeedDataItem?) -> Unit)?) :
    SocialItem(data, onClick) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ImageRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    /**
     * The cast holds because inflateViewBinding always returns an ImageRowBinding.
     */
    override fun getViewHolder(viewBinding: ViewBinding) =
        createViewHolder(viewBinding as ImageRowBinding)

    fun createViewHolder(
        viewBinding: ImageRowBinding
    ): BaseViewHolder = ImageRowHolder(viewBinding)

    inner class ImageRowHolder(binding: ImageRowBinding) :
        SocialItem.SocialViewHolder(binding) {

        // Runs once per holder, not once per bind, so recycled rows keep these drawables.
        init {
            binding.imageView.setImageResource(DrawableIds.imageRowIcon)
            binding.rowLayout.setBackgroundResource(DrawableIds.imageRowBackground)
        }

        override fun bindData(data: Any) {
            bindItem(data as SocialItem.SocialData)
        }

        override fun bindItem(data: SocialItem.SocialData) {
            super.bindItem(data)
            (binding as ImageRowBinding).badgeView.visibility = View.VISIBLE
        }
    }
}
