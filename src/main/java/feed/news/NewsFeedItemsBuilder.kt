/*
 * Turns a news article's FeedDataItem into the ordered list of recycler items shown on its detail
 * screen. buildItems first adds reactions and the publish date, then walks the page's content
 * blocks and hands each block type to a private creator. Most creators return one item or null,
 * and buildItems adds that item followed by a 30-unit spacer. Gallery and headline blocks add
 * their own items directly and return null, so that shared spacer step is skipped for them. Grid
 * gallery rows write the clicked position and image list into the FeedDataItem before navigating.
 */
package feed.news

import app.feed.adapter.TextItem
import app.gallery.TwoColsData
import app.gallery.TwoColumnGalleryItem
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import rtl2.whitelabel.R
import newsdetail.FeedItemBuilder
import rtl2.whitelabel.common.recyclerv2.EmptyItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.common.recyclerv2.SpacerItemDelegate
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Content
import rtl2.whitelabel.core.feed.data.innernewsitem.ContentBlock
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

object NewsFeedItemsBuilder {
    /**
     * If the page or its contentItems is null, the result holds only the reaction and date section
     * and two 10-unit spacers; blocks whose content is null are skipped.
     */
    fun buildItems(
        feedDataItem: FeedDataItem,
        articleId: String?,
        navCallback: ((NavigationEvent) -> Unit)?,
        reactionClickListener: EmojiContainerView.ReactionClickListener
    ): List<RecyclerItem> {
        val items = arrayListOf<RecyclerItem>()

        FeedItemBuilder.addReactions(items, feedDataItem, articleId, reactionClickListener)
        items.add(SpacerItemDelegate(10))
        FeedItemBuilder.addPublishDate(items, feedDataItem)

        items.add(SpacerItemDelegate(10))
        feedDataItem.page?.contentItems?.forEach { contentItem ->
            contentItem.content?.run {
                // Declared per block inside run, so it is assigned at most once, and only in the
                // gallery branch.
                val galleryItems: List<RecyclerItem>?
                val itemToAdd: RecyclerItem? = when (contentItem.type) {
                    ContentBlock.Type.TEXT -> createTextItem(text)
                    ContentBlock.Type.IMAGE -> createImageItem(image, caption)
                    // A null gallery (no images or no gallery type) adds nothing, not even a
                    // spacer.
                    ContentBlock.Type.GALLERY -> {
                        galleryItems = createGalleryItems(this, feedDataItem, navCallback)
                        if (galleryItems != null) {
                            items.addAll(galleryItems)
                            items.add(SpacerItemDelegate(30))
                        }
                        null
                    }
                    ContentBlock.Type.BUTTON -> createButtonItem(this, navCallback)
                    ContentBlock.Type.VIDEO -> {
                        createVideoItem(Video.fromContent(this), navCallback)
                    }
                    // The 20-unit spacer is added even when the text is empty and no headline item
                    // is added.
                    ContentBlock.Type.HEADLINE -> {
                        createHeadlineItem(text)?.run { items.add(this) }
                        items.add(SpacerItemDelegate(20))
                        null
                    }
                    // Blocks with no type add nothing.
                    null -> null
                }
                // A spacer should always be added after everything except for the headline tag.
                if (itemToAdd != null) {
                    // Example: a TEXT block with non-empty text adds the text item, then
                    // SpacerItemDelegate(30); empty text adds neither.
                    items.add(itemToAdd)
                    items.add(SpacerItemDelegate(30))
                }
            }
        }

        return items
    }

    private fun createGalleryItems(
        content: Content,
        item: FeedDataItem,
        navCallback: ((NavigationEvent) -> Unit)?
    ): List<RecyclerItem>? {
        // A null or empty image list returns null, just as a missing galleryType does below.
        val images = content.galleryImages?.let { if (it.isEmpty()) null else it}
            ?: return null

        // The when covers GRID and SWIPE with no else, so a non-null type always yields a list;
        // SWIPE puts all images into one gallery item.
        return content.galleryType?.let { type ->
            when (type) {
                Content.GalleryType.GRID -> {
                    chunkGalleryImages(images, item, navCallback)
                }

                Content.GalleryType.SWIPE -> {
                    arrayListOf(createGalleryItem(images))
                }
            }
        }
    }

    private fun createTextItem(text: String?): RecyclerItem? {
        return if (text.isNullOrEmpty()) {
            null
        } else {
            FeedItemBuilder.createText(text)
        }
    }

    /**
     * Lays images out two per row, with an 8-unit spacer after each row; every row keeps the full
     * image list, so a click can open the detail view at any image.
     */
    private fun chunkGalleryImages(
        images: List<GalleryImage>,
        item: FeedDataItem,
        navCallback: ((NavigationEvent) -> Unit)?): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()

        // Example: 5 images chunk into [1,2], [3,4], [5]; the last row sets only
        // firstGalleryImage, since a chunk of size 1 leaves the second null.
        images.chunked(2).forEach { galleryImages ->
            items.add(TwoColumnGalleryItem(
                TwoColsData(
                    firstGalleryImage = galleryImages.firstOrNull(),
                    secondGalleryImage = if (galleryImages.size > 1) galleryImages.lastOrNull() else null,
                    allImages =  images
                )){ (galleryImageList, clickedPosition) ->
                if (galleryImageList != null) {
                    // Mutates the FeedDataItem passed to buildItems, so the navigation payload
                    // carries the clicked position and the image list.
                    item.position = clickedPosition.toInt()
                    item.galleryImages = galleryImageList
                    navCallback?.invoke(
                        NavigationEvent(
                            ScreenName.NEWS_IMAGE_DETAILS,
                            PageType.NEWS_IMAGE_DETAILS,
                            item)
                    )
                }
            })
            items.add(SpacerItemDelegate(8))
        }

        return items
    }

    /**
     * Headlines use a plain TextItem, while text blocks go through FeedItemBuilder.createText.
     */
    private fun createHeadlineItem(text: String?): RecyclerItem? {
        return if (text.isNullOrEmpty()) {
            null
        } else {
            TextItem(text)
        }
    }

    /**
     * A single image becomes a one-element gallery with its caption, so it renders through the
     * same gallery item as SWIPE galleries.
     */
    private fun createImageItem(
        src: String?,
        caption: String?
    ): RecyclerItem? {
        return if (src.isNullOrEmpty()) {
            null
        } else {
            createGalleryItem(arrayListOf(
                GalleryImage(
                    image = src,
                    caption = caption)
            ))
        }
    }

    /**
     * Never returns null, so buildItems still adds a 30-unit spacer after the empty fallback.
     */
    private fun createGalleryItem(images: List<GalleryImage>): RecyclerItem {
        return FeedItemBuilder.createGallery(images) ?: EmptyItemDelegate(0) // Fallback when no gallery item could be created.
    }

    /**
     * A button needs non-empty text; its url is passed on unchecked, with a right-chevron icon.
     */
    private fun createButtonItem(
        content: Content,
        navCallback: ((NavigationEvent) -> Unit)?
    ): RecyclerItem? {
        return if (content.text.isNullOrEmpty()) {
            null
        } else {
            FeedItemBuilder.createButton(content.text, content.url, R.drawable.ic_chevron_right, navCallback)
        }
    }

    /**
     * Does no check of its own; whether this yields null depends on FeedItemBuilder.createVideo.
     */
    private fun createVideoItem(
        video: Video,
        navCallback: ((NavigationEvent) -> Unit)?
    ): RecyclerItem? {
        return FeedItemBuilder.createVideo(video, navCallback)
    }
}
