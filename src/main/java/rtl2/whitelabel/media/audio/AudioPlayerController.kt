/*
 * Owns at most one floating AudioPlayerView and keeps it in step with AudioPlayerDispatcher. bind,
 * called first, subscribes on the main thread to the podcast, UI-state and progress subjects: a
 * new podcast ends any other stream, starts AudioPlayerService and shows the player, while state
 * and progress updates are forwarded to the view or remove it. dispose removes the view and drops
 * all subscriptions.
 */
package rtl2.whitelabel.media.audio

import android.content.Context
import android.view.ViewGroup
import app.feed.items2.ActionEvent
import app.feed.items2.AnalyticsEventType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.util.log.AppLog
import app.audio.playback.PlaybackState
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast
import app.tracking.TrackingSync
import app.util.disposeIfActive
import app.util.dpToPx

/**
 * AudioPlayerController is the controller for AudioPlayerView: it holds the listeners and bindings
 * and starts playback through AudioPlayerService.
 */
class AudioPlayerController {
    /**
     * Null whenever no overlay is held; detachView resets it, which lets the next showPlayer build
     * a fresh view.
     */
    private var playerView: AudioPlayerView? = null
    private val disposables = CompositeDisposable()

    /**
     * Removes the view from the window before dropping the reference, so the overlay does not stay
     * on screen after the controller forgets it.
     */
    private fun detachView() {
        this.playerView?.cancel()
        this.playerView = null
    }

    fun dispose() {
        this.detachView()
        this.disposables.disposeIfActive()
    }

    fun showPlayer(context: Context, slideViewIn: Boolean, podcast: Podcast?) {
        AppLog.debug("AudioPlayerView onCreate ${playerView == null} slideViewIN: $slideViewIn playerIsPlaying: ${AudioPlayerService.running} ")

        // A view is built only when none exists and the service is running or a slide-in is asked
        // for; the podcast argument wins over the dispatcher's last podcast, and with neither,
        // show is never called so nothing enters the window.
        if (this.playerView == null && (AudioPlayerService.running || slideViewIn)) {
            playerView = AudioPlayerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60.dpToPx().toInt())
                (podcast ?: AudioPlayerDispatcher.podcastSubject.value)?.let {
                    show(slideViewIn, it, true)
                    BaseActivity.setTransitionsEnabled(false)
                }
            }
        } else {
            // An existing view is refilled only for a non-null podcast with slideViewIn, and
            // show(false, …) avoids adding it to the window a second time.
            this.playerView?.let { view ->
                podcast?.let {
                    if (slideViewIn) {
                        view.show(false, it, false)
                        BaseActivity.setTransitionsEnabled(false)
                    }
                }
            }
        }
    }

    fun refreshPlayer() {
        playerView?.refreshLayout()
    }

    fun bind(context: Context) {
        val loadingDisposable = AudioPlayerDispatcher.podcastSubject
                .filter { it != AudioPlayerDispatcher.emptyPodcast }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { podcast ->
                    if (AudioPlayerService.running && AudioPlayerService.currentPodcast?.streamUrl == podcast.streamUrl) {
                        // Re-selecting the stream already playing is ignored, so it is not
                        // restarted.
                        return@subscribe
                    }

                    // Ending the running stream may set the dispatcher's panel state to collapsed;
                    // the saved state is restored with shouldNotify false, so panel subscribers
                    // hear nothing, though fold/unfold tracking still fires.
                    if (AudioPlayerService.running) {
                        val state = AudioPlayerDispatcher.panelState
                        AudioPlayerDispatcher.notifyService(PlaybackState.END)
                        AudioPlayerDispatcher.setPanelState(state, false)
                    }

                    TrackingSync.track(ActionEvent(AnalyticsEventType.PLAY))

                    AudioPlayerService.start(context, podcast)
                    this.showPlayer(context, true, podcast)
                }
        this.disposables.add(loadingDisposable)

        // uiStateSubject replays its last state on subscribe, so binding after an END removes any
        // view at once.
        val audioDisposable = AudioPlayerDispatcher.uiStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    AppLog.debug("AudioPlayerView audioDisposable $state")
                    when (state) {
                        PlaybackState.PLAYING -> playerView?.expand()
                        PlaybackState.PAUSED -> playerView?.collapse()
                        PlaybackState.BUFFERING -> playerView?.notifyBuffering()
                        PlaybackState.ERROR -> playerView?.notifyError()
                        // These drop the view and re-enable the transitions that showPlayer turned
                        // off.
                        PlaybackState.IDLE, PlaybackState.END -> {
                            AppLog.debug("AudioPlayerView cancel audioDisposable")
                            this.detachView()
                            BaseActivity.setTransitionsEnabled(true)
                        }
                        else -> {
                        }
                    }
                }
        this.disposables.add(audioDisposable)

        val playBackDisposable = AudioPlayerDispatcher.progressSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerView?.setProgress(it) }

        this.disposables.add(playBackDisposable)
    }
}
