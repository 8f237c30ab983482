/*
 * Hosts a ranking vote screen made of a header and a container. The header has a countdown timer,
 * a title and an ad tag. The container shows either an interactive carousel child or a results
 * child. The fragment observes a RankingViewModel scoped to the activity. A missing model on an
 * open feed item switches to interactive mode, a present model starts a single-ranking load, and
 * any result emission switches to results. The current mode lives in viewModel.listener, so each
 * child is added only when the mode actually changes. onCreate starts the database load and
 * onDestroy resets the view model.
 */
package app.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.RankingHeaderBinding
import app.resources.CountdownFragment
import app.resources.ResourceIds
import app.theme.ColorStyle
import app.theme2.ColorSet
import app.util.ViewUtils
import app.util.setPrecomputedText
import app.util.showFragmentByTag
import listing.CountdownViewModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.ranking.data.RankingModel
import rtl2.whitelabel.core.ranking.data.RankingResult
import rtl2.whitelabel.view.component.TimerView

class RankingFragment : CountdownFragment(){
	
	private lateinit var binding: RankingHeaderBinding

    companion object {
        fun newInstance(payload: FeedDataItem): RankingFragment {
            return RankingFragment().apply {
                arguments = buildArguments(payload)
            }
        }
    }

    enum class FragmentMode {
        INTERACTIVE,
        RESULTS
    }

    /**
     * Reads the payload from the fragment arguments and falls back to an empty FeedDataItem when
     * there is none.
     */
    private val feedItem: FeedDataItem by lazy {
        getPayload(FeedDataItem::class.java) ?: FeedDataItem()
    }

    private val viewModel: RankingViewModel by lazy {
        // Scoped to the activity, so other fragments of the same activity get the same instance
        // and state; activity!! throws if this is first read while detached.
        ViewModelProvider(activity!!).get(RankingViewModel::class.java)
    }

    /**
     * Supplies the four colours that bindHeader passes to the timer.
     */
    private val tracker: ColorSet by lazy {
        ColorStyle()
    }

    private fun onModelChanged(model: RankingModel?) {
        // Without a stored model the interactive view opens only while the feed item is open. A
        // present model triggers the same load that timer expiry does.
        if (model == null) {
            if (feedItem.isOpened) {
                showInteractive()
            }
        } else {
            onTimerExpired()
        }
    }

    private fun onLoadingChanged(it: Boolean) {
        if (it) ViewUtils.show(binding.progressBar)
        else ViewUtils.hide(binding.progressBar)
    }

    /**
     * The result value is ignored, so any emission, including null, switches to results.
     */
    private fun onResultsChanged(result: RankingResult?) {
        showResults()
    }

    private fun bindHeader() {
        binding.rankingHeader.rankingTimer.updateColors(
            tracker.accentColor,
            tracker.dividerColor,
            tracker.secondaryColor,
            tracker.primaryColor
        )
    }

    private fun showInteractive() {
        // The mode check keeps repeated emissions from replacing the child fragment again.
        if (viewModel.listener != FragmentMode.INTERACTIVE) {
            showFragmentByTag(
                "INTERACTIVE", ResourceIds.fragmentContainer
            ) {
                RankingCarouselFragment.create(feedItem)
            }
            setRankingHeaderVisible(true)
            viewModel.listener = FragmentMode.INTERACTIVE
        }
    }

    private fun showResults() {
        if (viewModel.listener != FragmentMode.RESULTS) {
            showFragmentByTag(
                "RESULTS", ResourceIds.fragmentContainer
            ) {
                RankingCountdownFragment.create(feedItem)
            }
            setRankingHeaderVisible(false)
            viewModel.listener = FragmentMode.RESULTS
        }
    }

    private fun setRankingHeaderVisible(isVisible: Boolean) {
        binding.rankingHeader.rankingTimer.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.rankingHeader.tvVoteTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The ad tag shows only when the header is visible and the feed item asks for it.
        binding.rankingHeader.adsTv.visibility =
            if (isVisible && feedItem.showAdTag())
                View.VISIBLE
            else
                View.GONE
    }

    override fun setupViews() {
        viewModel.modelLiveData.observe(this) { onModelChanged(it) }
        // A null loading value counts as not loading.
        viewModel.loadingLiveData.observe(this) { onLoadingChanged(it == true) }
        viewModel.resultLiveData.observe(this) { onResultsChanged(it) }
    }

    /**
     * The expiry comes from the ranking's openUntil date and is null when either is missing.
     */
    override fun getExpiryTime(): String? = feedItem.ranking?.openUntil?.date

    override fun getTimerView(): TimerView = binding.rankingHeader.rankingTimer

    override fun createTimerController(): CountdownViewModel = viewModel

    override fun onTimerExpired() {
        // No load is attempted for a feed item without an id.
        if (feedItem.id != null)
            viewModel.loadSingleRanking(feedItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadRankingFromDb(feedItem)
    }

    override fun onDestroy() {
        // Resets the shared view model, including the stored mode, before the base class tears
        // down.
        viewModel.reset()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rankingHeader.tvVoteTitle.setPrecomputedText(feedItem.title)
        bindHeader()
        bindTimer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be set here, before onViewCreated and the observers touch it.
        binding = RankingHeaderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
