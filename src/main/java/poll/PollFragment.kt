/*
 * Shows one poll from a feed item as a recycler list: a header item, a spacer, then one item per
 * option. Image polls use a two-column grid and other polls use a vertical list. On view creation
 * it asks the view model for a stored answer, and onHistoryChanged then rebuilds the options and
 * decides whether voting is still open. A click submits at most once, records the answer locally,
 * adds score and tracks the vote. A stored answer, a participation result or the countdown
 * expiring switch the adapter into showing percentages, with canSubmit and pollHistory as the
 * shared state gating submission.
 */
package poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SpacingItemDecoration
import app.databinding.PollBinding
import app.feed.poll.FeedPollItem
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.CountdownFragment
import app.resources.DimenIds
import app.resources.ResourceIds
import app.tracking.TrackingSync
import app.feed.items2.TeaserTrackingEvent
import app.util.log.AppLog
import listing.CountdownViewModel
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.feed.data.innernewsitem.PollData
import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption
import rtl2.whitelabel.core.feed.data.innernewsitem.PollResult
import rtl2.whitelabel.core.poll.db.PollHistoryModel
import rtl2.whitelabel.core.scoring.ScoreRepository
import poll.items.PollImageItem
import poll.items.PollOptionListener
import poll.items.PollOptionWrapper
import poll.items.PollTextItem
import rtl2.whitelabel.utils.DateUtils2
import rtl2.whitelabel.view.component.TimerView

class PollFragment() : CountdownFragment() {

    private lateinit var binding: PollBinding
    private val pollViewModel by lazy { ViewModelProvider(this).get(PollViewModel::class.java) }
    /**
     * A missing payload gives an empty FeedDataItem, whose poll is null, so no history is loaded
     * and bindOptions adds no items.
     */
    private val feedItem by lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem() }
    private val isImagePoll1 get() = feedItem.poll?.type == Poll.PollTypes.IMAGE
    /**
     * Cleared after a vote, when a stored answer exists, or when the deadline or timer has passed.
     * It is set again only by a false participation result or by an open deadline with no history.
     */
    private var canSubmit = true
    /**
     * Assigned in onViewCreated on both branches, and getTimerView reads it, so the timer must not
     * be queried before the view is created.
     */
    private lateinit var layoutManager: LinearLayoutManager

    private var adapter = PollOptionAdapter()

    private var pollHistory: PollHistoryModel? = null

    companion object {
        fun newInstance(payload: FeedDataItem): PollFragment {
            return PollFragment().apply {
                arguments = buildArguments(payload)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PollBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isImagePoll1) {
            setupGridLayout()
        } else {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager.isItemPrefetchEnabled = false
            binding.rvPollOptions.layoutManager = layoutManager
        }
        binding.rvPollOptions?.adapter = adapter

        loadPollResults()
    }

    private fun loadPollResults() {
        val pollId = feedItem.poll?.id
        pollId?.let { pollViewModel.loadHistory(it) }
    }

    private fun addSpacingDecoration() {
        val topSpacing = resources.getDimensionPixelSize(DimenIds.spacingTop)
        val bottomSpacing = resources.getDimensionPixelSize(DimenIds.spacingBottom)

        val spacingItemDecoration = SpacingItemDecoration(topSpacing, bottomSpacing)
        // Span count 2 matches the two columns of the GridLayoutManager built in setupGridLayout.
        spacingItemDecoration.setSpanCount(2)
        binding.rvPollOptions.addItemDecoration(spacingItemDecoration)
    }

    private fun setupGridLayout() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.isItemPrefetchEnabled = false
        gridLayoutManager.spanSizeLookup = PollSpanSizeLookup()
        layoutManager = gridLayoutManager

        binding.rvPollOptions.layoutManager = layoutManager

        addSpacingDecoration()
    }

    override fun setupViews() {
        // Both observers are tied to the fragment's lifecycle. History drives the option rebuild
        // and participation drives showing the stored answer.
        pollViewModel.historyLiveData.observe(this) { onHistoryChanged(it) }

        pollViewModel.resultLiveData.observe(this, { onParticipationChanged(it) })
    }

    override fun getExpiryTime(): String? = feedItem.poll?.openUntil?.date

    override fun getTimerView(): TimerView? {
        // The timer sits inside the header item at position 0. If that row is not laid out,
        // findViewByPosition returns null and so does this method.
        val firstChild = layoutManager.findViewByPosition(0)
        val viewById = firstChild?.findViewById<TimerView>(ResourceIds.component_timer_item_detail)
        AppLog.debugTagged("Timer view: $viewById")
        return viewById
    }

    override fun createTimerController(): CountdownViewModel = pollViewModel

    override fun onTimerExpired() {
        // When results are not shown yet, they are revealed with answer id -1 and userParticipated
        // false, so options are marked not enabled. Further votes are then blocked.
        if (!adapter.isShowPercentage()) applyAnswer(-1, false)
        canSubmit = false
    }

    private fun scrollToAnswer() {
        // Called 50 ms after the list is replaced, which gives the RecyclerView time to lay out
        // the header row that getTimerView looks up.
        bindTimer()
    }

    private fun onHistoryChanged(pollHistory: PollHistoryModel?) {
        this.pollHistory = pollHistory
        if (pollHistory != null) {
            // A stored answer means the user already voted, so the options are rebuilt read-only.
            canSubmit = false
            rebuildOptions()

            // The 500 ms delay lets the items from rebuildOptions be laid out before the stored
            // answer marks them.
            binding.rvPollOptions?.postDelayed({ restoreSelection(pollHistory) }, 500)

        } else {
            val deadLine = feedItem.poll?.openUntil?.date
            // No deadline means the poll stays open. Otherwise voting is allowed only while the
            // deadline is in the future.
            canSubmit = deadLine == null || DateUtils2.isInFuture(deadLine)

            rebuildOptions()
        }
    }

    private fun restoreSelection(scoringModel: PollHistoryModel) = applyAnswer(scoringModel.pollUserResponse, true)

    private fun onParticipationChanged(hasParticipated: Boolean?) {
        // A null result is ignored. True shows the stored answer unless percentages are already
        // up, and false reopens submission.
        hasParticipated?.let {
            if (it) {
                pollHistory?.let {
                    if (!adapter.isShowPercentage()) {
                        applyAnswer(it.pollUserResponse, true)
                    }
                }
            } else {
                canSubmit = true
            }
        }
    }

    private fun rebuildOptions() {
        bindOptions(feedItem = feedItem.poll?.data, itemClickListener = object : PollOptionListener {
            override fun onOptionSelected(pollOption: PollOption) {
                handleOptionClick(pollOption)
            }
        })
    }

    private fun applyAnswer(answeredOptionId: Int, userParticipated: Boolean) {
        adapter.updatePercentages(true, userParticipated, answeredOptionId)
    }

    private fun bindOptions(
        feedItem: PollData?,
        itemClickListener: PollOptionListener
    ) {
        feedItem?.let { poll ->
            val pollItems = mutableListOf<RecyclerItem>();
            // The header receives the whole feed item, not just the poll data. It and the spacer
            // fill positions 0 and 1, which PollSpanSizeLookup relies on.
            pollItems.add(FeedPollItem(this.feedItem))
            pollItems.add(PairItemDelegate(20))
            // Results are paired with options by list position, not by option id.
            poll.options?.forEachIndexed { index, pollOption ->
                // Fallback result when the poll has no result for this option
                val result = poll.results?.getOrNull(index) ?: PollResult()

                if (isImagePoll1) {
                    pollItems.add(PollImageItem(PollOptionWrapper(pollOption, result), itemClickListener))
                } else {
                    pollItems.add(PollTextItem(PollOptionWrapper(pollOption, result), itemClickListener))
                    // Only text polls get an 8-size spacer after each option. Image polls rely on
                    // the grid's SpacingItemDecoration instead.
                    pollItems.add(PairItemDelegate(8))
                }
            }
            adapter.updateItems(pollItems)
            binding.rvPollOptions?.postDelayed({ scrollToAnswer() }, 50)

        }
    }


    // The first two items (header and spacer) span both columns
    class PollSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // For example, positions 0 and 1 take both spans, then positions 2 and 3 share the
            // next row and 4 and 5 the one after.
            return if (position >= 2) 1 else 2
        }
    }

    private fun handleOptionClick(pollOption: PollOption) {
        submitOption(pollOption)
    }

    private fun submitOption(pollOption: PollOption) {
        AppLog.debugTagged("POLL on item clicked: " + pollOption.id)

        // canSubmit is cleared at once, so later clicks are ignored even before the view model
        // reports back.
        if (pollHistory == null && canSubmit) {
            canSubmit = false

            val pollHistoryModel = PollHistoryModel().apply {
                // Falls back to poll id 0 when the poll has no id.
                this.pollId = feedItem?.poll?.id ?: 0
                this.pollUserResponse = pollOption.id
            }

            pollViewModel.submitPollResult(pollHistoryModel, feedItem, pollOption.id)
            // Keeping the answer locally lets onParticipationChanged apply it when the submit
            // result arrives, and it blocks any further vote.
            pollHistory = pollHistoryModel

            ScoreRepository.postAddScore(ScoreRepository.ScoreType.POLL, feedItem.id.toString())
            trackVote()
        }
    }

    private fun trackVote() {
        TrackingSync.track(
            TeaserTrackingEvent(
                feedItem,
                activityViewModel.getNavigationEvents().value ?: NavigationEvent(
                    ScreenName.MAIN, PageType.NEWS_POLL
                )
            )
        )
    }
}
