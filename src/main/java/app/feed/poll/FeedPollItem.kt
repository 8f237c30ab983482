/*
 * Recycler item that shows a feed entry in the timer layout. inflateViewBinding builds the
 * binding, getViewHolder wraps it in PollViewHolder, and the holder fills it. bindData does a full
 * bind through the shared FeedHeaderBinder plus the question-count line. update refreshes an
 * already bound row from a newer FeedDataItem by setting the title, image and question count
 * directly. In a full bind, the question count shows only for POWER_QUIZ or POWER_POLL items that
 * have a questionsFormat.
 */
package app.feed.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.TimerItemBinding
import app.feed4.FeedHeaderBinder
import app.util.isNotNullOrEmpty
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import app.util.setPrecomputedText
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType

class FeedPollItem(feedDataItem: FeedDataItem) : RecyclerItem(feedDataItem) {
    class PollViewHolder(itemView: TimerItemBinding) : BaseViewHolder(itemView) {
        fun bindFeedItem(item: FeedDataItem) {
            FeedHeaderBinder.bindItemContent(item, (binding as TimerItemBinding).subtitle, (binding as TimerItemBinding).icon, (binding as TimerItemBinding).label)

            val isQuizOrPoll = FeedType.POWER_QUIZ == item.feedType
                    || FeedType.POWER_POLL == item.feedType

            (binding as TimerItemBinding).tvQuestionsNumber.visibility = if (isQuizOrPoll)  View.VISIBLE else View.GONE
            // A null format hides the count even for quiz and poll items, overriding the
            // visibility set just above.
            if (item.questionsFormat == null) {
                (binding as TimerItemBinding).tvQuestionsNumber.visibility = View.GONE
            }

            (binding as TimerItemBinding).tvQuestionsNumber.text = item.questionsFormat
        }

        /**
         * The unchecked cast means the adapter must pass a FeedDataItem; any other type throws
         * ClassCastException.
         */
        override fun bindData(object1: Any) {
            bindFeedItem(object1 as FeedDataItem)
        }

        /**
         * Inputs that are not FeedDataItem are ignored. Unlike bindFeedItem, this path shows the
         * count whenever a format exists, whatever the feed type.
         */
        override fun update(obj: Any) {
            if (obj is FeedDataItem) {
                val feedDataItem = obj
                setPrecomputedText((binding as TimerItemBinding).subtitle, feedDataItem.title)
                // A non-empty questionImage takes precedence over the general image.
                if (isNotNullOrEmpty(feedDataItem.questionImage)) {
                    Glide.with((binding as TimerItemBinding).icon).load(feedDataItem.questionImage).into((binding as TimerItemBinding).icon)
                } else {
                    Glide.with((binding as TimerItemBinding).icon).load(feedDataItem.image)
                        .into((binding as TimerItemBinding).icon)
                }

                if (feedDataItem.questionsFormat == null) {
                    (binding as TimerItemBinding).tvQuestionsNumber.visibility = View.GONE
                } else {
                    (binding as TimerItemBinding).tvQuestionsNumber.visibility = View.VISIBLE
                    (binding as TimerItemBinding).tvQuestionsNumber.text = feedDataItem.questionsFormat
                }
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TimerItemBinding {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        return TimerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(viewBinding: ViewBinding): BaseViewHolder {
        // The cast holds for bindings produced by inflateViewBinding above.
        return createViewHolder(viewBinding as TimerItemBinding)
    }


    fun createViewHolder(viewBinding: TimerItemBinding): BaseViewHolder {
        return PollViewHolder(viewBinding)
    }
}
