/*
 * Shows a stack of answer cards for one feed item, records each swipe through the view model, and
 * switches to a horizontally snapping results list when history already exists, when new swiper
 * data arrives or when the countdown expires. Data comes in through two LiveData streams observed
 * in onViewLifecycleReady: optionsLiveData either fills the card stack or jumps straight to
 * results, and resultsLiveData stores the loaded Swiper on the feed item before revealing results.
 * The two buttons start the same animated swipes as dragging. Their colours follow the drag
 * direction, or in results mode the stored answer for the centred result, chosen by the shared
 * flags timeEnded and isFinished.
 */
package swiper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.SwipeDirection

import app.databinding.SwiperScreenBinding
import app.resources.ColorIds
import app.resources.CountdownFragment
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.util.getColor
import app.util.getDrawable

import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Swiper
import rtl2.whitelabel.core.swiper.db.SwiperHistoryModel
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.ViewUtils
import rtl2.whitelabel.utils.dpToPx
import rtl2.whitelabel.view.component.TimerView

import listing.CountdownViewModel

class SwiperFragment : CountdownFragment() {

    /**
     * Scoped to this fragment and also handed to the base class as the countdown controller
     * through createTimerController.
     */
    private val viewModel: SwiperViewModel by lazy { ViewModelProvider(this).get(SwiperViewModel::class.java) }

    private lateinit var binding: SwiperScreenBinding
    /**
     * Created in onViewCreated; stays null before that, so every use goes through a safe call.
     */
    private var cardAdapter: SwiperOptionAdapter? = null
    /**
     * Last direction drawn onto the buttons, so applySwipeColors can skip redrawing while
     * onCardDragging fires again and again with the same result.
     */
    private var lastSwipeDirection: SwipeDirection? = null
    /**
     * Result item centred by the snap helper: it is set back to full alpha when scrolling settles
     * and dimmed to 0.3 when a new scroll starts.
     */
    private var snappedView: View? = null
    /**
     * True once the last card was swiped or history exists; after expiry it decides between both
     * buttons active and the user's stored answer.
     */
    private var isFinished = false
    /**
     * Screen width minus 120dp, e.g. 1080px at density 3 gives 1080 - 360 = 720px; it sets the
     * dots offset and is passed to SwiperAdapter as a float.
     */
    private var cardWidth = 0
    /**
     * Set only by onTimerExpired; once true, late option loads no longer show the card stack and
     * layout updates leave the dots margin alone.
     */
    private var timeEnded = false

    /**
     * Read lazily from the fragment arguments, falling back to an empty FeedDataItem;
     * onSwiperLoaded later replaces its swiper in place.
     */
    private val feedItem : FeedDataItem by lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem() }

    companion object {
        /**
         * The payload goes into the arguments that the lazy feedItem reads back.
         */
        fun newInstance(payload: FeedDataItem): SwiperFragment = SwiperFragment().apply {
            arguments = buildArguments(payload)
        }
    }

    override fun getTimerView(): TimerView = binding.tvTimer

    override fun createTimerController(): CountdownViewModel = viewModel


    /**
     * Null when the item has no swiper or no openUntil date.
     */
    override fun getExpiryTime(): String? = feedItem.swiper?.openUntil?.date

    /**
     * timeEnded is set before revealing, so callbacks that arrive later see it; true asks the
     * results list for the time-end colours.
     */
    override fun onTimerExpired() {
        timeEnded = true
        revealResults(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentSwiper, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvResults.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply{
            isItemPrefetchEnabled = false
        }
        // Everything starts hidden; onCandidatesLoaded or revealResults later shows the set that
        // fits the state.
        ViewUtils.setVisible(false, binding.cardStack, binding.rvResults, binding.pagerIndicator, binding.dotsLayout)
        binding.footerText.text = feedItem.title
        binding.primaryButton.text = feedItem.swiper?.answerLeft
        binding.secondaryButton.text = feedItem.swiper?.answerRight
        // The secondary button stands for a right swipe and the primary one for a left swipe,
        // matching applySwipeColors.
        binding.secondaryButton.setOnClickListener { swipeRight() }
        binding.primaryButton.setOnClickListener { swipeLeft() }
        // adjust view width
        cardWidth = resources.displayMetrics.widthPixels - 120.dpToPx()
        cardAdapter = SwiperOptionAdapter()
        binding.cardStack.adapter = cardAdapter
        viewModel.loadOptions(feedItem)
        setupCardListener()
        bindTimer()
        // The headline shows only when advertising equals 1.
        binding.headlineText.visibility = if (feedItem.advertising == 1) View.VISIBLE else View.GONE
    }

    /**
     * Posting onto tvTimer delays the margins until after a layout pass, so footerLayout.top holds
     * a measured value.
     */
    private fun postLayoutUpdate() {
        binding.tvTimer.post {
            applyCardStackLayout()
        }
    }

    private fun applyCardStackLayout() {
        // The card stack sits 10dp below the footer's top; the dots sit cardWidth plus 60dp lower,
        // under the card, except once time has ended.
        ViewUtils.setMargins(binding.cardStack, -1, binding.footerLayout.top + 10.dpToPx(), -1, -1)
        if (!timeEnded) {
            ViewUtils.setLayoutMargins(binding.dotsLayout, -1, cardWidth + 60.dpToPx(), -1, -1)
        }
    }

    /**
     * Right highlights the secondary button, null makes both neutral, and any other direction
     * (Left) highlights the primary one.
     */
    private fun applySwipeColors(swipeDirection: SwipeDirection?) {
        if (lastSwipeDirection == swipeDirection) {
            return
        }
        val leftActive = DrawableIds.buttonLeftActive
        val leftNeutral = DrawableIds.buttonLeftNeutral
        val rightActive = DrawableIds.buttonRightActive
        val rightNeutral = DrawableIds.buttonRightNeutral

        when (swipeDirection) {
            SwipeDirection.Right-> {
                binding.primaryButton.background = getDrawable(leftNeutral)
                binding.primaryButton.setTextColor(getColor(ColorIds.textNeutral))
                binding.secondaryButton.background = getDrawable(rightActive)
                binding.secondaryButton.setTextColor(getColor(ColorIds.textActive))
            }
            null -> {
                binding.primaryButton.background = getDrawable(leftNeutral)
                binding.primaryButton.setTextColor(getColor(ColorIds.textNeutral))
                binding.secondaryButton.background = getDrawable(rightNeutral)
                binding.secondaryButton.setTextColor(getColor(ColorIds.textNeutral))
            }
            else -> {
                binding.primaryButton.background = getDrawable(leftActive)
                binding.primaryButton.setTextColor(getColor(ColorIds.textActive))
                binding.secondaryButton.background = getDrawable(rightNeutral)
                binding.secondaryButton.setTextColor(getColor(ColorIds.textNeutral))
            }
        }
        lastSwipeDirection = swipeDirection
    }

    /**
     * Before expiry, existing history skips the cards and goes straight to results; otherwise a
     * non-null option list replaces the adapter contents and the stack is laid out.
     */
    private fun onCandidatesLoaded(options : SwiperViewModel.SwiperOptions) {
        if (!timeEnded) {
            if (options.hasHistory) {
                isFinished = true
                revealResults(false)
            } else {
                val optionList = options.options
                if (optionList != null) {
                    ViewUtils.setVisible(true, binding.cardStack, binding.dotsLayout)
                    cardAdapter?.clear()
                    cardAdapter?.addAll(optionList)
                    postLayoutUpdate()
                }
            }
        } else {
            // After expiry the results are already shown, so only the history flag is kept for the
            // colour choice in updateDirectionForSnap.
            isFinished = options.hasHistory
        }
    }

    /**
     * The swiper is stored first because SwiperAdapter and updateDirectionForSnap read the options
     * from feedItem.
     */
    private fun onSwiperLoaded(swiper: Swiper?) {
        feedItem.swiper = swiper
        ViewUtils.setVisible(false, binding.dotsLayout, binding.cardStack)
        revealResults(false)
    }

    /**
     * List setup is posted so it runs after the visibility swap; the delayed transition animates
     * the margin change and the swap of views.
     */
    private fun revealResults(timeReveal : Boolean) {
        binding.rvResults.post {
            setupResultsList(timeReveal)
        }
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        ViewUtils.setLayoutMargins(binding.dotsLayout, -1, 20.dpToPx(), -1, -1)
        ViewUtils.setVisible(false, binding.cardStack)

        ViewUtils.setVisible(true, binding.rvResults, binding.pagerIndicator, binding.dotsLayout)
    }

    /**
     * PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the list already has
     * a fling listener, as on a second reveal (timer and then data). The exception is logged, and
     * the statements after it are skipped.
     */
    private fun setupResultsList(timeReveal : Boolean) {
        val swiperAdapter = SwiperAdapter(feedItem, cardWidth.toFloat())
        try {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.rvResults)
            addScrollListener(binding.rvResults, snapHelper, timeReveal)
            binding.rvResults.adapter = swiperAdapter
            binding.pagerIndicator.attachToRecyclerView(binding.rvResults)
            // Both buttons are disabled in results mode; from then on they only show colours.
            binding.primaryButton.isEnabled = false
            binding.secondaryButton.isEnabled = false
            // Posted so findSnapView runs after the new adapter has laid out its children.
            binding.rvResults.post {
                snapToFirstView(timeReveal, snapHelper)
            }
        } catch (e: IllegalStateException) {
            LogUtils.logError("OnFling listener", e)
        }
    }

    /**
     * Takes the snapped view as position 0 and colours the buttons for it.
     */
    private fun snapToFirstView(timeReveal : Boolean, snapHelper: PagerSnapHelper) {
        binding.rvResults.layoutManager?.also {
            snappedView = snapHelper.findSnapView(it)
        }
        snappedView?.run {
            alpha = 1f
            updateDirectionForSnap(0, timeReveal)
        }
        binding.tvText.visibility = View.VISIBLE
    }

    /**
     * Returns only when the option list is known to be empty; a null list still animates. The card
     * tilts 10 degrees over 200ms, then after 100ms slides 2000px sideways and 500px down over
     * 500ms, and the card stack runs the set as its swipe.
     */
    private fun animateSwipe(swipeDirection: SwipeDirection) {
        if (feedItem.swiper?.data?.options?.isEmpty() == true) {
            return
        }
        val fullSwipe = binding.cardStack.topView
        val rotation =
                ObjectAnimator.ofPropertyValuesHolder(
                        fullSwipe,
                        PropertyValuesHolder.ofFloat(
                                "rotation",
                                if (swipeDirection == SwipeDirection.Right) 10f else -10f
                        )
                )
        rotation.duration = 200
        val slideX = ObjectAnimator.ofPropertyValuesHolder(
                fullSwipe,
                PropertyValuesHolder.ofFloat(
                        "translationX", 0f, if (swipeDirection == SwipeDirection.Right) 2000f else -2000f
                )
        )
        val slideY = ObjectAnimator.ofPropertyValuesHolder(
                fullSwipe,
                PropertyValuesHolder.ofFloat(
                        "translationY", 0f, +500f))
        slideX.startDelay = 100
        slideY.startDelay = 100
        slideX.duration = 500
        slideY.duration = 500
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(rotation, slideX, slideY)
        binding.cardStack.swipe(swipeDirection, animatorSet)
    }

    private fun swipeLeft() {
        animateSwipe(SwipeDirection.Left)
    }

    private fun swipeRight() {
        animateSwipe(SwipeDirection.Right)
    }

    private fun addScrollListener(rvResults: RecyclerView, snapHelper: SnapHelper, timeReveal : Boolean) {
        rvResults.addOnScrollListener(SwiperScrollListener(snapHelper, this, timeReveal))
    }

    private fun setupCardListener() {
        binding.cardStack.setCardEventListener(object : CardStackView.CardEventListener {
            override fun onCardClicked(index: Int) {}

            override fun onCardDragging(percentX: Float, percentY: Float) {
                // Past 70% of the drag to either side highlights that button; e.g. percentX 0.8
                // gives Right, while -0.5 gives null and neutral colours.
                applySwipeColors(when {
                    percentX > 0.7f -> SwipeDirection.Right
                    percentX < -0.7f -> SwipeDirection.Left
                    else -> null
                })
            }

            override fun onCardMovedToOrigin() {}

            override fun onCardReversed() {}

            override fun onCardSwiped(direction: SwipeDirection) {
                cardAdapter?.let { adapter ->
                    val currentIndex = binding.cardStack.topIndex - 1
                    if (currentIndex < adapter.count) {
                        // A missing item records id 0.
                        val swiperOptionId = adapter.getItem(currentIndex)?.id ?: 0
                        viewModel.recordSwipe(swiperOptionId, direction, feedItem)
                        // the last card has been swiped
                        if (currentIndex + 1 == adapter.count) {
                            isFinished = true
                            viewModel.handleSwipe(feedItem)
                        }
                    }
                }
            }
        })
    }

    /**
     * A nested class, so it gets the fragment explicitly to write snappedView and call
     * updateDirectionForSnap.
     */
    private class SwiperScrollListener(private val snapHelper: SnapHelper, private val fragment: SwiperFragment, val timeReveal : Boolean) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When idle, the centred view is restored and the buttons are coloured for its adapter
            // position, 0 if unknown; any other state dims the previous view once and clears it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val centerView = snapHelper.findSnapView(recyclerView.layoutManager)
                fragment.snappedView = centerView
                centerView?.also {
                    it.alpha = 1f
                    fragment.updateDirectionForSnap(recyclerView.layoutManager?.getPosition(centerView)
                            ?: 0, timeReveal)
                }
            } else {
                fragment.snappedView?.also {
                    fragment.snappedView?.alpha = 0.3f
                    fragment.snappedView = null
                }
            }
        }
    }

    /**
     * After expiry without finishing, both buttons turn active. Otherwise they are reset to
     * neutral and the history entry whose candidateId matches the option id at this position
     * decides: HOT lights right, NOT lights left, and no match stays neutral. Any exception, for
     * example from a position beyond the option list, is logged.
     */
    private fun updateDirectionForSnap(targetSnapPosition: Int, onTimeEnd : Boolean) {
        val resultsData = viewModel.currentHistory
        try {
            if (onTimeEnd && !isFinished) {
                binding.primaryButton.background = getDrawable(DrawableIds.buttonLeftActive)
                binding.primaryButton.setTextColor(getColor(ColorIds.textActive))
                binding.secondaryButton.background = getDrawable(DrawableIds.buttonRightActive)
                binding.secondaryButton.setTextColor(getColor(ColorIds.textActive))
            } else {
                applySwipeColors(null)
                if (resultsData != null && resultsData.candidatesList != null) {
                    val idAtPosition : Int? = feedItem.swiper?.data?.options?.get(targetSnapPosition)?.id
                    val userResponseForCandidate = resultsData.candidatesList?.find { resultsItem -> idAtPosition != null && resultsItem.candidateId == idAtPosition }?.userResponse
                    when (userResponseForCandidate) {
                        SwiperHistoryModel.SwiperResult.HOT -> applySwipeColors(SwipeDirection.Right)
                        SwiperHistoryModel.SwiperResult.NOT -> applySwipeColors(SwipeDirection.Left)
                    }
                }
            }
        } catch (ex: Throwable) {
            LogUtils.logError("SWIPER direction failed", ex)
        }
    }

    /**
     * Detaches the card listener and hides the content before the base class decides the back
     * behaviour.
     */
    override fun hasCustomBackBehavior(): Boolean {
        binding.cardStack.setCardEventListener(null)
        ViewUtils.setVisible(false, binding.rvResults,
                        binding.cardStack, binding.dotsLayout,
                        binding.tvTimer, binding.pagerIndicator, binding.footerText,  binding.tvText)
        return super.hasCustomBackBehavior()
    }

    /**
     * Both observers are bound to the given lifecycle owner, so callbacks stop with it.
     */
    override fun onViewLifecycleReady(lifecycleOwner: LifecycleOwner) {
        viewModel.optionsLiveData.observe(lifecycleOwner, ::onCandidatesLoaded)
        viewModel.resultsLiveData.observe(lifecycleOwner, ::onSwiperLoaded)
    }
}
