/*
 * Recycler item that shows one tutorial Page as an image. inflateViewBinding creates an
 * ImageBinding, getViewHolder wraps it in a PageViewHolder, and bindData loads the page's imageUrl
 * into that binding's image view through GlideHelper.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.tutorial.data.Page
import rtl2.whitelabel.utils.GlideHelper

class TutorialPageItem(data: Page) : RecyclerItem(data) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ImageBinding {
        // Inflates from the parent's context rather than the given inflater. attachToRoot is
        // false, so the view is not attached to the parent here.
        return ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // Requires the binding made by inflateViewBinding above.
        return createViewHolder(binding as ImageBinding)
    }

    fun createViewHolder(binding: ImageBinding): BaseViewHolder {
        return PageViewHolder(binding)
    }

    inner class PageViewHolder(binding: ImageBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            // The bound data must be a Page, or the cast throws.
            loadImage(data as Page)
        }

        fun loadImage(data: Page){
            GlideHelper.forView(itemView).load(data.imageUrl).into((binding as ImageBinding).image)
        }
    }

}
