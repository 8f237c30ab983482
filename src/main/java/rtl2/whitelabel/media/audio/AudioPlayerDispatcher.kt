package rtl2.whitelabel.media.audio

import app.feed.items2.ActionEvent
import app.feed.items2.AnalyticsEventType
import events.PanelStateEvent
import app.feed.items2.PodcastEvent
import app.feed.items2.PodcastTrackEvent
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import app.util.log.AppLog
import app.audio.playback.PanelState
import app.audio.playback.PlayProgress
import app.audio.playback.PlaybackState
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast
import app.tracking.TrackingSync

/**
 * AudioPlayerDispatcher is an object between AudioPlayerController and AudioPlayerService
 * to keep these two in sync and update UI listeners
 */
object AudioPlayerDispatcher {

    /* Here we store current podcast playing on panel */
    val podcastSubject: BehaviorSubject<Podcast> = BehaviorSubject.create<Podcast>()
    /* Here we store current state pushed to the UI */
    val uiStateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.create()
    /* Here we store current state pushed to AudioPlayerService */
    val serviceStateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.create()
    /* Here we store whether player panel is collapsed or not */
    private val panelStateSubject: BehaviorSubject<PanelState> = BehaviorSubject.create()
    /* Here we store current progress while user is manually seeking to player */
    val seekSubject: BehaviorSubject<PlayProgress> = BehaviorSubject.create()
    /* Here we store current playing progress */
    val progressSubject: BehaviorSubject<PlayProgress> = BehaviorSubject.create()
    /* Last player state applied through notifyUi or notifyService */
    private var playerState = PlaybackState.PLAYING
    /* Store current panel state */
    var panelState = PanelState.COLLAPSED
        private set
    val emptyPodcast = Podcast()

    val isCollapsed
        get() = this.panelState == PanelState.COLLAPSED

    val isPlaying
        get() = this.playerState == PlaybackState.PLAYING

    /* Store current play progress */
    var playProgress = PlayProgress(0L, 0L)
        private set

    /**
     * Unlike notifyUi and notifyService, this emits even when the value is unchanged. It leaves
     * the panelState field as it is.
     */
    fun reset() {
        val state = PlaybackState.PLAYING

        uiStateSubject.onNext(state)
        serviceStateSubject.onNext(state)
        panelStateSubject.onNext(PanelState.COLLAPSED)

        this.playerState = state
        this.updateProgress(PlayProgress(0L, 0L))
    }

    fun dispatchState(state: PlaybackState) {
        this.notifyUi(state)
        this.notifyService(state)
    }

    fun setPanelState(state: PanelState, shouldNotify: Boolean = true) {
        // With shouldNotify false, only the field and tracking are updated. Tracking runs even
        // when the state is unchanged.
        if (panelStateSubject.value != state && shouldNotify) {
            panelStateSubject.onNext(state)
        }

        this.panelState = state
        val player = this.panelState == PanelState.COLLAPSED
        TrackingSync.track(PanelStateEvent(player))
        TrackingSync.track(ActionEvent(if (player) AnalyticsEventType.FOLD else AnalyticsEventType.UNFOLD))
        AppLog.debug("RVItemAudioPlayer setState $state")
    }

    fun updatePlayProgress(progress: PlayProgress) {
        this.updateProgress(progress)
    }

    fun dispatchSeekProgress(progress: PlayProgress) {
        // Seek progress may arrive without a duration. The known positive duration is written into
        // the passed object, so callers see it mutated.
        if (this.playProgress.duration > 0) {
            progress.duration = this.playProgress.duration
        }

        this.seekSubject.onNext(progress)
        this.updateProgress(progress)
    }

    fun dispatchProgress(progress: PlayProgress) {
        this.progressSubject.onNext(progress)
        this.updateProgress(progress)
    }

    fun notifyService(state: PlaybackState) {
        if (serviceStateSubject.value != state) {
            AppLog.debug("AudioPlayerDispatcher notifyService: $state")
            serviceStateSubject.onNext(state)
        }

        this.applyPlayerState(state)
    }

    fun notifyUi(state: PlaybackState) {
        if (uiStateSubject.value != state) {
            AppLog.debug("AudioPlayerDispatcher notifyUI: $state")
            uiStateSubject.onNext(state)
        }

        this.applyPlayerState(state)
    }

    fun togglePlayPause() {
        if (this.playerState == PlaybackState.PLAYING) {
            TrackingSync.track(ActionEvent(AnalyticsEventType.PAUSE))
            this.dispatchState(PlaybackState.PAUSED)
        } else {
            TrackingSync.track(ActionEvent(AnalyticsEventType.PLAY))
            this.dispatchState(PlaybackState.PLAYING)
        }
    }

    private fun updateProgress(progress: PlayProgress) {
        // one minute of playback
        if (AudioPlayerService.autoPlay &&
                progress.currentProgress >= 60000L) {
            // Clearing the flag before tracking makes the heartbeat fire at most once per
            // auto-played podcast. The threshold of 60000 ms is one minute of progress.
            AudioPlayerService.autoPlay = false
            this.podcastSubject.value?.let {

                AppLog.debug("AudioPlayerDispatcher heartbeat reached: $it")
                TrackingSync.track(PodcastTrackEvent(it))
            }
        }
        this.playProgress = progress
    }

    private fun applyPlayerState(state: PlaybackState) {
        // END side effects run only on the transition into END. notifyUi(END) followed by
        // notifyService(END) therefore tracks the podcast once and clears it once. The duration is
        // in whole seconds, so 95400 ms is reported as 95.
        if (state == PlaybackState.END && this.playerState != state) {
            AudioPlayerService.currentPodcast?.let {
                val duration = TimeUnit.MILLISECONDS.toSeconds(playProgress.currentProgress)
                TrackingSync.track(PodcastEvent(it, duration))
            }
            // emptyPodcast is a sentinel compared by equality; subscribers filter it out so
            // clearing the panel never starts playback. A podcast that replaced the ended one
            // stays.
            if (podcastSubject.value?.streamUrl == AudioPlayerService.currentPodcast?.streamUrl) this.podcastSubject.onNext(emptyPodcast)
            // The field is set directly, so nothing is emitted on panelStateSubject and no fold
            // event is tracked here.
            this.panelState = PanelState.COLLAPSED
        }

        this.playerState = state
    }
}
