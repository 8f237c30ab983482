/*
 * Chooses how a feed entry becomes a recycler item, based on the app feature type read from the
 * global features config.
 */
package app.features

import app.config.AppFeatureType
import app.feed.FeedItemBuilder
import app.feed.ReactionBuilder
import app.feed.TeaserCopier
import app.news.NewsItemFactory
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.featuresConfig

object FeatureScreenBuilder {
    fun build(dataBuilder: ReactionBuilder): RecyclerItem {
        // This when is an expression with no else branch, so it must cover every AppFeatureType
        // value; adding one needs a branch here.
        return when (featuresConfig.getAppFeatureType()) {
            AppFeatureType.LOVE_ISLAND -> {
                val notSharedData = NewsItemFactory.createFeedItemData(
                    dataBuilder,
                    null,
                    dataBuilder.getMaxCount()
                )
                NewsItemFactory.createRecyclerItem(TeaserCopier.copyWith(dataBuilder, notSharedData))
            }
            AppFeatureType.BTN_K50 -> FeedItemBuilder.createItem(dataBuilder)
        }
    }
}
