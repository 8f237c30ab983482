/*
 * Renders a voting screen from the view model's VotingModel, either as a scrolling list of options
 * or as paired top and bottom containers, and turns taps into addVote or removeVote calls on the
 * view model. Several view model LiveData streams (model, cleared, vote result, ads enabled, bonus
 * result) are observed. Each observer acts only on a non-null value and then sets the value back
 * to null, so each value is handled once. Outcomes are shown as info dialogs. onInfoDialogAction
 * maps the chosen dialog id back into view model calls, navigation or a back press.
 */
package app.voting

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AdType
import app.databinding.FragmentVotingBinding
import app.dialogs.DialogConfig
import app.dialogs.DialogFactory
import app.dialogs.IdLabelPair
import app.feed.items2.DeviceEndEvent
import app.feed.items2.DeviceStartEvent
import app.feed.items2.VotingEvent
import app.list.CoupleItemData
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.BaseFragment
import app.subscription2.SubscriptionManager
import app.theme2.ViewTints
import app.tracking.TrackingSync
import app.util.log.AppLog
import app.util.userRepository
import ads.events.AdTrackerRegistry
import rtl.whitelabel.ads.StoreAdTracker
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.core.voting.data.VotingOption
import rtl2.whitelabel.utils.DateUtils2
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.NetworkUtils
import rtl2.whitelabel.utils.ViewUtils
import java.net.UnknownHostException

class VotingFragment : BaseFragment() {
    /**
     * Created on first access and scoped to this fragment, so later reads return the same
     * VotingViewModel.
     */
    private val viewModel: VotingViewModel by lazy {
        ViewModelProvider(this).get(VotingViewModel::class.java)
    }

    /**
     * The one adapter used by list rendering, deselection and footer refreshes; showListVoting
     * attaches it to rvVoting.
     */
    private var adapter = VotingOptionsAdapter()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentVotingBinding

    /**
     * Holds the option whose addVote was refused; dialog action 13 reselects it in the adapter.
     * Nothing in this class clears it.
     */
    private var pendingVote: VotingOption? = null

    companion object {
        fun newInstance(): VotingFragment = VotingFragment()
    }

    override fun getScreenId() = "Voting"

    /**
     * Every observer uses the fragment itself as lifecycle owner, not the view lifecycle.
     */
    override fun setupViews() {
        observeVotingModel()
        observeAdapterUpdates()
        observeVotingResult()
        observeVoteStatus()
        observeVotingFinished()
        // A null loading value counts as not loading and hides the progress bar.
        viewModel.loading.observe(
            this,
            Observer<Boolean> { isLoading ->
                setLoadingVisible(isLoading == true)
            })
    }

    /**
     * Voting in the adapter stays blocked while a dialog is up; onInfoDialogAction turns it back
     * on.
     */
    override fun showInfoDialog(infoDialog: DialogConfig) {
        adapter.setAllUserCanVote(false)
        super.showInfoDialog(infoDialog)
    }

    override fun isThemeSwitchingEnabled() = true

    override fun onContentReady() {
        super.onContentReady()
        binding.rootLayout?.also {
            ViewTints.applyDefaultBackground(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVotingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads and publishes state on every resume; the model observer nulls the model after
        // rendering, so each load renders once.
        viewModel.loadVotingState(publish = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener {
            activity?.onBackPressed()
        }
        ImageLoader.loadBackgroundResource(binding.frameLayout, userRepository.backgroundImage)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        ViewUtils.setViewVisible(isVisible, binding.progressBar)
    }

    private fun onVotingStart() {
        // The tracker is registered only for the store ad type, while observeVoteStatus
        // unregisters by featuresConfig.adType whatever the type.
        if (featuresConfig.adType == AdType.STORE_AD_TYPE) {
            AdTrackerRegistry.register(StoreAdTracker())
        }
        viewModel.observeAdListeners()
    }

    /**
     * A null throwable is treated as success and tracked as such. A host lookup failure or lost
     * connection resets the vote count and clears the selection. The dialog then depends only on
     * connectivity. For example, UnknownHostException while connected resets and clears, then
     * shows the report dialog and tracks no failure.
     */
    private fun onVotingError(throwable: Throwable?) {
        if (throwable != null) {
            AppLog.errorWithThrowable("VOTING Error", throwable)
        } else {
            trackVotingSuccess()
        }
        val isConnected: Boolean = NetworkUtils.isNetworkConnected()
        if (throwable is UnknownHostException || !isConnected) {
            viewModel.resetVotingCount()
            refreshAdapter()
            submitVotes(voteCanceled = false)
        }
        if (!isConnected) {
            trackVotingFailure()
            showInfoDialog(DialogFactory.createLoginDialog())
        } else {
            showInfoDialog(DialogFactory.createReportDialog())
        }
    }

    private fun showPairedVoting(votingModel: VotingModel, haveUserVotes: Boolean) {
        binding.pairedVotingContainer.visibility = View.VISIBLE
        // Missing question or section title become empty strings; picking a pair in the top
        // container shows it through showVotingData.
        binding.topContainer.setSection(votingModel.question ?: "", votingModel.votingSectionsConfig?.sectionTitle ?: "", votingModel.numberOfPairsPossible()) {
            showVotingData(it, true)
        }
        // Returns whether the option could be placed into the current pair
        binding.bottomContainer.bind(votingModel) {
            // Insertion is tried only while the user has votes; the toggle also needs loading off,
            // but the returned flag reports insertion even while loading.
            val insertOption = if (haveUserVotes) binding.topContainer.insertOption(it) else false
            if (viewModel.loading.value != true && insertOption) {
                toggleOption(it, false)
            }
            insertOption
        }
    }

    private fun showListVoting(votingModel: VotingModel, haveUserVotes: Boolean) {
        binding.rvVoting.visibility = View.VISIBLE
        binding.rvVoting.apply {
            // A new LinearLayoutManager is set on each render.
            layoutManager = LinearLayoutManager(this@VotingFragment.context)
            adapter = this@VotingFragment.adapter
        }
        // Both callbacks ignore taps while loading; the info callback also drops null info.
        val votingItems = VotingItemsBuilder.buildVotingList(votingModel, haveUserVotes, { info ->
            if (viewModel.loading.value != true && info != null) {
                navigate(info)
            }
        }, { vote ->
            if (viewModel.loading.value != true) {
                onVoteClicked(vote)
            }
        })
        adapter.updateItems(votingItems)
    }

    /**
     * Showing a pair calls toggleOption with removeOption true for each side, which removes those
     * votes from the view model, or finishes voting if none are left.
     */
    private fun showVotingData(item: CoupleItemData, scrollToLastPair: Boolean) {
        binding.bottomContainer.showSelectedOptions(item.leftItem, item.rightItem)
        binding.topContainer.showCouple(item, scrollToLastPair)
        item.leftItem?.also {
            toggleOption(it, true)
        }
        item.rightItem?.also {
            toggleOption(it, true)
        }
    }

    /**
     * The option's isSelected value picks the branch. When selected and no votes remain, voting is
     * finished and the selection cleared. When addVote refuses, the option is kept as pendingVote,
     * deselected and a dialog shown. Otherwise the candidates dialog appears once the adapter's
     * selected count reaches numberOfVotes or votes run out. For example, with numberOfVotes 3 the
     * third selection gives 3 == 3. The dialog's flag is true only when numberOfVotes > 1.
     */
    private fun onVoteClicked(vote: VotingOption) {
        if (vote.isSelected) {
            if (!viewModel.areVotesAvailable()) {
                showInfoDialog(DialogFactory.createItemDialog())
                viewModel.saveVotingDone()
                submitVotes(voteCanceled = false)
                viewModel.selectedOptions.value = null
            } else if (!viewModel.addVote(vote)) {
                pendingVote = vote
                vote.isSelected = false
                vote.isSelected = false
                showInfoDialog(DialogFactory.createDeleteDialog())
            } else {
                if (adapter.countSelected() == viewModel.numberOfVotes || !viewModel.areVotesAvailable()) {
                    showInfoDialog(DialogFactory.createCandidatesDialog(viewModel.votesJson, viewModel.numberOfVotes > 1))
                }
                refreshAdapter()
            }
        } else {
            viewModel.removeVote(vote)
            refreshAdapter()
        }
    }

    private fun toggleOption(option: VotingOption, removeOption: Boolean) {
        // Availability is checked before the add or remove, so with no votes left even a removal
        // ends voting.
        val areVotesAvailable: Boolean = viewModel.areVotesAvailable()
        if (!areVotesAvailable) {
            showInfoDialog(DialogFactory.createItemDialog())
            viewModel.saveVotingDone()
            submitVotes(voteCanceled = false)
            viewModel.selectedOptions.value = null
        } else if (removeOption) {
            viewModel.removeVote(option, false)
        } else {
            viewModel.addVote(option, false)
            if (binding.topContainer.hasItems()) {
                // Delayed 100 ms and posted on topContainer, so the couples dialog appears after
                // the insertion is laid out.
                binding.topContainer.postDelayed({
                    showInfoDialog(DialogFactory.createCouplesDialog(viewModel.votesJson))
                }, 100)
            }
        }
    }

    private fun observeVotingModel() {
        viewModel.votingModelLive.observe(
            this,
            Observer<VotingModel?> {
                if (it != null) {
                    // areVotesAvailable is read separately for rendering and for the done check,
                    // after clearVotingCountAfterDelay has been started.
                    viewModel.clearVotingCountAfterDelay()
                    renderVotingModel(it, viewModel.areVotesAvailable())
                    if (!viewModel.areVotesAvailable()) {
                        // Delayed 200 ms on rvVoting, so the dialog follows the render; voting is
                        // marked done at the same time.
                        binding.rvVoting.postDelayed({
                            viewModel.saveVotingDone()
                            showInfoDialog(DialogFactory.createItemDialog())
                        }, 200)
                    }
                    // Consumes the model so the same value is not rendered twice.
                    viewModel.votingModelLive.value = null
                }
            })
        viewModel.votingCleared.observe(this, Observer<Any?> {
            if (it != null) {
                showInfoDialog(DialogFactory.createPasswordDialog())
                viewModel.votingCleared.setValue(null)
            }
        })
    }

    private fun observeAdapterUpdates() {
        viewModel.videoChooserEnabled.observe(this, Observer<Any?> {
            // The emitted value must be a Boolean; it expands or collapses every adapter item.
            adapter.setAllExpanded(it as Boolean)
        })
    }

    private fun renderVotingModel(votingModel: VotingModel?, haveUserVotes: Boolean) {
        if (votingModel != null) {
            if (votingModel.isPairedVoting()) {
                showPairedVoting(votingModel, haveUserVotes)
            } else {
                showListVoting(votingModel, haveUserVotes)
            }
            val title = votingModel.title
            // A null title leaves the current text in place.
            if (title != null) binding.titleText.text = title
        }
    }

    /**
     * Does nothing when selectedOptions holds null. Paired voting resets the containers and keeps
     * the stored selection when the vote was canceled. List voting deselects each stored option in
     * the adapter, then clears the selection.
     */
    private fun submitVotes(voteCanceled: Boolean) {
        val linkedHashMap = viewModel.selectedOptions.value as LinkedHashMap<*, *>?
        if (linkedHashMap != null) {
            if (viewModel.isPairedVoting) {
                resetVotingState(voteCanceled)
                if (!voteCanceled) {
                    viewModel.clearSelectedVotes()
                }
            } else {
                deselectAll(linkedHashMap)
                viewModel.clearSelectedVotes()
            }
        }
    }

    private fun resetVotingState(voteCanceled: Boolean) {
        if (voteCanceled) {
            // After a cancel, the last shown pair is displayed again instead of a full reset, as
            // long as one exists.
            val lastVotingData: CoupleItemData? = binding.topContainer.getLastVotingData()
            if (lastVotingData != null) {
                showVotingData(lastVotingData, false)
                return
            }
        }
        binding.topContainer.reset()
        binding.bottomContainer.showAllOptions()
    }

    private fun deselectAll(values: HashMap<*, *>) {
        // Only the map values are used, and each must be a VotingOption.
        for ((_, value) in values) {
            (value as VotingOption).isSelected = false
            adapter.selectOption(value)
        }
    }

    private fun refreshAdapter() {
        // Only the footer is redrawn; option rows are not rebound.
        adapter.notifyFooterChanged()
    }

    private fun observeVotingResult() {
        viewModel.voteResult.observe(
            this,
            Observer<Pair<*, *>?> {
                if (it != null) {
                    // first carries success and second an optional Throwable. On success the ad
                    // branch runs only with video bonus on, ads not yet shown and no votes left;
                    // setAdsShown(true) keeps it from running again, and subscription status picks
                    // the dialog. Any other success marks voting done.
                    if (it.first as Boolean) {
                        if (featuresConfig.isVideoBonusEnabled && !viewModel.wasAdsShown() && !viewModel.areVotesAvailable()) {
                            viewModel.setAdsShown(true)

                            if (SubscriptionManager.hasActiveSubscription()) {
                                showInfoDialog(DialogFactory.createRatingDialog())
                            } else {
                                showInfoDialog(DialogFactory.createFeedbackDialog())
                            }
                        } else {
                            viewModel.saveVotingDone()
                            showInfoDialog(DialogFactory.createShareDialog())
                        }

                        refreshAdapter()
                    } else {
                        // A failed vote clears the selection before onVotingError handles the
                        // throwable.
                        submitVotes(voteCanceled = false)
                        onVotingError(it.second as Throwable?)
                    }
                    viewModel.voteResult.setValue(null)
                }
            })
    }

    private fun observeVoteStatus() {
        viewModel.adsEnabled.observe(
            this,
            Observer<Boolean?> {
                if (it != null) {
                    // false ends voting with the item dialog; true posts the bonus vote. The ad
                    // tracker is unregistered in both cases.
                    if (!it) {
                        showInfoDialog(DialogFactory.createItemDialog())
                        viewModel.saveVotingDone()
                    } else {
                        viewModel.postBonusVote()
                    }
                    AdTrackerRegistry.unregister(featuresConfig.adType)
                    viewModel.adsEnabled.setValue(null)
                }
            })
    }

    private fun observeVotingFinished() {
        viewModel.bonusResult.observe(
            this,
            Observer<Boolean?> {
                if (it != null) {
                    // A successful bonus clears the selection. On failure, connectivity decides
                    // between marking voting done and tracking a failure with the login dialog.
                    if (it) {
                        submitVotes(voteCanceled = false)
                        refreshAdapter()
                    } else if (NetworkUtils.isNetworkConnected()) {
                        viewModel.saveVotingDone()
                        showInfoDialog(DialogFactory.createItemDialog())
                    } else {
                        trackVotingFailure()
                        showInfoDialog(DialogFactory.createLoginDialog())
                    }
                    viewModel.bonusResult.setValue(null)
                }
            })
    }

    private fun trackVotingFailure() {
        TrackingSync.instance.track(DeviceStartEvent(DeviceUtils.getSecureId(), getCurrentInfo()))
    }

    private fun trackVotingSuccess() {
        TrackingSync.instance.track(DeviceEndEvent(DeviceUtils.getSecureId(), getCurrentInfo()))
    }

    private fun getCurrentInfo(): NavigationEvent {
        // Falls back to a VOTING navigation event when the activity view model has none.
        return activityViewModel.getNavigationEvents().value ?: NavigationEvent(ScreenName.VOTING, PageType.VOTING)
    }

    /**
     * Every action re-enables voting in the adapter first; ids not matched here do nothing more.
     * Id 5 resets counts and passes voteCanceled true, so paired voting shows the last pair again
     * and the stored selection stays.
     */
    override fun onInfoDialogAction(infoDialogAction: IdLabelPair) {
        adapter.setAllUserCanVote(true)
        when (infoDialogAction.getId()) {
            4 -> {
                viewModel.submitVotesAndReport()
            }
            5 -> {
                viewModel.resetVotingCount()
                refreshAdapter()
                submitVotes(voteCanceled = true)
            }
            7 -> {
                val votingModel = VotingRepository.votingModelBehaviorSubject.value
                // The event is tracked only when the current model and its start date are both
                // present; 7 sends true and 8 sends false with the same start time and votingId.
                votingModel?.startDate?.also {
                    TrackingSync.instance.track(VotingEvent(true, DateUtils2.toBerlinTime(it), viewModel.votingId))
                }
                // Ad tracking is set up before navigating to the ads screen, so its listeners are
                // in place when that screen opens.
                onVotingStart()
                navigate(NavigationEvent(ScreenName.ADS, PageType.ADS))
            }
            8 -> {
                val votingModel = VotingRepository.votingModelBehaviorSubject.value
                votingModel?.startDate?.also {
                    TrackingSync.instance.track(VotingEvent(false, DateUtils2.toBerlinTime(it), viewModel.votingId))
                }
                activity?.onBackPressed()
            }
            71 -> {
                viewModel.postBonusVote()
            }
            13 -> {
                pendingVote?.let { adapter.selectOption(it) }
            }
            6,
            12 -> {
                activity?.onBackPressed()
            }
        }
    }
}
