/*
 * Shows one row of a gallery grid as two image cells and reports taps along with the whole image
 * list. The holder binds each half the same way. A present image is loaded with Glide and gets a
 * click listener, and a missing one hides its cell. The tapped image's position is looked up in
 * allImages only when the tap happens.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.databinding.TwoColumnGalleryBinding
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage

/**
 * One row of a gallery grid: up to two images of allImages.
 */
data class TwoColsData(
    val firstGalleryImage: GalleryImage?,
    val secondGalleryImage: GalleryImage?,
    val allImages: List<GalleryImage>
)

/**
 * A gallery grid row. A tap hands over all images of the gallery and the position of the tapped
 * one among them.
 */
class TwoColumnGalleryItem(
    data: TwoColsData,
    private val onImageClick: (Pair<List<GalleryImage>?, Int>) -> Unit
) : RecyclerItem(data) {

    /**
     * The inflater argument is not used. A new inflater from the parent's context builds the row,
     * and attachToRoot stays false so the list adds the view itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        TwoColumnGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
        TwoColumnViewHolder(binding as TwoColumnGalleryBinding)

    inner class TwoColumnViewHolder(override val binding: TwoColumnGalleryBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            val columns = data as TwoColsData
            bindImage(binding.firstImage, columns.firstGalleryImage, columns.allImages)
            bindImage(binding.secondImage, columns.secondGalleryImage, columns.allImages)
        }

        private fun bindImage(view: ImageView, image: GalleryImage?, allImages: List<GalleryImage>) {
            // A row with one image keeps the empty half, so the image stays in its column.
            if (image == null) {
                view.visibility = View.INVISIBLE
                // The listener is cleared because holders are reused; otherwise a cell last bound
                // to an image would still open it.
                view.setOnClickListener(null)
                return
            }
            view.visibility = View.VISIBLE
            Glide.with(view).load(image.image).into(view)
            // indexOf returns the first equal entry, so with two equal images a tap on the second
            // reports the first one's position. An image missing from allImages gives -1.
            view.setOnClickListener { onImageClick(Pair(allImages, allImages.indexOf(image))) }
        }
    }
}
