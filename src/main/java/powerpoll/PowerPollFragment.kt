/*
 * Screen for a multi-question poll carried by one feed item. The item comes from the arguments and
 * is handed to PowerPollViewModel, which drives the screen through two LiveData. Each
 * PowerPollWrapper rebuilds the list: question row, spacer, one row per option, and spacers in
 * text polls. It also rebuilds the button bar. Each title and image pair updates the question row.
 * Image polls use a two-column grid and text polls a vertical list. As a CountdownFragment it
 * supplies the expiry time, the TimerView in row 0 and the view model as timer controller, and it
 * reveals results once the timer runs out.
 */
package powerpoll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SpacingItemDecoration
import app.databinding.PowerPollBinding
import app.feed.poll.FeedPollItem
import app.resources.CountdownFragment
import app.resources.DimenIds
import app.resources.ResourceIds
import app.util.ViewUtils
import app.util.log.AppLog
import listing.CountdownViewModel
import poll.PollOptionAdapter
import poll.items.PollImageItem
import poll.items.PollOptionListener
import poll.items.PollOptionWrapper
import poll.items.PollTextItem
import powerpoll.data.PowerPollButtonsData
import powerpoll.data.PowerPollWrapper
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption
import rtl2.whitelabel.core.feed.data.innernewsitem.PollResult
import rtl2.whitelabel.view.component.TimerView

class PowerPollFragment : CountdownFragment() {

    private lateinit var binding: PowerPollBinding
    /**
     * Typed as LinearLayoutManager so it can hold either the list manager or the GridLayoutManager
     * subclass; onViewCreated must set it before getTimerView reads it.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Scoped to this fragment; the same instance also serves as the countdown controller.
     */
    private val viewModel: PowerPollViewModel by lazy {
        ViewModelProvider(this).get(PowerPollViewModel::class.java)
    }
    private var firstShow = true
    /**
     * The adapter is attached in onViewCreated while still empty; rows appear only when
     * setupAdapter receives the first wrapper.
     */
    private var pollAdapter: PollOptionAdapter = PollOptionAdapter()

    private val feedItem: FeedDataItem by lazy {
        // With no payload, powerPoll is null, so the poll renders as a text list and getExpiryTime
        // returns null.
        getPayload(FeedDataItem::class.java)
            ?: FeedDataItem()
    }

    companion object {

        fun newInstance(feedItem: FeedDataItem): PowerPollFragment {
            val fragment = PowerPollFragment()
            // The feed item travels in the arguments and is read back through getPayload.
            val args = fragment.buildArguments(feedItem)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PowerPollBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chosen once per view from the poll type; the items built later in setupAdapter use the
        // same isImagePoll check.
        if (isImagePoll()) {
            setupGridLayout()
        } else {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = false
            }

            binding.pollRecycler.layoutManager = layoutManager
        }
        binding.pollRecycler.adapter = pollAdapter

        // Only hands the feed item to the view model; the observers that react to its output are
        // registered in onViewLifecycleReady.
        loadPollData()
    }

    /**
     * Span sizes for the image poll grid: the first two items span the full width.
     */
    private class PollSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions 0 and 1 (question item and spacer) take both spans. Every option takes one
         * span, so options fill two per row.
         */
        override fun getSpanSize(position: Int): Int {
            // Example with five options: positions 0 and 1 take a full row each, and positions 2
            // to 6 fill rows of 2, 2 and 1.
            return when (position) {
                0 -> 2
                1 -> 2
                else -> when (position < 2) {
                    true -> 2
                    false -> 1
                }
            }
        }

    }

    /**
     *  spacing for the grid layout
     */
    private fun addSpacingDecoration() {
        // Both values are resource dimensions in pixels, passed to the decoration as item and
        // group spacing.
        val spacing = resources.getDimensionPixelSize(DimenIds.itemSpacing)
        val groupSpacing = resources.getDimensionPixelSize(DimenIds.groupSpacing)
        val spacingItemDecoration = SpacingItemDecoration(spacing, groupSpacing).apply {
            // Must match the span count of 2 passed to GridLayoutManager in setupGridLayout.
            setSpanCount(2)
        }
        binding.pollRecycler.addItemDecoration(spacingItemDecoration)
    }

    /**
     *  Shows, enables and labels the two poll buttons
     */

    private fun bindPollButtons(buttons: PowerPollButtonsData) {
        val HIDDEN = PowerPollButtonsData.ButtonState.HIDDEN
        val DISABLED = PowerPollButtonsData.ButtonState.DISABLED

        //primary
        binding.primaryButton.apply {
            // HIDDEN removes the button. DISABLED keeps it visible but not clickable. The next
            // state drives the primary button and the prev state the secondary one.
            ViewUtils.setVisible(this, buttons.nextButtonState != HIDDEN)
            isEnabled = buttons.nextButtonState != DISABLED
            text = buttons.nextButtonText
            setOnClickListener { handlePrimaryAction() }
        }

        //secondary
        binding.secondaryButton.apply {
            ViewUtils.setVisible(this, buttons.prevButtonState != HIDDEN)
            isEnabled = buttons.prevButtonState != DISABLED
            text = buttons.prevButtonText
            setOnClickListener {
                handleSecondaryAction()
            }
        }

    }

    private fun handlePrimaryAction() {
        // On the last poll, the primary button leaves the screen instead of advancing.
        if (viewModel.isLastPoll()) {
            // On the last poll the primary button closes the screen; with no attached activity the
            // tap does nothing.
            activity?.onBackPressed()
        } else {
            viewModel.showNextPoll()
        }
    }

    private fun handleSecondaryAction() {
         viewModel.showPreviousPoll()
    }

    private fun isImagePoll(): Boolean {
        // A feed item without powerPoll is not an image poll, so it falls back to the vertical
        // list.
        return feedItem.powerPoll?.type == Poll.PollTypes.IMAGE
    }

    private fun loadPollData() {
        viewModel.setFeedItem(feedItem)
    }

    private fun setupGridLayout() {
        // The span count of 2 must match PollSpanSizeLookup's full-row value and the decoration's
        // setSpanCount.
        layoutManager = GridLayoutManager(context, 2).apply {
            isItemPrefetchEnabled = false
            spanSizeLookup = PollSpanSizeLookup()
        }
        binding.pollRecycler.layoutManager = layoutManager
        // Added once per RecyclerView: each onCreateView inflates a new binding, so decorations do
        // not pile up across view recreations.
        addSpacingDecoration()
    }

    private fun setupAdapter(pw: PowerPollWrapper) {

        AppLog.debug("POLLADAPTER: setupAdapter!!")
        // An option tap goes straight to the view model; the resulting UI change arrives through
        // the observed wrapper.
        val pollOptionListener = object : PollOptionListener {

            override fun onOptionSelected(selectedOption: PollOption) {
                viewModel.submitAnswer(selectedOption)
            }
        }

        // Create adapter items
        val items: ArrayList<RecyclerItem> = ArrayList()

        // Add the question item as the first item (index 0)
        items.add(FeedPollItem(feedItem))
        // This spacer is position 1, which PollSpanSizeLookup spans across both columns.
        items.add(PairItemDelegate(20)) // Add spacing before the options

        // With no options only the question and spacer rows remain; each option is paired with the
        // result of the same id, or a default PollResult when none matches.
        pw.poll.data?.options?.forEach { pollOption ->

            val wrapper = PollOptionWrapper(pollOption, pw.poll.data?.results?.firstOrNull { it.id == pollOption.id } ?: PollResult())

            // Selection, percent and highlight are applied only once an answer result exists.
            // Before that, options keep their wrapper defaults.
            pw.answeredResult?.let {
                val percent = wrapper.result.percent
                val optionId = wrapper.option.id
                AppLog.debug("POLL UPDATING - Poll: ${wrapper.option.text}")

                // Example: an answered result with id 7 selects option 7 only; with id -1 no
                // option is selected and all are disabled.
                wrapper.selected = pw.answeredResult?.id == optionId
                wrapper.percent = percent
                // Every option is highlighted once any answer result exists, not only the selected
                // one.
                wrapper.highlighted = true
                // An answered result with id -1 disables every option. Any other id leaves them
                // enabled.
                wrapper.enabled = pw.answeredResult?.id != -1

            }

            // Add option
            if (isImagePoll()) {
                items.add(PollImageItem(wrapper, pollOptionListener))
            } else {
                items.add(PollTextItem(wrapper, pollOptionListener))
                // Text rows get explicit spacer items. The image grid gets its spacing from the
                // item decoration instead.
                items.add(PairItemDelegate(8)) // Add spacing between options
            }
        }

        // The buttons are rebound on every wrapper emission, so their state always follows the
        // current poll.
        bindPollButtons(pw.buttons)

        // Replaces the whole item list; the question row is rebuilt from feedItem each time.
        pollAdapter.updateItems(items)

        // The timer view sits inside row 0, which does not exist right after updateItems. The
        // delay gives the RecyclerView a layout pass so getTimerView can find it.
        binding.pollRecycler.postDelayed({
            bindTimer()
        }, 50)

    }


    /**
     * Private and called only from onTimerExpired; the adapter shows percentages with the given
     * selection and submit flag.
     */
    private fun submitAnswer(selected: Int, submit: Boolean) {
        //Show percentages and update the UI
        with(pollAdapter) {
            updatePercentages(true, submit, selected)
        }

    }


    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {
        // Observers are bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getPollResultDataValue().observe(viewLifecycleOwner) {
            // Each emission rebuilds every row and the buttons from the new wrapper.
            setupAdapter(it) //setup adapter with the poll data
        }
        viewModel.getQuestionTitleData().observe(viewLifecycleOwner) {
            // The question data is a pair of title and image.
            val (title, image) = it
            // Posted so the title update reaches the adapter after the items from setupAdapter are
            // in place.
            binding.pollRecycler.postDelayed({
                // The progress text is read when the delayed runnable runs, not when the value was
                // emitted.
                pollAdapter.updateQuestions(title, image as String?, viewModel.getPollProgressText())
            }, 100)
        }

    }



    //---------  TIMER BINDING ---------- //

    /**
     * Returns the count down end time from domain data.
     */
    override fun getExpiryTime(): String? {
        // Null when the feed item has no power poll or no openUntil date.
        return feedItem.powerPoll?.openUntil?.date
    }

    override fun getTimerView(): TimerView? {
        // Position 0 is always the FeedPollItem that setupAdapter adds first. This returns null
        // until that row is laid out or while it is scrolled off screen.
        val view = layoutManager.findViewByPosition(0)
            ?.findViewById<TimerView>(ResourceIds.component_timer_item_detail)
        AppLog.debug("Timer view: $view")
        return view
    }

    /**
     * Returns the same view model that runs the poll, so the timer and the poll share one state
     * holder.
     */
    override fun createTimerController(): CountdownViewModel {
        return viewModel
    }

    /**
     * Handles timer expiration. If percentages aren't shown yet, submits automatically with no selection.
     */
    override fun onTimerExpired() {
        // Reveals percentages with no selected option (-1) and submit false, but only if they are
        // not already shown.
        if (!pollAdapter.isShowPercentage()) {
            // The isShowPercentage check keeps a user's answer that is already showing from being
            // overwritten.
            submitAnswer(-1, false)
        }
        // Set after every expiry, whether or not percentages were revealed.
        firstShow = false
    }

}
