/*
 * Turns one FeedDataItem into the ordered row list for an article detail screen. For a non-null
 * item, buildItems adds the reactions header, the date if present, text1, then the video or else
 * the gallery, text2, the gallery if not yet placed, text3 and an optional button. The add helpers
 * append to one shared list in place. The create helpers wrap models in RecyclerItem types and
 * pass navigation events on to an optional listener.
 */
package newsdetail

import app.feed.adapter.ArticleHeaderItem
import app.feed.adapter.ArticleItem
import app.feed.adapter.ArticleItemData
import app.feed.adapter.DateHeaderItem
import app.feed.adapter.GalleryAdapter
import app.feed.adapter.TextItem
import app.feed.adapter.VideoItem
import app.feed.emoji.EmojiReactionsHelper
import app.navigation.NavigationEvent
import app.resources.ResIds
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

object FeedItemBuilder {

    private fun addButton(
        list: ArrayList<RecyclerItem>,
        item: FeedDataItem,
        navListener: ((NavigationEvent) -> Unit)?
    ) {
        // Only buttonUrl decides whether the button is added, so a null buttonLabel still produces
        // a button.
        if (item.buttonUrl != null) {
            list.add(createButton(item.buttonLabel, item.buttonUrl, ResIds.articleButton,navListener))
        }
    }

    private fun addFirstMedia(
        list: ArrayList<RecyclerItem>,
        video: RecyclerItem?,
        gallery: RecyclerItem?
    ): Boolean {
        // The video wins when both exist; the result is true only when the gallery was placed
        // here, which tells buildItems not to add it again.
        var hasGallery = false
        if (video != null) {
            list.add(video)
        } else if (gallery != null) {
            hasGallery = true
            list.add(gallery)
        }
        return hasGallery
    }

    // Skips missing text and the editor's empty paragraph placeholder
    private fun addText(list: ArrayList<RecyclerItem>, text: String?): Boolean {
        var added = false

        // The placeholder is matched exactly, so any other markup, even an empty one, is still
        // added as a text row.
        if (text != null && text != "<p class=\"ql-align-justify\"><br></p>") {
            list.add(createText(text))
            added = true
        }
        return added

    }

    fun addReactions(
        items: java.util.ArrayList<RecyclerItem>,
        feedDataItem: FeedDataItem,
        moduleId: String?,
        listener: EmojiContainerView.ReactionClickListener?
    ) {
        // The lookup may return null, but the header row is added in every case and receives the
        // null model.
        val model: EmojiReactionsModel? = EmojiReactionsHelper.findEmojiReactions(moduleId)
        items.add(ArticleHeaderItem(feedDataItem, model, listener))
    }


    fun addPublishDate(
        items: java.util.ArrayList<RecyclerItem>,
        feedItem: FeedDataItem
    ) {
        val dateFormatted = feedItem.publishDateFormatted
        if (dateFormatted != null) {
            items.add(DateHeaderItem(dateFormatted))
        }
    }

    fun addGallery(items: java.util.ArrayList<RecyclerItem>, gallery: RecyclerItem?) {
        // With a null video this adds the gallery only when it is non-null; the returned flag is
        // not used.
        addFirstMedia(items, null, gallery)
    }

    /**
     * The event callback wraps the nullable listener, so with no listener button events are
     * dropped.
     */
    fun createButton(
        buttonLabel: String?,
        buttonUrl: String?,
        position: Int,
        navListener : ((NavigationEvent) -> Unit)?
    ): RecyclerItem = ArticleItem(
        ArticleItemData(buttonLabel, buttonUrl) { e -> navListener?.invoke(e) },
        position
    )

    fun buildItems(
        item: FeedDataItem?,
        moduleId: String?,
        navListener: ((NavigationEvent) -> Unit)?,
        listener: EmojiContainerView.ReactionClickListener?
    ): List<RecyclerItem> {
        val list = ArrayList<RecyclerItem>()

        // A null item gives an empty list.
        if (item != null) {


            addReactions(list, item, moduleId, listener)
            addPublishDate(list, item)

            val articleTexts = item.articleTexts

            val video = createVideo(item.video, navListener)
            val gallery = createGallery(item.galleryImages)
            addText(list, articleTexts.text1)
            // Example: with both a video and a gallery, the video follows text1 and hasGallery is
            // false, so the gallery comes after text2. With only a gallery, it follows text1 and
            // is not added a second time.
            val hasGallery = addFirstMedia(list, video, gallery)
            addText(list, articleTexts.text2)

            if (!hasGallery) {
                addGallery(list, gallery)
            }
            addText(list, articleTexts.text3)
            addButton(list, item,navListener)
        }

        return list
    }

    fun createGallery(list: List<GalleryImage?>?): RecyclerItem? {
        // Null or empty input gives no row. Null entries are filtered out, so a list holding only
        // nulls still gives a GalleryAdapter over an empty list.
        return if (list.isNullOrEmpty()) {
            null
        } else GalleryAdapter(list.filterNotNull())
    }

    fun createText(text: String): RecyclerItem = TextItem(text)

    /**
     * A null video gives no row.
     */
    fun createVideo(
        video: Video?,
        navListener: ((NavigationEvent) -> Unit)? ,
    ): RecyclerItem?  = video?.let { VideoItem(it) { e -> navListener?.invoke(e) } }
}
