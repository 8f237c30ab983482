/*
 * Pages through a list of gallery images, showing one recycled page per position with its image
 * loaded through ImageLoader and a caption line below it. onCreateViewHolder builds each page,
 * bindHolder fills it and recycleHolder empties it, so a reused page does not show the previous
 * picture. Gestures on each image are disabled once, when its holder is built.
 */
package gallery

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.util.isNotNullOrEmpty
import com.alexvasilkov.android.commons.ui.Views
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.utils.ImageLoader

open class GalleryPagerAdapter(
    private val items: List<GalleryImage>
) : RecyclePagerAdapter<RecyclePagerAdapter.ViewHolder>() {

    /**
     * Always false here, so the disableGestures branch at the end of bindHolder is skipped.
     */
    private val isGestureLocked: Boolean
        get() = false

    // Caption if present, otherwise the title
    private fun getCaptionAt(position: Int): String {
        // An empty caption counts as missing. For example, caption "" with title "Beach" gives
        // "Beach", and a null title then gives "".
        return items[position].caption?.takeIf { it.isNotEmpty() }
            ?: items[position].title ?: ""
    }

    class GalleryViewHolder(container: ViewGroup) : RecyclePagerAdapter.ViewHolder(
        Views.inflate(container, LayoutIds.viewPagerItem)) {
        val imageView = Views.find<GestureImageView>(itemView, ResourceIds.iv_view_pager_item)!!
            .apply { this.controller.settings.disableGestures() }

        val titleView: TextView = Views.find<TextView>(itemView,
            ResourceIds.tv_image_title)!!
    }

    override fun onCreateViewHolder(container: ViewGroup): GalleryViewHolder {
        return GalleryViewHolder(container)
    }

    override fun onBindViewHolder(holder: RecyclePagerAdapter.ViewHolder, position: Int) {
        // onCreateViewHolder returns a GalleryViewHolder, so these casts match the holders this
        // adapter creates.
        bindHolder(holder as GalleryViewHolder, position)
    }

    override fun onRecycleViewHolder(holder: RecyclePagerAdapter.ViewHolder) {
        recycleHolder(holder as GalleryViewHolder)
    }

    override fun getCount(): Int {
        return items.size
    }

    open fun bindHolder(holder: GalleryViewHolder, position: Int) {
        holder.itemView.tag = position
        ImageLoader.loadImageDefault(holder.imageView, items[position].image)

        // False only when getCaptionAt returns "", which hides the caption view instead of leaving
        // an empty line.
        val title = getCaptionAt(position).isNotNullOrEmpty()
        holder.titleView.isVisible = title
        holder.titleView.text = getCaptionAt(position)

        if (isGestureLocked) {
            holder.imageView.controller.settings.disableGestures()
        }
    }

    open fun recycleHolder(holder: GalleryViewHolder) {
        // Clearing the Glide request first stops a pending load for the old item from landing on
        // the view after it is reused.
        Glide.with(holder.imageView).clear(holder.imageView)
        holder.imageView.setImageDrawable(null)
    }
}
