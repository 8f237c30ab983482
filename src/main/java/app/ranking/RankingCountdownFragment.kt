/*
 * Shows the ranking result as a vertical list whose first row carries a countdown timer. It gives
 * its CountdownFragment base three things: the activity-scoped RankingViewModel as timer
 * controller, the ranking's openUntil date as expiry, and the TimerView found in row 0. Each
 * non-null result from resultLiveData rebuilds the list from the payload, the result and the view
 * model's current database model. The timer is bound 20 ms after that.
 */
package app.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RankingCountdownBinding
import app.resources.CountdownFragment
import app.resources.ResourceIds
import app.theme.ColorStyle
import app.theme2.ColorSet
import listing.CountdownViewModel
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.ranking.data.RankingModel
import rtl2.whitelabel.core.ranking.data.RankingResult
import rtl2.whitelabel.view.component.TimerView

class RankingCountdownFragment: CountdownFragment() {
    private lateinit var binding: RankingCountdownBinding
    /**
     * Stays null until setupRecycler runs, and getTimerView returns null until then.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the first TimerView found, so the colours are applied only once.
     */
    private var timerView: TimerView? = null
    private val feedItem: FeedDataItem by lazy {
        getPayload(FeedDataItem::class.java) ?: FeedDataItem()
    }
    private val viewModel: RankingViewModel by lazy {
        ViewModelProvider(activity!!)[RankingViewModel::class.java]
    }
    private val timerStyle: ColorSet by lazy { ColorStyle() }
    private val rankingAdapter = ItemAdapter()

    override fun createTimerController(): CountdownViewModel = viewModel

    override fun getExpiryTime(): String? =
        feedItem.ranking?.openUntil?.date

    /**
     * Looks the timer up in whichever view sits at adapter position 0. The result is null while
     * that row is not laid out. Every call returns this fresh lookup, and only the caching and
     * colouring are limited to the first hit.
     */
    override fun getTimerView(): TimerView? {
        return layoutManager?.findViewByPosition(0)?.findViewById<TimerView>(
            ResourceIds.countdown_timerView).also { _timerView ->
            // Colour the timer only the first time it is found
            if (timerView == null) {
                timerView = _timerView
                _timerView?.apply {
                    updateColors((timerStyle).accentColor,
                        (timerStyle).dividerColor,
                        (timerStyle).secondaryColor,
                        (timerStyle).primaryColor
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RankingCountdownBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed. Null
        // results are skipped.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            result?.let { showRankingResult(it) }
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.let { recyclerView ->
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // Assign adapter to the recycler view
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = rankingAdapter
        }
    }

    override fun onTimerExpired() {
        // Not used
    }

    private fun showRankingResult(rankingResult: RankingResult) {
        // Posted so the update runs after the current layout pass. Without ranking data the list
        // is left unchanged, but the timer is still bound.
        binding.recyclerView.post {
            feedItem.ranking?.data?.let { rankingRule ->
                // Populate recycler view
                rankingAdapter.updateItems(
                    RankingItemFactory.buildFeedItems(
                    feedDataItem = feedItem,
                    rankingResult = rankingResult,
                    rankingModel = viewModel.dbModelLiveData.value as RankingModel?,
                    ranking = rankingRule))
            }

            // Bind the timer shortly after the items are shown
            binding.recyclerView?.postDelayed({
                // Waits 20 ms after the update so row 0 can be laid out, since getTimerView only
                // finds a timer in a laid-out row.
                bindTimer()
            }, 20L)
        }

    }

    companion object CountdownFragmentFactory {
        /**
         * Stores the payload in the arguments so feedItem can read it back through getPayload.
         */
        fun create(payload: FeedDataItem): RankingCountdownFragment {
            val fragment = RankingCountdownFragment()
            fragment.arguments = fragment.buildArguments(payload)
            return fragment
        }
    }
}
