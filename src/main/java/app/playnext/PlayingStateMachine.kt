/*
 * Single shared state machine that turns state inputs given to setState into the next state posted
 * on stateLiveData: an ad slot, a part to play, or an end or playing state. setState sends each
 * input type to a handler, and most handlers end in checkAndPlayNextPosition. That method asks the
 * view model which ad comes before the chosen part, then posts an AdState, plays a part or
 * advances. Being an object, its fields persist across screens until clear resets them. Every
 * postValue on stateLiveData goes through notifyState, which also records currentState.
 */
package app.playnext

import ads.events.AdProvider
import app.adplayer.TextStore
import app.feed.items2.VideoStartTrackEvent
import app.resources.ResIdsJ
import app.subscription2.SubscriptionManager
import app.tracking.TrackingSync
import app.util.getString2
import app.util.log.AppLog
import app.util.log.AppUtils
import kotlin.math.max

object PlayingStateMachine {

    /**
     * Starts at the pre-roll slot; clear restores this same value.
     */
    private var currentState: ProgressState = AdState(AdProvider.AdType.PRE_ROLL)
    /**
     * Part chosen by a user switch or held back behind an ad; when set, it wins over the view
     * model's current part in checkAndPlayNextPosition.
     */
    private var pendingPartIndex: Int? = null

    // Fields for transition handling
    private var lastState: ProgressState? = null
    /**
     * Set when a part has ended; while true, a no-ad result goes to advancePart instead of
     * playNextPart, and then the flag is reset to null.
     */
    private var endOfEpisodeFlag: Boolean? = null
    /**
     * Passed to the start tracking event, with 0 used when it is null.
     */
    private var resumePosition: Long? = null

    var currentPartIndex = 0
        private set

    /**
     * While true, part states are dropped in notifyStateUnlessAd, and onPartEnded and
     * handleAdResult do nothing.
     */
    var adPlaying: Boolean = false
        private set
    val stateLiveData = AppUtils.newLiveData<ProgressState?>()
    /**
     * Per part index: true if the user selected the part, false if it was reached because the
     * previous part ended; playPart reads this to decide on the intro.
     */
    val partWatchedFlags = linkedMapOf<Int, Boolean>()

    var adsEnabled = false
    var contentReady = false

    fun setResumePosition(position: Long?) {
        resumePosition = position
    }

    fun setState(state: ProgressState, viewModel: VideoPlaybackViewModel) {
        if (state !is PlayNextStartState)
            AppLog.debug("PlayingStateMachine: setState $state")
        // Recorded before dispatch so that playClip can tell which input led to it.
        lastState = state

        when (state) {
            is PlayNextErrorState -> onAdStarted(viewModel)
            is AdPlayingState -> adPlaying = true
            is PlayNextLoadingState -> onAdFinished(viewModel)
            is PlayPartState -> {
                notifyStateUnlessAd(state)
            }

            is PlayNextStartState -> notifyState(state)
            is PlayNextReadyState -> onPartEnded(viewModel)
            is PlayNextPartState -> handleAdResult(state, viewModel)
            is PlayNextPausedState -> startMidRoll(viewModel)
        }
    }

    private fun notifyState(state: ProgressState) {
        if (state is AdState) {
            adPlaying = true
        }
        if (state !is PlayNextStartState)
        AppLog.debug("PlayingStateMachine -> notifyingState: $state")

        if (state is PlayPartState) {
            adPlaying = false
        }

        AppLog.debug("PlayingStateMachine -> notifyState: $state")

        // Posting lets callers run off the main thread, but several posts before dispatch reach
        // observers only as the last one.
        stateLiveData.postValue(state)

        currentState = state
    }

    private fun notifyStateUnlessAd(state: ProgressState) {
        if (!adPlaying) notifyState(state)
    }

    private fun onAdStarted(vm: VideoPlaybackViewModel) {
        adPlaying = true
        checkAndPlayNextPosition(vm)
    }

    private fun onAdFinished(vm: VideoPlaybackViewModel) {
        adPlaying = false
        // Set by startMidRoll, so an ad finishing after a mid-roll pause posts the idle state,
        // on which the screen resumes the paused part, instead of moving to the next position.
        if (vm.playbackFinishedLiveData.value == true) {
            vm.playbackFinishedLiveData.value = false
            postIdleState()
        } else {
            checkAndPlayNextPosition(vm)
        }
    }

    private fun startMidRoll(vm: VideoPlaybackViewModel) {
        vm.playbackFinishedLiveData.value = true
        // The flag must be set before posting, so that the matching ad-finished input takes the
        // idle branch in onAdFinished.
        postAdState(AdProvider.AdType.MID_ROLL)
    }

    private fun onPartEnded(vm: VideoPlaybackViewModel) {
        releasePlayer(vm)
        // Example: current part 1 of 3 gives nextIndex 2, which is below 3, so part 2 is flagged
        // as not user-selected.
        val nextIndex = (vm.currentPartLiveData.value ?: 0) + 1
        val partsSize = vm.episodePartsLiveData.value?.size ?: 0

        if (nextIndex < partsSize) {
            partWatchedFlags[nextIndex] = false
        }

        // During an ad the ending is ignored, and pendingPartIndex and endOfEpisodeFlag keep their
        // values.
        if (!adPlaying) {
            pendingPartIndex = null
            checkAndPlayNextPosition(vm, true)
        }
    }

    private fun handleAdResult(w: PlayNextPartState, vm: VideoPlaybackViewModel) {
        if (!adPlaying) {
            if (w.userSwitched) {
                // Clearing the index makes playClip read ad position index 0.
                vm.currentIndexLiveData.value = null
                checkAndPlayNextPosition(vm, false, w.selectedPartIndex)
            } else {
                checkAndPlayNextPosition(vm)
            }
        }
    }

    private fun checkAndPlayNextPosition(
        vm: VideoPlaybackViewModel,
        isEndOfEpisodePart: Boolean = false,
        index: Int? = null
    ) {
        index?.let {
            pendingPartIndex = index
            partWatchedFlags[index] = true
        }

        if (isEndOfEpisodePart) {
            endOfEpisodeFlag = true
        }

        // Order of precedence is the pending part, then the view model's current part, then 0; for
        // example, no pending part and current part 2 gives 2.
        val index = pendingPartIndex ?: vm.currentPartLiveData.value ?: 0

        currentPartIndex = index

        // A null result means no ad, VIDEO means play straight away, and any other type posts an
        // ad state; the part is then picked up when the ad-finished input calls this again.
        val adPosition = vm.nextAdPosition(index)
        AppLog.debug("PlayingStateMachine: checkAndPLayNextPosition: $adPosition partIndex=$index isEndOfEpisodePart= $isEndOfEpisodePart")
        if (adPosition == null) {
            if (!isEndOfEpisodePart && endOfEpisodeFlag != true) {
                playNextPart(vm)
            } else {
                advancePart(vm)
                endOfEpisodeFlag = null
            }
        } else if (adPosition == AdProvider.AdType.VIDEO) {
            // A pending part plays exactly; otherwise the choice falls to playNextPart.
            pendingPartIndex?.let { index -> playPart(index, vm) } ?: playNextPart(vm)
        } else {
            postAdState(adPosition)
        }
    }

    private fun releasePlayer(vm: VideoPlaybackViewModel) {
        vm.scoreEpisodePartEnd()
    }

    /**
     * PlayNextEndState is the idle state the screen uses to resume a paused part.
     */
    private fun postIdleState() = notifyState(PlayNextEndState())

    private fun postAdState(adPosition: AdProvider.AdType) =
        notifyState(AdState(adPosition))

    private fun playPart(partIndex: Int, vm: VideoPlaybackViewModel) {
        // Example: part 0 always shows the intro, part 2 flagged false by onPartEnded shows none,
        // and part 2 flagged true by a user switch shows it.
        val hasWatchedPart = partWatchedFlags[partIndex] == true
        val shouldShowIntro = hasWatchedPart || partIndex == 0
        currentPartIndex = partIndex
        val item = vm.video
        TrackingSync.instance.track(
            VideoStartTrackEvent(
                getString2(ResIdsJ.trackingLabelRes),
                item,
                partIndex,
                resumePosition ?: 0,
                shouldShowIntro,
                TextStore.instance.text,
                item?.isEpisode ?: false
            )
        )
        notifyState(PlayPartState(partIndex))
    }

    private fun playNextPart(vm: VideoPlaybackViewModel) {

        // A null premium value counts as premium, so only non-premium content or an active
        // subscription leads to playClip.
        if (!(vm.premiumLiveData.value ?: true) || SubscriptionManager.hasActiveSubscription()) {
            playClip(vm)
            return
        }

        // Example with 3 URLs: lastIndex is 2, so current part 1 plays part 1, while current part
        // 2 posts PlayNextPlayingState.
        val lastIndex = vm.videoUrlsLiveData.value?.lastIndex ?: 0
        val current = vm.currentPartLiveData.value ?: 0
        val nextIndex = current

        if (nextIndex < lastIndex) {
            currentPartIndex = nextIndex
            playPart(nextIndex, vm)
        } else {
            notifyState(PlayNextPlayingState())
        }
    }

    private fun playClip(vm: VideoPlaybackViewModel) {

        // Ad positions are checked only right after a part-ended or ad-finished input; any other
        // input plays part 0.
        if (lastState is PlayNextReadyState || lastState is PlayNextLoadingState) {
        AppLog.debug("PlayingStateMachine -> PlayCLIP")
        // Example: lists of sizes 2 and 1 give maxIndex 2, so index 2 posts the playing state and
        // index 1 plays part 0; with no map, maxIndex is 0 and index 0 also posts it.
        val adPositions = vm.adPositionsLiveData.value
        val currentAdPositionIndex = vm.currentIndexLiveData.value?.indexOfAdsPosition ?: 0

        // Determine max ad position index
        val maxIndex = adPositions?.values?.sumOf { it.size }?.minus(1) ?: 0

        // If no ad positions or we're at the last one, preview has naturally ended
        if (currentAdPositionIndex == max(0, maxIndex)) {
            // No more ad positions: report the playing state
            notifyState(PlayNextPlayingState())
        } else {
            playPart(0, vm)
        }
    } else {
        playPart(0, vm)
    }
    }

    /**
     * Resets every field to its starting value; stateLiveData is set directly to null rather than
     * posted.
     */
    fun clear() {
        AppLog.debug("PlayingStateMachine: CLEAR ALL")
        currentState = AdState(AdProvider.AdType.PRE_ROLL)
        adPlaying = false
        stateLiveData.value = null
        pendingPartIndex = null
        endOfEpisodeFlag = null
        resumePosition = null
        currentPartIndex = 0
        partWatchedFlags.clear()
        adsEnabled = false
        contentReady = false
    }


    /**
     * totalParts holds the last index: with 3 URLs and current 2, next is 3, so playNextPart runs.
     * An in-range part with no ad or VIDEO plays directly.
     */
    private fun advancePart(vm: VideoPlaybackViewModel) {
        val totalParts = vm.videoUrlsLiveData.value?.lastIndex ?: 0
        val nextPartIndex = (vm.currentPartLiveData.value ?: 0) + 1
        if (nextPartIndex <= totalParts) {
            val adBeforeNextPart = vm.nextAdPosition(nextPartIndex)
            // The part is kept in pendingPartIndex so that, once the ad finishes,
            // checkAndPlayNextPosition plays this part rather than the current one.
            if (adBeforeNextPart != null && adBeforeNextPart != AdProvider.AdType.VIDEO) {
                pendingPartIndex = nextPartIndex
                postAdState(adBeforeNextPart)
            } else {
                playPart(nextPartIndex, vm)
            }
        } else {
            playNextPart(vm)
        }
    }
}
