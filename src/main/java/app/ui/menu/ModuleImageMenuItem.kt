/*
 * Shows a Module as a menu image sized to the module's aspect ratio. Binding posts to the image
 * view so its width is known, then sets the height from that width. It posts again so the new
 * height is laid out, then loads menuImageUrl. A click passes the module to the item's listener.
 */
package app.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.config.configinnerclasses.Module
import app.databinding.ImageViewBinding as RvItemMoreImageMenuBinding
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.ViewUtils
import androidx.viewbinding.ViewBinding

class ModuleImageMenuItem( module: Module, onItemClickListener: (Module) -> Unit) : BaseMenuItem(module,onItemClickListener) {

    /**
     * Inflates from the parent's context; the inflater argument is not used.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding = RvItemMoreImageMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)

     override fun getViewHolder(binding: ViewBinding): BaseViewHolder = ImageViewHolder(binding as ViewDataBinding)

    inner class ImageViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {

        // Data that is not a Module fails the cast with ClassCastException.
        override fun bindData(data: Any) = bindData(data as Module)

        fun bindData(data: Module) {
            (binding as RvItemMoreImageMenuBinding).imageView.post {
                // Resize once laid out, then load the menu image.
                resizeImage(data)
            }
            (binding as RvItemMoreImageMenuBinding).imageView.setOnClickListener {
                onImageClicked(data)
            }
        }

        private fun resizeImage(data: Module) {
            // Height is the view width times the menu image's height over its width. For example,
            // a 1080 px wide view showing a 1200 by 400 image gets 1080 × (400 / 1200) = 360 px.
            val imageHeight: Float = (binding as RvItemMoreImageMenuBinding).imageView.width * (data.menuImageHeight.toFloat() / data.menuImageWidth.toFloat())
            ViewUtils.setHeight((binding as RvItemMoreImageMenuBinding).imageView, imageHeight.toInt())
            (binding as RvItemMoreImageMenuBinding).imageView.post {
                loadMenuImage(data)
            }
        }

        private fun loadMenuImage(data: Module) {
            val imageView: ImageView = (binding as RvItemMoreImageMenuBinding).imageView
            val imageUrl: String? = data.menuImageUrl
            ImageLoader.loadImageDefault(imageView, imageUrl)
        }

        private fun onImageClicked(data: Module) {
            onItemClickListener(data)
        }
    }
}
