/*
 * Picks which view holder renders a news item, using the item's feed type and the news item layout
 * binding for every variant. Poll and quiz share one result holder. Swiper, swing-o-meter, power
 * quiz, ranking and power poll each get their own holder, and any other type falls back to a plain
 * bound holder.
 */
package app.home.items

import androidx.viewbinding.ViewBinding
import app.databinding.NewsItemBinding4
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.BoundViewHolder
import rtl2.whitelabel.core.feed.data.FeedType

class FeedTypeItemFactory(itemNewsData: ItemNewsData) : NewsItemViewFactory(itemNewsData) {
    private val itemData: ItemNewsData = itemNewsData
    /**
     * Fixed at construction as the name of the item's type, or the parent's id when type is null;
     * note that this reads type while the holder choice reads feedType.
     */
    private var viewHolderId: String = itemData.feedDataItem.type?.name ?: super.getViewHolderId()
    override fun createViewHolder(binding: NewsItemBinding4): BaseViewHolder {
        return when (itemData.feedDataItem.feedType) {
            FeedType.QUIZ, FeedType.POLL -> {
                PollQuizResultHolder(binding, itemData)
            }

            FeedType.SWIPER -> {
                SwiperViewHolder(binding, itemData)
            }

            FeedType.SWING_O_METER -> {
                SwingOMeterViewHolder(binding, itemData)
            }

            FeedType.POWER_QUIZ -> {
                PowerQuizViewHolder(binding, itemData)
            }

            FeedType.RANKING -> {
                RankingResultHolder(binding, itemData)
            }

            FeedType.POWER_POLL -> {
                PowerPollViewHolder(binding, itemData)
            }

            else -> BoundViewHolder(binding)
        }
    }

    override fun getViewHolderId(): String {
        return viewHolderId
    }

    /**
     * Throws ClassCastException if the binding is not a NewsItemBinding4; the inherited
     * inflateViewBinding produces that type.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as NewsItemBinding4)
    }

}
