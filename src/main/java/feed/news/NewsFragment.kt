/*
 * News detail screen that keeps NewsDetailFragment's behaviour but fills its list through
 * NewsFeedItemsBuilder, passes itself as the reaction listener and adds no item decorations.
 */
package feed.news

import androidx.recyclerview.widget.RecyclerView
import app.navigation.NavigationEvent
import newsdetail.NewsDetailFragment
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem

class NewsFragment : NewsDetailFragment() {

    companion object Factory {
        fun newInstance(payload: FeedDataItem) = NewsFragment().apply {
            arguments = buildArguments(payload)
        }
    }

    override fun buildItems(
        moduleId: String?,
        navListener: ((NavigationEvent) -> Unit)?
    ): List<RecyclerItem> {
        // moduleId is passed on as the builder's articleId.
        return NewsFeedItemsBuilder.buildItems(
            feedItem,
            moduleId,
            navListener,
            this
        )
    }

    override fun addItemDecorations(it: RecyclerView) {
        // no decorations
    }
}
