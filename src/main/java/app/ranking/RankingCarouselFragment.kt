/*
 * Shows a ranking game as two horizontal carousels: the upper list holds the options still to be
 * placed, and the lower, touch-disabled list holds the places. Tapping an option moves it to the
 * places adapter, saves through the activity-scoped RankingViewModel if accepted, and scrolls the
 * places forward. Tapping a place while nothing is loading returns its option and scrolls back.
 * Both lists are filled from the payload only after layout, and are sized from values the
 * companion reads once.
 */
package app.ranking

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RankingCarouselBinding
import app.feed.items.RankingOptionItem
import app.resources.BaseFragment
import app.util.dpToPx
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.getSettings
import app.util.setSize
import app.util.log.AppLog
import rtl2.whitelabel.common.recyclerv2.ItemSpacingDecoration
import rtl2.whitelabel.view.component.NonInteractiveRecyclerView
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption

class RankingCarouselFragment: BaseFragment() {
    private lateinit var binding: RankingCarouselBinding
    /**
     * Falls back to an empty FeedDataItem when no payload was passed, so this lazy value is never
     * null.
     */
    private val feedItem: FeedDataItem by lazy {
        getPayload(FeedDataItem::class.java) ?: FeedDataItem()
    }
    private val viewModel: RankingViewModel by lazy {
        // Scoped to the host activity, so other fragments of that activity asking for
        // RankingViewModel share the same instance and state.
        ViewModelProvider(activity!!)[RankingViewModel::class.java]
    }
    /**
     * Each finished places animation adds one going forward or subtracts one going back, and the
     * rows rebound afterwards start here.
     */
    private var currentPosition = 0
    private lateinit var placesLLM: LinearLayoutManager
    private val rankingAdapter = RankingAdapter()
    private val placesAdapter = RankingAdapter()
    /**
     * Every option item shares this listener, including ones reinserted by notifyRankingSelected.
     * It removes the tapped option, matched by id among the RankingOptionItem rows, offers it to
     * the places adapter, and scrolls forward by placesCount pixels even if the adapter refused
     * it.
     */
    private val optionClickListener: (RankingOption?) -> Unit = { rank ->
        // Remove selected item from ranking adapter
        val rankingItem =
            rankingAdapter.items.filterIsInstance<RankingOptionItem>().firstOrNull { rankingOptionItem ->
                val rankingOption = rankingOptionItem.data as RankingOption
                rankingOption.id == rank?.id
            }
        rankingItem?.let { rankingAdapter.removeItem(it) }

        notifyPlaceSelected(rank)

        // Scroll the places recycler view
        animateScrollFor(placesCount, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RankingCarouselBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        binding.rankingRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = rankingAdapter
        }

        placesLLM = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The places list is used as a NonInteractiveRecyclerView with touch off, so it moves only
        // through animateScrollFor.
        binding.placesRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = placesLLM
            recyclerView.adapter = placesAdapter
            recyclerView.addItemDecoration(ItemSpacingDecoration())
            (recyclerView as NonInteractiveRecyclerView).setTouchEnabled(false)
            PagerSnapHelper().apply { attachToRecyclerView(recyclerView) }
        }

        setupCarousels()
    }

    private fun setupCarousels() {
        // Each setup is posted to its own list, so it runs after the views are attached and
        // measured rather than inside onViewCreated.
        scheduleRankingSetup()
        schedulePlacesSetup()
    }

    private fun scheduleRankingSetup() {
        binding.rankingRecyclerView.post { applyRankingSetup() }
    }

    private fun applyRankingSetup() {
        // The list height is set to one item height before filling. itemWidth and itemHeight also
        // reach the factory as padding values. Without ranking data the list stays sized but
        // empty.
        binding.rankingRecyclerView?.let { recyclerView ->
            // Size the recycler view to the item height
            recyclerView.setSize(height = itemHeight.toInt())

            // Populate recycler view
            feedItem.ranking?.data?.let { rankingRule ->
                val items = RankingItemFactory.buildRankingItems(
                    rankingData = rankingRule,
                    adapterHorizontalPadding = itemWidth,
                    adapterVerticalPadding = itemHeight,
                    itemClickListener = optionClickListener)

                rankingAdapter.updateItems(items)
            }
        }
    }

    private fun schedulePlacesSetup() {
        binding.placesRecyclerView.post { applyPlacesSetup() }
    }

    private fun applyPlacesSetup() {
        // The places list is sized to placesOffset, which is the settings height converted from dp
        // to pixels.
        binding.placesRecyclerView?.let { recyclerView ->
            // Size the recycler view to the places height
            recyclerView.setSize(height = placesOffset.toInt())

            // Populate places recycler view
            feedItem.ranking?.data?.let { rankingRule ->
                val items = RankingItemFactory.buildPlaceholderItems(
                    rankingData = rankingRule,
                    itemClickListener = { place ->
                        if(!viewModel.isLoading()) {
                            // Add selected place back to ranking adapter
                            place?.let {
                                // This runs only while the view model is not loading, so a place
                                // cannot be taken back during a save. A null place still scrolls
                                // the list back.
                                notifyRankingSelected(place)

                                // Highlight the place
                                placesAdapter.highlightOption(place)
                            }

                            // Scroll the places recycler view
                            animateScrollFor(placesCount, false)
                        }
                    })

                placesAdapter.updateItems(items)
            }
        }
    }

    /**
     * Scrolls the places list by mDelta pixels over 100 ms, negated for going back. Updates report
     * running totals, so each one scrolls only the change since the last: for 300 with frames 0,
     * 120 and 300, the moves are 0, 120 and 180.
     */
    private fun animateScrollFor(mDelta: Int, mForward: Boolean) {
        val mDelta = if(mForward) mDelta else -mDelta
        try {
            var prev = 0
            ValueAnimator.ofInt(0, mDelta).apply {
                duration = 100
                addUpdateListener {
                    var diff = animatedValue as Int
                    if (prev != 0) {
                        diff -= prev
                    }
                    binding.placesRecyclerView?.run { this.scrollBy(diff, 0) }
                    prev = animatedValue as Int
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // This runs on completion but not on cancel. The five rows starting at the
                        // new position are then rebound with payload -1.
                        currentPosition += if(mForward) 1 else -1
                        placesAdapter.notifyItemRangeChanged(currentPosition, 5, -1)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.start()
        } catch (th: Throwable) {
            AppLog.error("Animating places recyclerView:", th)
        }
    }

    private fun notifyRankingSelected(rank: RankingOption?) {
        // Insert selected item back into ranking recyclerView
        rank?.let { rankingAdapter.insertOption(it, itemWidth, itemHeight, optionClickListener) }
    }

    private fun notifyPlaceSelected(rank: RankingOption?) {
        // Add selected rank to the places adapter. Save the rankings if the selection was accepted.
        if (placesAdapter.selectOption(rank)) {
            // Saves only when selectOption returned true, passing the whole places list with the
            // feed item.
            loadPlaces()
        }
    }

    private fun loadPlaces() {
        viewModel.saveRankings(feedItem, placesAdapter.items)
    }

    companion object RankingCarouselFragmentFactory {
        /**
         * Computed once as screen size times a settings factor, and shared by every instance of
         * the fragment.
         */
        private val itemWidth = getScreenWidth() * getSettings().rankingItemWidthFactor()
        private val itemHeight = getScreenHeight() * getSettings().rankingItemHeightFactor()
        private val placesCount = getSettings().rankingScrollStep()
        private val placesOffset = dpToPx(getSettings().rankingPlacesHeight())

        fun create(payload: FeedDataItem): RankingCarouselFragment {
            val fragment = RankingCarouselFragment()
            fragment.arguments = fragment.buildArguments(payload)
            return fragment
        }
    }
}
