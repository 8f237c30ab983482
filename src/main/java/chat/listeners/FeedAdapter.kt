/*
 * Keeps a RecyclerView of feed rows current, using FeedItemDiffCallback when the whole list is
 * replaced and patching bound rows in place when EPG or feed data changes. updateEpgItems and
 * updateFeedItems walk the current items and change the matching item's data object directly. Each
 * changed row then gets notifyItemChanged with a payload. Feed changes are copied with
 * FeedItemUpdater.applyUpdate, the same routine the view-model side uses before it emits on
 * FeedItemUpdater.updates.
 */
package chat.listeners

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.EpgItem
import app.feed.EpisodeItem
import app.feed.FeedGenericItem
import app.feed.HorizontalListItem
import app.feed.NewsItemDelegate
import app.home.items.FeedTypeItemFactory
import app.home.items.ItemNewsData
import app.home.items.NewsItemViewFactory
import app.home.items.TopOrFlopDelegate
import rtl.whitelabel.ads.ui.items.RVItemGujemAd
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.feed.data.FeedDataItem

open class FeedAdapter(): ItemAdapter() {

    /**
     * Reaction and swing-o-meter changes on ItemNewsData are judged here before the base
     * ItemDiffCallback comparison applies.
     */
    override fun createDiffCallback(oldItems: List<RecyclerItem>, newItems: List<RecyclerItem>): DiffUtil.Callback =
        FeedItemDiffCallback(oldItems, newItems)

    /**
     * Returning true makes RecyclerView recycle the holder despite its transient state; only ad
     * holders get this, and all others keep the base decision.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return when (holder) {
            is RVItemGujemAd.AdViewHolder -> true
            else -> super.onFailedToRecycleView(holder)
        }
    }

    /**
     * EPG rows are rebound only on a real change, but every EpisodeItem row is rebound on each
     * call, even if its type and episode are unchanged.
     */
    fun updateEpgItems(data: EPGData, episode: Episode?) {
        items.forEachIndexed { pos: Int, recyclerItem: RecyclerItem ->
            if (recyclerItem is EpgItem) {
                val oldEpgData = recyclerItem.data as EPGData
                // update when the time or the type changed
                if (oldEpgData.nextEpisodeTime?.isEqual(data.nextEpisodeTime?.minutes, data.nextEpisodeTime?.hours) == false
                    || oldEpgData.type != data.type) {
                    // The existing EPGData is changed in place instead of swapping the item, so
                    // the diff callback never sees this change; the incoming EPGData is the
                    // payload.
                    oldEpgData.nextEpisodeTime = data.nextEpisodeTime
                    oldEpgData.type = data.type
                    notifyItemChanged(pos, data)
                }
            }
            if (recyclerItem is EpisodeItem) {
                val episodeData = recyclerItem.data as EpisodeItem.EpisodeData
                // A null episode keeps the one already stored; only the EPG type is refreshed.
                episode?.let {
                    episodeData.episode = it
                }
                episodeData.epgType = data.type
                notifyItemChanged(pos, recyclerItem.data)

            }

        }

    }


    /**
     * Every row whose feed id equals update.id is patched, not just the first; HorizontalListItem
     * rows are notified on every call, whatever the id, with the update itself as payload.
     */
    fun updateFeedItems(update: FeedDataItem) {
        this.items.forEachIndexed { pos: Int, recyclerItem: RecyclerItem ->
            if (recyclerItem is FeedGenericItem) {
                val feedItem = recyclerItem.data as FeedGenericItem.FeedGenericData
                if (feedItem.feedDataItem.id == update.id) {
                    FeedItemUpdater.applyUpdate(feedItem.feedDataItem, update)
                    notifyItemChanged(pos, recyclerItem.data)
                }
            } else if (recyclerItem is HorizontalListItem) {
                notifyItemChanged(pos, update)
            } else if (recyclerItem is NewsItemDelegate) {
                val feedItem = recyclerItem.data as NewsItemDelegate.NewsData
                if (feedItem.feedDataItem.id == update.id) {
                    FeedItemUpdater.applyUpdate(feedItem.feedDataItem, update)
                    notifyItemChanged(pos, recyclerItem.data)
                }
            } else if (recyclerItem is NewsItemViewFactory) {
                val feedItem = recyclerItem.data as ItemNewsData
                if (feedItem.feedDataItem.id == update.id) {
                    FeedItemUpdater.applyUpdate(feedItem.feedDataItem, update)
                    notifyItemChanged(pos, recyclerItem.data)
                }
            } else if (recyclerItem is FeedTypeItemFactory) {
                val feedItem = recyclerItem.data as ItemNewsData
                if (feedItem.feedDataItem.id == update.id) {
                    FeedItemUpdater.applyUpdate(feedItem.feedDataItem, update)
                    notifyItemChanged(pos, recyclerItem.data)
                }
            } else if (recyclerItem is TopOrFlopDelegate) {
                val feedItem = recyclerItem.data as ItemNewsData
                if (feedItem.feedDataItem.id == update.id) {
                    FeedItemUpdater.applyUpdate(feedItem.feedDataItem, update)
                    // Unlike the other branches, this payload is the FeedDataItem rather than the
                    // row's wrapper data.
                    notifyItemChanged(pos, feedItem.feedDataItem)
                }
            }

        }
    }
}
