/*
 * Builds a social feed row on the same image-row layout as ImageRowFactory, but with its own icon
 * and background. The holder keeps the inherited bind logic and, unlike the image row, does not
 * force the badge visible.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageRowBinding
import rtl2.whitelabel.core.feed.data.FeedDataItem
import app.resources.DrawableIds
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder

class PlainRowFactory(data: SocialItem.SocialData, onClick: ((FeedDataItem?) -> Unit)?) :
    SocialItem(data, onClick) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ImageRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getViewHolder(viewBinding: ViewBinding) =
        createViewHolder(viewBinding as ImageRowBinding)

    fun createViewHolder(
        viewBinding: ImageRowBinding
    ): BaseViewHolder = PlainRowHolder(viewBinding)

    inner class PlainRowHolder(binding: ImageRowBinding) :
        SocialItem.SocialViewHolder(binding) {
        // The drawables are set once, when the holder is created; binding new data leaves them
        // untouched.
        init {
            binding.imageView.setImageResource(DrawableIds.plainRowIcon)
            binding.rowLayout.setBackgroundResource(DrawableIds.plainRowBackground)
        }
    }
}
