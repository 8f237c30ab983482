/*
 * Plays a Video payload full screen through an ExoMediaPlayer, steers a shared PlayingStateMachine
 * and reports analytics events through VideoTracker. onViewCreated hands the payload to the view
 * model, sets up the controls and the age overlay, then subscribes to the player's Rx subjects and
 * the view model's LiveData. Rx subscriptions go into disposables, which are cleared in
 * onDestroyView. Each new stateLiveData value is mapped to overlay visibility, part selection, ad
 * playback or closing. Each elapsed-second tick runs the half-point check, the quartile and
 * heartbeat count and the position checks, in that order.
 */
package app.playnext

import analytics.AnalyticsKey
import analytics.CompleteVideo
import analytics.ContentCompleted
import analytics.ErrorEvent2
import analytics.Heartbeat
import analytics.Pause
import analytics.PlayVideo
import analytics.Ready
import analytics.Seeked
import analytics.SetupError
import analytics.VideoQuartileView
import analytics.VideoSendungsstart
import analytics.ViewEvent
import app.adplayer.AdPlaybackController
import ads.AdPlayState
import ads.events.AdProvider
import ads.events.AdTrackerRegistry
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseFragment
import rtl2.whitelabel.R
import com.bumptech.glide.Glide
import app.config.AdType
import app.player.ExoMediaPlayer
import app.player.PlayerControls
import app.databinding.AdOverlayBinding
import app.databinding.PlayerFragmentBinding
import app.dialogs.DialogFactory
import app.dialogs.IdLabelPair
import app.navigation.NavigationEvent
import app.util.isNotNullOrEmpty
import app.util.subscribeIoToMain
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.core.branchio.data.IShareData
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.response.ErrorCode
import rtl2.whitelabel.media.player.BasePlayer2
import rtl2.whitelabel.media.player.PlayerLifeCycleObserver
import rtl2.whitelabel.media.player.PlayerState2
import rtl2.whitelabel.media.player.TrackType
import rtl2.whitelabel.media.player.smartclips.PlayerActivity
import rtl2.whitelabel.utils.ViewUtils
import rtl2.whitelabel.utils.dispose
import share.ShareHelper
import app.theme.TintStyle
import app.video.tracking.VideoTracker
import app.util.log.AppLog
import app.util.log.AppUtils

/**
 * Gets its payload only through newInstance, and must be shown inside an activity for full screen,
 * sharing and the back navigation it triggers.
 */
class VideoPlayerFragment : BaseFragment() {

    /**
     * State here lives in the class, not the instance, so it outlives one fragment. The three ad
     * fields can only be written inside this class; the rest are public and mutable.
     */
    companion object factory {
        /**
         * buildArguments stores the payload in the arguments and the lazy video reads it back with
         * getPayload. A fragment built with the plain constructor has a null video and skips most
         * setup in onViewCreated.
         */
        fun newInstance(payload: Video): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            fragment.arguments = fragment.buildArguments(payload)
            return fragment
        }

        /**
         * Written by startAdPlayback from the first value of computePartRange, and set back to 0
         * by resetAdState.
         */
        var adStartIndex:Int = 0
            private set
        /**
         * Held in seconds. startAdPlayback converts the millisecond value from computePartRange,
         * so 90500 ms becomes 90.
         */
        var adDurationSeconds:Long = 0L
            private set
        /**
         * Set right before PlayerActivity is started. resetAdState does not clear it.
         */
        var adPosition:AdProvider.AdType? = null
            private set
        /**
         * This field and pendingPartIndex are only written in resetAdState in this class, back to
         * null and -1.
         */
        var pendingUri: String? = null
        var pendingPartIndex:Int = -1
        var lastAdStartIndex: Int = -1
        var hashedUserId: String? = null
    }


    // Viewmodels
    private val viewModel by lazy { ViewModelProvider(this).get(VideoPlaybackViewModel::class.java) }
    /**
     * PlayerControls receives adBinding as it is at first access. The first access must therefore
     * come after onCreateView assigns adBinding, or the controls keep a null overlay binding.
     */
    private val controls by lazy { PlayerControls(adBinding, tracker) }

    // Trackers
    private val tracker by lazy { TintStyle() }

    // Binding
    private lateinit var binding: PlayerFragmentBinding
    /**
     * Stays null when the layout has no controlsOverlay view. setupMediaControls then skips the
     * controls setup.
     */
    private var adBinding : AdOverlayBinding? = null

    // Player
    private val playerControls by lazy { ExoMediaPlayer(binding.playerView) }
    /**
     * Returns the same lazy ExoMediaPlayer, typed as BasePlayer2. Building it reads
     * binding.playerView, so it can only be touched after onCreateView.
     */
    private val playerWrapper: BasePlayer2
            get() = playerControls

    //Rxevents
    private val disposables  = CompositeDisposable()
    /**
     * Null when the arguments carry no payload. Every use goes through a safe call or an early
     * return.
     */
    private val video by lazy { getPayload(Video::class.java) }
    /**
     * Kept apart from disposables so subscribeAdStatus can dispose the previous ad subscription
     * before it replaces it.
     */
    private var stateDisposable: Disposable? = null
    /**
     * Holds the part indices that already got CompleteVideo from trackPartCompletion.
     * closeAdPlayer checks it so the same part is not reported twice.
     */
    private val shownPartIndices = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank or missing HLS URL reports SetupError. An episode without parts reports it too,
        // so one payload can produce two events.
        if (video?.urlHls.isNullOrBlank()) {
            trackPart(SetupError.INSTANCE, -1L, -1L, 1)
        }
        if (video?.isEpisode == true && video?.parts.isNullOrEmpty()) {
            trackPart(SetupError.INSTANCE, -1L, -1L, 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.player_fragment, container, false)

        video?.let{ viewModel.setVideo(it) }

        setFullScreen(true)

        binding.let{
            // Binds the overlay found inside the inflated layout. It stays null if the id is
            // absent.
            adBinding = binding.root.findViewById<View>(R.id.controlsOverlay)?.let { DataBindingUtil.bind(it) }
        }

        return binding.root
    }

    override fun onDestroy() {
        // Tracking runs before PlayingStateMachine.clear() and resetAdState(), so adDurationSeconds
        // and the player state still hold their values when CompleteVideo and ContentCompleted are
        // sent.
        trackPart(CompleteVideo.INSTANCE, adDurationSeconds, adDurationSeconds, 1)
        // ContentCompleted is sent with the full duration and position 0, not the current
        // position.
        val c = playerWrapper.playerState
        trackPart(ContentCompleted.INSTANCE, c.duration, 0L, 1)
        PlayingStateMachine.clear()
        // Counterpart of the registry calls made in startPlayerSetup and subscribeAdStatus.
        AdTrackerRegistry.unregister(AdType.SC_AD_TYPE)
        resetAdState()
        super.onDestroy()
    }

    /**
     * The fragment can outlive its view, so Rx subscriptions are dropped here.
     * CompositeDisposable.clear keeps the container usable for the next view. LiveData observers
     * end with viewLifecycleOwner by themselves.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setFullScreen(false)
        dispose(stateDisposable)
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        val c = playerWrapper.playerState
        // Leaving the screen always reports Pause with the full duration and position 0.
        trackPart(Pause.INSTANCE, c.duration, 0L, 1)
    }

    override fun onResume() {
        super.onResume()

        // Each shared flag is cleared before it is acted on, so a later resume takes a different
        // branch. adsEnabled sends the user back. contentReady reapplies the loading state without
        // releasing the player.
        if (PlayingStateMachine.adsEnabled) {
            PlayingStateMachine.adsEnabled = false
            activity?.onBackPressed()
        } else if (PlayingStateMachine.contentReady) {
            PlayingStateMachine.contentReady = false
            applyPlayerState(PlayNextLoadingState(), false)
            setFullScreen(true)
        } else {
            setFullScreen(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a payload only the observers and the player setup below run.
        video?.let { item ->
            lifecycle.addObserver(PlayerLifeCycleObserver(playerWrapper))

            // Must be set before setupMediaControls, which reads it to configure the controls.
            viewModel.premiumLiveData.value = item.isEpisode ?: false

            viewModel.loadVideo(item)

            // Setup player controls and tracking
            setupMediaControls()
            setupAgeOverlay()
            // An unknown duration passes 0.
            PlayingStateMachine.setResumePosition(item.duration ?: 0L)
        }

        // Observers are registered before startPlayerSetup applies the first state.
        setupObservers()
        startPlayerSetup()
    }

    private fun setupObservers() {
        observeErrorCode()

        observePlayerState()

        observeTick()

        setupPlayerObservers()

        observePlayerReady()
    }

    private fun observeErrorCode() {
        // Only forbidden, not-found and the three network or timeout codes show a dialog. Other
        // codes are ignored. onInfoDialogAction handles the buttons.
        viewModel.markerLiveData.observe(viewLifecycleOwner) { errorCode->
            when(errorCode) {
                ErrorCode.FORBIDDEN -> showInfoDialog(DialogFactory.createNoticeDialog())
                ErrorCode.NOT_FOUND -> showInfoDialog(DialogFactory.createInputDialog())
                ErrorCode.NO_NETWORK_ERROR,
                ErrorCode.REQUEST_TIMEOUT,
                ErrorCode.GATEWAY_TIMEOUT -> showInfoDialog(DialogFactory.createInfoDialog())

                else -> {}
            }
        }
    }

    private fun openShare() {
        // Shares through a Branch link without a tracking feed item, unlike shareVideo.
        activity?.let { ShareHelper.shareWithBranchLink(it, buildShareData()) }
    }

    private fun observeParts() {
        // Every non-null parts list is pushed to the controls again.
        viewModel.episodePartsLiveData.observe(viewLifecycleOwner) { item ->
            item?.let { controls.setParts(it) }
        }
    }

    private fun setupMediaControls() {
        // Setup and the share wiring need the overlay binding. The part-selection subscription
        // below is made either way.
        if (adBinding != null) {

            controls.setup(viewModel.premiumLiveData.value ?: false, viewModel.title, viewModel.publishDate, viewModel.isSeekingEnabled) {
                activity?.onBackPressed()
            }
            viewModel.isSharingVideoEnabled.let{
                // When sharing is enabled, the share sheet opens at setup right away, and the
                // share button is also wired to shareVideo.
                if(it)openShare()
                controls.setShareEnabled(it){ shareVideo() }
            }
        }

        val d = controls.partSelected().subscribe({ event ->
            event?.let {
                // Picking the part that is already current is ignored. A different part updates
                // the indicator, then releases the player and applies PlayNextPartState.
                if (it.partIndicatorPosition != viewModel.currentPartLiveData.value) {
                    controls.setCurrentPart(it.partIndicatorPosition)
                    applyPlayerState(PlayNextPartState(
                        event.partIndicatorPosition,
                        true
                    ), true)
                }
            }
        }, {
            AppLog.errorWithThrowable("Listening on partSelection error:", it)
        })

        disposables.add(d)
    }

    private fun setupPlayerObservers() {
        observeSelectedPart()
        observeParts()
        setupPlayerState()
        setupPlayerEvents()
        observeUnsupportedRender()
        setupPlayerSeek()
    }

    private fun setupPlayerEvents() {
        // Only true values lead to tracking. Each one reports ErrorEvent2 at the current position.
        val d = playerWrapper.readySubject.subscribe({
            if (it) {
                val c = playerWrapper.playerState
                trackPart(ErrorEvent2.INSTANCE, c.duration, c.currentPosition, 1)
            }
        }, {
            AppLog.errorWithThrowable("Listening on isPlayerInErrorState error: ", it)
        })

        disposables.add(d)

        val seeking = playerWrapper.seekingSubject.subscribe({
            // postValue works no matter which thread emits. observePlayerReady consumes this
            // value.
            viewModel.seekableLiveData.postValue(it)
        }, {
            AppLog.errorWithThrowable("Listening on seeking error: ", it)
        })

        disposables.add(seeking)
    }

    private fun observePlayerState() {
        // PlayPartState hides both overlays. PlayNextPlayingState shows the overlay without the ad
        // player and closes through closeAdPlayer. AdState shows the ad player and launches ad
        // playback.
        PlayingStateMachine.stateLiveData.observe(viewLifecycleOwner) {
            when(it){
                is PlayPartState -> {
                    selectPart(it.selectedPartIndex)
                    setAdsOverlayVisibility(ads = false,show = false)
                }
                is PlayNextPlayingState -> {
                    setAdsOverlayVisibility(show = true, ads = false)
                    closeAdPlayer()
                }

                is PlayNextStartState -> onPlaybackEnded()
                is PlayNextEndState -> {
                    setAdsOverlayVisibility(false, false)
                    // The end state hides both overlays and resumes the content player.
                    playerWrapper.play()
                }

                is AdState -> {
                    setAdsOverlayVisibility(ads = true, show = false)
                    startAdPlayback(it.adPosition)
                }

                else -> {}
            }
        }
    }

    private fun observeUnsupportedRender() {
        // Shows one toast per unsupported track type. Other types are ignored.
        val d = playerWrapper.unsupportedSubject.subscribe({
            when (it) {
                TrackType.AUDIO -> AppUtils.showToastResource(R.string.unsupported_audio_type_message)
                TrackType.VIDEO -> AppUtils.showToastResource(R.string.unsupported_video_type_message)
                else -> {}
            }
        }, {
            AppLog.errorWithThrowable("Listening on unsupported render type error: ", it)
        })

        disposables.add(d)
    }

    private fun setupPlayerSeek() {
        // Every non-null position emission counts as a seek. The event uses the current
        // playerState values, not the emitted value.
        val d = playerWrapper.positionSubject.subscribe({
            it?.let {
                if (TimeUnit.MILLISECONDS.toSeconds(it) == 0L) {
                    AppLog.debug("DOES CAN THIS EVER HAPPEN?")
                }
                val c = playerWrapper.playerState
                trackPart(Seeked.INSTANCE, c.duration, c.currentPosition, 1)
            }
        }, {
            AppLog.errorWithThrowable("Listening on posistion seek error", it)
        })

        disposables.add(d)
    }

    private fun setupPlayerState() {
        // READY moves the machine to PlayNextStartState and ENDED to PlayNextReadyState. The
        // emissions pass through subscribeIoToMain first.
        val disposable = playingStateObservable().subscribe({
            when(it){
                PlayerState2.READY -> PlayingStateMachine.setState(PlayNextStartState(), viewModel)
                PlayerState2.ENDED -> PlayingStateMachine.setState(PlayNextReadyState(), viewModel)
                PlayerState2.BUFFERING -> {
                    // Buffering is reported as Pause only while the held state is
                    // PlayNextStartState (the player was ready) and the half score has not been sent.
                    if (!viewModel.halfScoreSent && PlayingStateMachine.stateLiveData.value is PlayNextStartState) {
                        val c = playerWrapper.playerState
                        trackPart(Pause.INSTANCE, c.duration, c.currentPosition, 1)
                    }
                }
                else -> {}
            }
        }, {
            AppLog.errorWithThrowable("Listening on playingState error: ", it)
        })

        disposables.add(disposable)
    }

    private fun observeTick() {
        // The order matters: the half-point check runs before the quartile count, and both run
        // before the position-based checks.
        viewModel.elapsedSecondsLiveData.observe(viewLifecycleOwner) {
            checkAdWindow()
            handleReadyState()
            updatePlaybackProgress()
        }
    }

    private fun hideAgeOverlayIfPast(absolutePosition: Long) {
        // Runs once. After markLoadingFinished the overlay is not touched again, even if the user
        // seeks back.
        if (!viewModel.isLoadingFinished() && absolutePosition > viewModel.getTickIntervalMs()) {
            viewModel.markLoadingFinished()
            binding.root.findViewById<View>(R.id.ageRatingContainer)?.visibility = View.GONE
        }
    }

    /**
     * Counts only while the player is ready and set to play. Ticks 1 to 4 send only
     * VideoQuartileView. Tick 5 also sends Heartbeat and resets the counter to 0. Both events
     * carry the 1-based part number, so part 0 reports 1.
     */
    private fun handleReadyState() {
        val c = playerWrapper.playerState
        var viewIndex = viewModel.currentPartLiveData.value ?: 0
        if (c.playingState != PlayerState2.READY || !c.playWhenReady) return

        viewModel.selectedPartIndex += 1
        trackPart(VideoQuartileView.INSTANCE, c.duration, c.currentPosition, ++viewIndex)

        if (viewModel.selectedPartIndex == 5) {
            viewModel.selectedPartIndex = 0
            trackPart(Heartbeat.INSTANCE, c.duration, c.currentPosition, viewIndex)
        }
    }

    private fun checkAdWindow() {
        val c = playerWrapper.playerState
        // A zero or unknown duration skips the check. The report repeats on each tick inside the
        // window while halfScoreSent stays false.
        if (!viewModel.halfScoreSent && c.playWhenReady && c.duration > 0) {
            val middle = c.duration / 2
            // The window is ±1000 ms around the midpoint. A duration of 600000 gives 299000 to
            // 301000.
            if (c.currentPosition in (middle - 1000)..(middle + 1000)) {
                viewModel.reportVideoHalf()
            }
        }
    }

    /**
     * Runs only while the player is ready and set to play. trackPartCompletion runs first.
     */
    private fun updatePlaybackProgress() {
        val c = playerWrapper.playerState
        if (c.playingState == PlayerState2.READY && c.playWhenReady) {
            trackPartCompletion()
            val partIndex = viewModel.currentPartLiveData.value ?: 0
            // If the parts list or the entry is missing, this falls back to -1, which shifts the
            // absolute position by one millisecond.
            val timestamp = viewModel.episodePartsLiveData.value?.get(partIndex)?.timestamp ?: -1L
            // position within the whole episode, not only the current part
            val absolutePosition = timestamp + c.currentPosition
            // For example, a part starting at 120000 with the player at 15000 reports 135 seconds.
            VideoTracker.reportPosition(video, TimeUnit.MILLISECONDS.toSeconds(absolutePosition))
            if (viewModel.checkMidRollHit(absolutePosition)) {
                playerWrapper.pause()
                // A mid-roll hit pauses the player without releasing it.
                applyPlayerState(PlayNextPausedState(), false)
            }
            checkSeekableMarker(absolutePosition)
            hideAgeOverlayIfPast(absolutePosition)
        }
    }

    private fun checkSeekableMarker(absolutePosition: Long) {
        // Runs once, only when seeking and ad playback are both off. It clears the track
        // selection, shows the toast only for a positive marker and then makes the controls
        // visible.
        if (!viewModel.seekMarkerPassed && !viewModel.isSeekingEnabled && !viewModel.isAdsPlaybackEnabled() && absolutePosition > viewModel.markerPositionInMs) {
            playerWrapper.selectTracks(null, null)
            if (viewModel.markerPositionInMs > 0) AppUtils.showToastResource(R.string.video_not_seekable_message)
            controls.setControlsVisible(true)
            viewModel.markSeekMarkerPassed()
        }
    }

    private fun trackPartCompletion() {
        val c = playerWrapper.playerState
        val percentCompleted = if (c.duration > 0) c.currentPosition * 100 / c.duration else 0L
        var partIndex = viewModel.currentPartLiveData.value ?: 0

        // Sent once per part, in the last 1000 ms. With a duration of 60000 and a position of
        // 59200, 800 ms remain and the event fires.
        if (!shownPartIndices.contains(partIndex) && c.duration - c.currentPosition <= 1000) {
            val playedArray = PlayingStateMachine.partWatchedFlags
            if (playedArray.isNotEmpty()) {
                val preparedList = playedArray.values.map{ it as Boolean }
                val lastItem = preparedList.last()
            }
            // Sent with part position 1 whatever the current part is, while shownPartIndices
            // records the real index.
            trackPart(CompleteVideo.INSTANCE, c.duration, c.currentPosition, 1)
            shownPartIndices.add(partIndex)
        }
    }

    /**
     * Callers pass -1 for the duration and position when the event has no playback position.
     */
    private fun trackPart(
        key:AnalyticsKey,
        durationInMs: Long,
        posAbs:Long,
        partPosition: Int
    ){
        VideoTracker.let {
            it.reportVideoEvent(
                video,
                key,
                durationInMs,
                posAbs,
                partPosition)
        }
    }


    private fun buildShareData(): IShareData{
        // The id falls back from shareId to id to an empty string, and the text from shareTitle to
        // title.
        val id = video?.shareId ?: video?.id ?: ""
        val shareUrl = video?.shareUri ?: ""
        val shareText = video?.shareTitle ?: video?.title ?: ""
        val moduleId = getModuleIdForShare()

        // With no payload this defaults to true. When it is false, the canonical id, feed item id
        // and module id are null, while the URL and message body stay.
        val buildMessageBody = video?.buildShareBody() ?: true
        val synopsisId = if(buildMessageBody) id else null
        val safeModuleId = if(buildMessageBody) moduleId else null

        return object : IShareData {
            override fun getCanonicalId(): String? = synopsisId
            override fun getModuleId(): String? = safeModuleId
            override fun getCanonicalUrl(): String? = shareUrl
            override fun getMessageBody(): String? = shareText
            override fun getFeedItemId(): String? = synopsisId
            override fun buildMessageBody(): Boolean? = buildMessageBody
        }
    }

    private fun shareVideo() {
        activity?.let {
            // Same share data as openShare, plus a tracking feed item. A missing date passes an
            // empty string.
            val item = video?.buildTrackingFeedItem(video?.date ?: "" ,video?.author)
            ShareHelper.startShare(it, buildShareData(), item)
        }
    }

    private fun startAdPlayback(adPosition: AdProvider.AdType?){
        // A null ad position or a null payload does nothing.
        adPosition?.let {

            // Set start index and the playing duration
            video?.let { video ->
                viewModel.computePartRange(video).let{
                    // The pair's first value becomes the start index. The second value, in
                    // milliseconds, becomes the duration in seconds.
                    startIndex -> adStartIndex = startIndex.first
                                  adDurationSeconds = TimeUnit.MILLISECONDS.toSeconds(startIndex.second)
                     }
                // Stored in the class-wide field before PlayerActivity is started.
                VideoPlayerFragment.adPosition = adPosition
                startActivity(Intent(activity, PlayerActivity::class.java))

                // Pause is reported only while the half point has not yet been reported.
                if (!viewModel.halfScoreSent)
                    trackPart(Pause.INSTANCE, playerWrapper.playerState.duration, 0L, 1)
            }
        }
    }

    private fun closeAdPlayer(){
        // Reports completion to the view model, then sends CompleteVideo with position equal to
        // duration unless trackPartCompletion already sent it for this part.
        viewModel.reportVideoComplete()
        val c = playerWrapper.playerState
        val partIndex = viewModel.currentPartLiveData.value ?: 0

        if (!shownPartIndices.contains(partIndex)) {
            trackPart(CompleteVideo.INSTANCE, c.duration, c.duration, 1)
        }

        // Leaves full screen before going back, so the previous screen is not left in immersive
        // mode.
        setFullScreen(false)
        activity?.onBackPressed()
    }

    private fun selectPart(currentPartIndex: Int) {
        val indicatorPos = currentPartIndex
        controls.setCurrentPart(indicatorPos)
        // Posting the index triggers observeSelectedPart, which loads that part's URL if the
        // fragment is resumed.
        viewModel.currentPartLiveData.postValue(indicatorPos)

        // ViewEvent carries the 1-based part. VideoSendungsstart is sent only for the first part.
        trackPart(ViewEvent.INSTANCE, -1L, -1L, indicatorPos + 1)
        if (indicatorPos == 0)
            trackPart(VideoSendungsstart.INSTANCE, -1L, -1L, indicatorPos + 1)
    }

    private fun playUri(uri: Uri) {
        val list = arrayListOf<Uri>()
        list.add(uri)
        // The track selection gets the marker as its single position, with a true flag, before the
        // playlist is set.
        playerWrapper.selectTracks(longArrayOf(viewModel.markerPositionInMs), booleanArrayOf(true))
        playerWrapper.setPlaylist(list)
    }

    private fun observeSelectedPart() {
        viewModel.currentPartLiveData.observe(viewLifecycleOwner) {
            it?.let { item ->
                if (isResumed) {
                    viewModel.videoUrlsLiveData.value?.let { list ->
                        if (list.size > item) {
                            playUri(list[item])
                        }
                    }

                    val c = playerWrapper.playerState
                    val part = viewModel.episodePartsLiveData.value?.get(item)
                    // Moves the shared player state to the part's start timestamp, or 0 when the
                    // part is unknown.
                    c.currentPosition = part?.timestamp ?: 0L
                }
            }
        }
    }

    private fun onPlaybackEnded() {
        val c = playerWrapper.playerState

        // After the half point the controls are hidden and Ready is sent first.
        if (viewModel.halfScoreSent) {
            viewModel.showControls = false
            trackPart(
                Ready.INSTANCE,
                c.duration, 0L,1
            )
        }

        // The event type follows playWhenReady. The part number comes from the state machine,
        // 1-based.
        val type = if (c.playWhenReady) PlayVideo.INSTANCE else Pause.INSTANCE
        trackPart(type, c.duration, c.currentPosition, PlayingStateMachine.currentPartIndex+1)
    }

    private fun resetAdState() {
        // adPosition, lastAdStartIndex and hashedUserId are left untouched here.
        pendingPartIndex = -1
        adStartIndex = 0
        adDurationSeconds = 0
        pendingUri = null
    }

    private fun startPlayerSetup() {
        // Registration and the ad status subscription come before the first state is applied.
        AdTrackerRegistry.register(AdPlaybackController)
        subscribeAdStatus()
        applyPlayerState(PlayNextErrorState(), false)
    }

    private fun applyPlayerState(
        progressState: ProgressState,
        releaseMediaPlayer:Boolean
    ) {
        // Only the part switch in setupMediaControls passes true. Every other caller keeps the
        // player.
        if (releaseMediaPlayer)
            playerWrapper.release()

        PlayingStateMachine.setState(progressState, viewModel)
    }

    private fun setupAgeOverlay(){
        // Returns early if the config, payload or views are missing. The image loads only when the
        // container ended up visible.
        val config = configModel ?: return
        val item = video ?: return
        val ageDetail = item.getAgeRatingImageUrl(config)
        val container = binding.root.findViewById<View>(R.id.ageRatingContainer) ?: return
        val image = binding.root.findViewById<ImageView>(R.id.age_rating_img) ?: return
        container.isGone = !(item.showAgeRating() && ageDetail.isNotNullOrEmpty())
        if (container.isVisible) Glide.with(image).load(ageDetail).into(image)
    }

    private fun observePlayerReady() {
        viewModel.seekableLiveData.observe(viewLifecycleOwner) {
            // Reacts only to changes. Going from not seekable to seekable starts an idle player,
            // but only in the part or start state.
            if(it != viewModel.seekable) {
                if (!viewModel.seekable && it) {
                        val acceptedTypes =
                            (PlayingStateMachine.stateLiveData.value is PlayPartState)
                                    || (PlayingStateMachine.stateLiveData.value is PlayNextStartState)

                    if (playerWrapper.playerState.playingState == PlayerState2.IDLE && acceptedTypes) {
                        playerWrapper.play()
                    }
                }

                viewModel.seekable = it
            }
        }
    }

    private fun setFullScreen(showFullScreen: Boolean) {
        activity?.let {
            if (showFullScreen)
                ViewUtils.enterFullScreen(it)
            else
                ViewUtils.exitFullScreen(it)
        }
    }

    private fun playingStateObservable(): Observable<PlayerState2> {
        // The playing-state subject wrapped by subscribeIoToMain, as used by setupPlayerState.
        return subscribeIoToMain(playerWrapper.playingStateSubject)
    }

    private fun subscribeAdStatus(){
        // The previous subscription is disposed first, so repeated calls never stack. A null
        // subject leaves stateDisposable null.
        dispose(stateDisposable)
        val typeSCAd = AdTrackerRegistry.subscribe(AdType.SC_AD_TYPE)
        stateDisposable = typeSCAd?.let { subscribeIoToMain(it) }?.subscribe({
            // START_PLAYING applies AdPlayingState. Any other ad state falls back to
            // PlayNextLoadingState.
            if (it == AdPlayState.START_PLAYING)
                applyPlayerState(AdPlayingState(), false)
            else
                applyPlayerState(PlayNextLoadingState(), false)
        },{
            AppLog.errorWithThrowable("Ad play state error", it)
        })
    }

    private fun setAdsOverlayVisibility(ads: Boolean, show: Boolean) {
        // ads true shows both views. ads false with show true shows only the overlay. Both false
        // hide both views.
        val overlayState = if (!ads && !show) View.GONE else View.VISIBLE
        binding.adsOverlay.visibility = overlayState

        val adState = if (ads) View.VISIBLE else View.GONE
        binding.adsPlayer.visibility = adState
    }

    fun handleVolumeKey(keyCode: Int): Boolean {
        // Returns true when the key was consumed by the controls. Other keys return false so the
        // caller can handle them.
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            controls.onVolumeKey(keyCode)
            true
        } else {
            false
        }
    }

    override fun onInfoDialogAction(infoDialogAction: IdLabelPair) {
        super.onInfoDialogAction(infoDialogAction)
        when (infoDialogAction.getId()) {
            // These three dialog action ids go back. Any other id only runs the base handling.
            20,
            21,
            17 -> activity?.onBackPressed()
            else -> {}
        }
    }

    /**
     * Uses the current navigation event's title, then the first configured module's id, then null.
     */
    private fun getModuleIdForShare(): String? =
        (activityViewModel.getNavigationEvents().value as NavigationEvent?)?.title ?: configModel?.modules?.getOrNull(0)?.id

}
