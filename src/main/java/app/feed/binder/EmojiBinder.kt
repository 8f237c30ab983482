/*
 * Fills a podcast feed row from a FeedDataItem through an EmojiViewsProvider, so any row holder
 * offering those views can use it. Texts are set first, then the enabled state, then the image is
 * loaded or cleared.
 */
package app.feed.binder

import app.util.setPrecomputedText
import com.bumptech.glide.Glide
import rtl2.whitelabel.core.feed.data.FeedDataItem

/**
 * Fills the podcast part of a feed row: the item's title, the podcast's own title below it, the
 * publish date and the image.
 */
object EmojiBinder {

    fun bindPodcastInfo(item: FeedDataItem, views: EmojiViewsProvider) {
        val enabled = views.isEnabled()
        views.titleView().setPrecomputedText(item.title)
        views.subtitleView().setPrecomputedText(item.podcast?.title)
        views.dateView().setPrecomputedText(item.dateTimePair.first)
        // The enabled state is applied to the title, subtitle and image; the date view keeps
        // whatever state it had.
        views.titleView().isEnabled = enabled
        views.subtitleView().isEnabled = enabled
        views.imageView().isEnabled = enabled
        // A missing image leaves the view empty instead of showing the previous row's picture.
        views.imageUrl()?.let {
            Glide.with(views.imageView()).load(it).into(views.imageView())
        } ?: views.imageView().setImageDrawable(null)
    }
}
