/*
 * Renders one social-media style news post as a feed row. The delegate inflates the row layout and
 * wraps it in an inner PostViewHolder, which reads the delegate's itemData. At construction the
 * holder picks the icon and background by feed type and, once layout has run, sizes the image.
 * bindData then fills the video icon, date, author header, image and description from the bound
 * data. update lets a later Person refresh only the author header.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.databinding.RvItemSocialMediaBinding as NewsItemBinding
import app.feed.RatioViewHolder
import app.feed4.FeedHeaderBinder
import chat.listeners.applyFeedItem
import app.resources.DrawableIds
import app.style.ThemeTarget
import app.util.isNotNullOrEmpty
import app.util.setImageSize
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.utils.ImageLoader
import androidx.viewbinding.ViewBinding

class NewsItemDelegate(private val itemData: ItemNewsData) : RatioViewHolder(itemData) {
    /**
     * Appending the feed type makes holders for different feed types report different ids, e.g.
     * INSTAGRAM_POST versus FB_POST.
     */
    private val holderId = NewsItemDelegate::class.java.name + itemData.feedDataItem.feedType

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): NewsItemBinding {
        // Passing false leaves attaching the view to the parent to the list itself.
        val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The cast relies on the binding coming from inflateViewBinding above. Any other binding
        // type throws ClassCastException.
        return PostViewHolder(binding as NewsItemBinding)
    }

    override fun getViewHolderId() = holderId

    inner class PostViewHolder(binding: NewsItemBinding) :
        NewsItemViewHolder<NewsItemBinding>(binding) {

        init {
            // This reads the delegate's itemData, which exists before any bindData call.
            applyFeedTypeResources(itemData.feedDataItem)

            val isInstagram = itemData.feedDataItem.feedType == FeedType.INSTAGRAM_POST ||
                    itemData.feedDataItem.feedType == FeedType.INSTAGRAM_VIDEO

            // Posting to the view's queue defers the sizing until after layout, so ivPost.width
            // holds a measured value instead of 0.
            binding.ivPost.post {
                applyImageHeight(this@NewsItemDelegate, binding, isInstagram)
            }

            binding.root.setOnClickListener { onItemClick(this, it) }
            binding.videoIcon?.setThemeChangeOptions(ThemeTarget.BACKGROUND_TINT_COLOR)
        }

        private fun applyImageHeight(
            delegate: NewsItemDelegate,
            binding: NewsItemBinding,
            isInstagram: Boolean
        ) {
            // Sizing only happens without an aspect ratio. Otherwise applyAspectRatio in bindData
            // sets the shape. Instagram rows become square (width 1080 gives height 1080), and
            // other rows use itemHeight, or 0 when it is null.
            if (delegate.itemData.feedDataItem.imageAspectRatio == null) {
                binding.ivPost.setImageSize(
                    height = if (isInstagram) binding.ivPost.width else delegate.itemData.itemHeight ?: 0
                )
            }
        }

        private fun onItemClick(holder: PostViewHolder, view: View) {
            // Nothing happens when the holder has no data or no feed item.
            holder.data?.feedDataItem?.let { item ->
                holder.data?.actionListener?.applyFeedItem(item)
            }
        }

        private fun bindPersonInfo(item: FeedDataItem, person: Person?) {
            // Adapts this row's views to the provider interface so the shared header binder can
            // fill avatar and name views.
            FeedHeaderBinder.bindAuthorViews(object : FeedHeaderBinder.ViewsProvider {
                override fun getAuthorAvatar(): ImageView = binding.ivProfilePost
                override fun getAuthorImageView(): View = binding.ivTriangle
                override fun getAuthorNameText(): AppCompatTextView = binding.tvAuthorName
                override fun getAuthorNameView(): AppCompatTextView = binding.tvIslanderName
            }, item, person)
        }

        private fun applyFeedTypeResources(item: FeedDataItem) {
            // Instagram post and video share one style, the three Facebook types share another,
            // and every other type falls back to the default pair.
            when (item.feedType) {
                FeedType.INSTAGRAM_POST, FeedType.INSTAGRAM_VIDEO -> {
                    binding.feedTypeIcon.setImageResource(DrawableIds.instagramIcon)
                    binding.background.setBackgroundResource(DrawableIds.instagramBackground)
                }

                FeedType.FB_POST, FeedType.FB_VIDEO, FeedType.FB_PHOTO -> {
                    binding.feedTypeIcon.setImageResource(DrawableIds.facebookIcon)
                    binding.background.setBackgroundResource(DrawableIds.facebookBackground)
                }

                else -> {
                    binding.feedTypeIcon.setImageResource(DrawableIds.defaultIcon)
                    binding.background.setBackgroundResource(DrawableIds.defaultBackground)
                }
            }
        }

        private fun updateVideoIcon(item: FeedDataItem) {
            val videoIcon = binding.videoIcon
            // Any value other than true hides the icon with GONE, so it takes no layout space.
            if (item.feedType.isVideo == true) {
                videoIcon.visibility = View.VISIBLE
            } else {
                videoIcon.visibility = View.GONE
            }
        }

        override fun bindData(data: ItemNewsData) {
            super.bindData(data)
            updateVideoIcon(data.feedDataItem)
            applyAspectRatio(binding.ivPost, data.feedDataItem.imageAspectRatio)

            val dateTextView = binding.tvDate
            FeedHeaderBinder.setDateText(dateTextView, data.feedDataItem)

            bindPersonInfo(data.feedDataItem, data.person)
            // The container shows only when the image is non-null and not empty.
            binding.imageContainer.isVisible =
                data.feedDataItem.image != null && data.feedDataItem.image.isNotNullOrEmpty()

            ImageLoader.loadImageWithFlag(binding.ivPost, data.feedDataItem.image, false)

            val tvDesc = binding.tvDesc
            // Null or empty text hides the description view.
            tvDesc.isVisible = data.feedDataItem.text.isNotNullOrEmpty()
            tvDesc.text = data.feedDataItem.text
        }

        override fun getPinnedView(): View {
            return binding.pinnedContainer.root
        }

        override fun update(newData: Any) {
            super.update(newData)

            // Storing the person on data keeps it for later rebinds. Only the header is then
            // redrawn, not the whole row.
            if (newData is Person) {
                data?.person = newData
                data?.feedDataItem?.let { feedItem -> bindPersonInfo(feedItem, newData) }
            }
        }
    }
}
