/*
 * Adds a results mode to a feed adapter. When updatePercentages is called with true, each poll
 * option item gets its percent, selection and enabled flag set and is redrawn with its data as
 * payload.
 */
package poll

import app.feed4.QuestionsFeedAdapter
import app.util.log.AppLog
import poll.items.PollImageItem
import poll.items.PollOptionWrapper
import poll.items.PollTextItem

class PollOptionAdapter() : QuestionsFeedAdapter() {

    /**
     * Only updatePercentages changes this flag, and PollFragment always passes true.
     */
    private var showPercentage = false

    fun isShowPercentage() = showPercentage

    fun updatePercentages(showPercentage: Boolean, isPollSubmitted: Boolean, userChoice: Int) {
        this.showPercentage = showPercentage;
        AppLog.debugTagged("POLL: Should percentage be shown: $showPercentage")
        // When false, only the flag is stored and the items keep their current state.
        if (showPercentage) {
            AppLog.debugTagged("POLLADAPTER: Update percentage: $showPercentage")
            items.forEachIndexed { index, item ->

                if (item is PollImageItem || item is PollTextItem) {
                    val itemData = item.data as PollOptionWrapper

                    val percent = itemData.result.percent
                    val id = itemData.option.id
                    AppLog.debugTagged("POLL UPDATING - Poll: " + itemData.option.text)

                    // An option is selected only when its id equals userChoice.
                    itemData.selected = id == userChoice
                    itemData.percent = percent
                    itemData.highlighted = showPercentage
                    itemData.enabled = isPollSubmitted

                    // Passing the data as the payload lets a holder that handles payloads update
                    // in place instead of rebinding fully.
                    notifyItemChanged(index, item.data)
                }
            }
        }
    }
}
