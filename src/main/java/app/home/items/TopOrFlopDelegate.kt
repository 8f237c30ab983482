/*
 * Shows a top/flop item as a horizontally paged set of cards: an optional timer card first, then
 * one card per option. bindData builds this card list and sizes every card with a width computed
 * once in init. It hands the list to a LoopingItemAdapter, and the pager then starts at the
 * adapter's center position. Taps on an option card become answer actions, and the first swipe
 * after each bind becomes one swipe action. Both go to the item's actionListener. update puts new
 * option states into the existing cards without rebuilding them.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.PagerBinding2
import app.resources.DimenIds
import app.toporflop.actions.TopOrFlopAction
import app.toporflop.actions.TopOrFlopActionFactory
import app.util.dpToPx
import app.util.getDimension
import app.util.pxToDp
import com.rd.draw.data.RtlMode
import kotlin.math.roundToInt
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.LoopingItemAdapter
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopOption
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopOptionState
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopType
import androidx.viewbinding.ViewBinding

class TopOrFlopDelegate(itemData: ItemNewsData) : RecyclerItem(itemData) {
    /**
     * The inflater argument is not used. A new inflater from the parent's context inflates without
     * attaching, because the list adds the view itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): PagerBinding2 {
        val binding = PagerBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return TopOrFlopViewHolder(binding as PagerBinding2)
    }

    class TopOrFlopViewHolder(binding: PagerBinding2) :
        NewsItemViewHolder<PagerBinding2>(binding) {
        /**
         * One adapter lives as long as the holder; each bind replaces its items instead of
         * creating a new adapter.
         */
        private val adapter = LoopingItemAdapter()
        /**
         * Drives the page indicator from the pager and reports swipes. bindData raises its
         * skipNextSelection flag before moving the pager.
         */
        private val pagerConfig: IndicatorPageListener
        private var selectionSent = false
        /**
         * Card width in pixels, computed once in init and passed to every card this holder
         * creates.
         */
        private var cardWidth: Int = 0

        init {
            binding.pager.adapter = adapter
            pagerConfig = IndicatorPageListener.Builder()
                .setViewPager(binding.pager)
                .setAdapter(adapter)
                .setPageIndicatorView(binding.indicator)
                .setPageSwipedListener {
                    // The default swipe action goes out at most once per bind; bindData clears the
                    // flag.
                    if (!selectionSent) {
                        // The safe call skips evaluating its argument when there is no listener,
                        // so the swipe action is built only when a listener exists.
                        data?.actionListener?.onReactionClick(buildDefaultResult())
                        selectionSent = true
                    }
                }
                .build()
            binding.pager.registerOnPageChangeCallback(pagerConfig)

            // 16:9 size from the screen width without the side margins
            val screenWidth = binding.pager.context.resources.displayMetrics.widthPixels
            // Example: a 1080 px wide screen with 16 px margins gives (1080 - 32) × 1080 / 1920 =
            // 589.5, cut to 589 before the extra size is added and the sum rounded.
            cardWidth = ((screenWidth - 2 * getDimension(DimenIds.horizontalMargin))
                .times(1080f)
                .div(1920f)
                .toInt() + getDimension(DimenIds.cardExtraSize))
                .roundToInt()
        }

        /**
         * Turns a vote on one option into the answer action that the listener receives.
         */
        private fun createResult(
            item: FeedDataItem,
            type: TopOrFlopType,
            optionIndex: Int,
        ): TopOrFlopAction {
            return TopOrFlopActionFactory.createAnswerAction(item, optionIndex, type)
        }

        /**
         * With no bound data, the swipe action is built from an empty FeedDataItem.
         */
        private fun buildDefaultResult() = TopOrFlopActionFactory.createSwipeAction(
            data?.feedDataItem ?: FeedDataItem()
        )

        private fun createOptionItem(
            index: Int,
            option: TopOrFlopOption,
            data: ItemNewsData,
            cardWidth: Int,
        ): RecyclerItem {
            // States are matched to options by index here, but by option id in update.
            val state = data.feedDataItem.topOrFlop?.data?.states?.getOrNull(index) ?: TopOrFlopOptionState()
            // The lambda captures the data of this bind, so a tap reports to the listener and item
            // that were bound when this card was made.
            return TopOrFlopOptionDelegate(
                TopOrFlopOptionData(option, state) { pressedType, pos ->
                    data.actionListener?.onReactionClick(createResult(data.feedDataItem, pressedType, pos as Int))
                },
                cardWidth
            )
        }

        private fun submitOptions(options: List<RecyclerItem>) {
            adapter.updateItems(options)
            // The pager jumps to centerPosition without a smooth scroll. This is the page change
            // that skipNextSelection was raised for.
            binding.pager.setCurrentItem(adapter.centerPosition, false)

            // The indicator is reset to the first dot with no progress, whatever page the pager
            // shows. RtlMode.Off keeps the dots from mirroring in right-to-left layouts.
            binding.indicator.apply {
                setRtlMode(RtlMode.Off)
                setProgress(0, 0f)
                setSelected(0)
            }
        }

        override fun bindData(data: ItemNewsData) {
            // Cleared so the first swipe on the newly bound item is reported again.
            selectionSent = false
            // Raised before submitOptions moves the pager to the center position in code.
            pagerConfig.skipNextSelection = true
            val bg = data.feedDataItem.image
            val topOrFlopData = data.feedDataItem.topOrFlop
            // Without options the method returns before touching the indicator or the adapter.
            val options = topOrFlopData?.data?.options ?: return

            // One dot per option plus one for the timer card when a background image exists: 3
            // options and an image give 4 dots.
            val countDots = options.size + if (bg.isNullOrEmpty()) 0 else 1
            // Must match the number of cards handed to submitOptions, the timer card included.
            binding.indicator.count = countDots
            binding.indicator.isVisible = countDots > 1
            binding.indicator.radius = pxToDp(dpToPx(4)).roundToInt()

            // Each option card gets its state by position, together with the shared cardWidth.
            val items = options
                .mapIndexed { index, option -> createOptionItem(index, option, data, cardWidth) }
                .toMutableList()

            if (!bg.isNullOrEmpty()) {
                // The timer card goes first; option indexes were assigned before it is inserted,
                // so answers still carry the option's own index.
                items.add(0, TopOrFlopTimerDelegate(ItemNewsData(data.feedDataItem), cardWidth))
            }

            submitOptions(items)
        }

        override fun getPinnedView(): View {
            return binding.navigation.root
        }

        override fun update(newData: Any) {
            // Payloads of any other type are ignored.
            if (newData is FeedDataItem) {
                // The stored item is replaced first, so a swipe action built later uses the new
                // item.
                this.data?.feedDataItem = newData
                // Only option cards take the new state; the timer card is left as it was. An
                // option with no matching state falls back to a default one.
                val viewHolders = adapter.items.filterIsInstance<TopOrFlopOptionDelegate>()
                for (delegate in viewHolders) {
                    val data = delegate.data as TopOrFlopOptionData
                    val state =
                        newData.topOrFlop?.data?.states?.find { it.topOrFlopResult?.optionId == data.option.id }
                            ?: TopOrFlopOptionState()
                    // The state is set on the data object the delegate already holds, so no new
                    // cards are created.
                    data.state = state
                }
                // Every page is rebound, the timer card included, not just the options whose state
                // changed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
