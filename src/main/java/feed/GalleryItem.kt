/*
 * Gallery image row. The holder loads the image into its ImageView and reports taps to the item's
 * optional GalleryClickListener.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.databinding.GalleryItemBinding
import app.resources.ResIdsG
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.utils.ImageLoader

class GalleryItem(image: GalleryImage?, private val clickListener: GalleryClickListener?) :
    Item(image) {

    override fun create(parent: ViewGroup, inflater: LayoutInflater): app.adapter.ItemViewHolder {
        val binding = DataBindingUtil.inflate<GalleryItemBinding>(
            inflater,
            ResIdsG.detailsGallery,
            parent,
            false
        )
        return GalleryViewHolder(binding)
    }

    private inner class GalleryViewHolder(binding: GalleryItemBinding) :
        app.adapter.ItemViewHolder(binding) {
        /**
         * Registered once per holder, not on each bind. The listener comes from the GalleryItem
         * that created the holder, while the image is read from holder.item at the moment of the
         * tap.
         */
        init {
            binding.root.setOnClickListener { view: View ->
                onItemClick(
                    this@GalleryItem,
                    this,
                    view
                )
            }
        }

        private fun onItemClick(
            galleryItem: GalleryItem,
            holder: GalleryViewHolder,
            view: View?
        ) {
            galleryItem.clickListener?.onImageClick(holder.item as GalleryImage?)
        }

        override fun bindData(data: Any?) {
            bindImage(data as GalleryImage?)
        }

        fun bindImage(galleryImage: GalleryImage?) {
            // With no image, the ImageView is left as it is rather than cleared.
            if (galleryImage?.image != null) {
                ImageLoader.loadImageDefault(
                    (binding as GalleryItemBinding?)?.image,
                    galleryImage.image
                )
            }
        }
    }

    /**
     * onImageClick receives null when the holder's item is null.
     */
    interface GalleryClickListener {
        fun onImageClick(image: GalleryImage?)
    }
}
