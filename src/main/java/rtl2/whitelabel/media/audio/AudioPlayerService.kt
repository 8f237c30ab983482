/*
 * A foreground Android service that plays one podcast at a time with ExoPlayer and exposes it
 * through a media notification and a media session. Callers go through the companion start, which
 * sends the podcast as JSON in the intent. onStartCommand decodes it and rebuilds the player only
 * for a new podcast, then sets up the notification channel, notification manager, queue navigator
 * and media session, in that order. onCreate subscribes to AudioPlayerDispatcher commands and
 * seeks and starts a one-second ticker that publishes progress; onDestroy disposes these and
 * releases the player. Player events and notification button broadcasts are reported as analytics
 * events through TrackingSync.
 */
package rtl2.whitelabel.media.audio

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import app.audio.playback.BecomingNoisyController
import app.audio.playback.PlayProgress
import app.audio.playback.PlaybackState
import app.audio.playback.PodcastMediaHelper
import app.feed.items2.ActionEvent
import app.feed.items2.AnalyticsEventType
import app.resources.DrawableIds
import app.resources.StringIds
import app.tracking.TrackingSync
import app.util.disposeIfActive
import app.util.log.gson
import app.util.log.AppLog.info
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast
import java.util.concurrent.TimeUnit

class AudioPlayerService : Service() {
    private var player: SimpleExoPlayer? = null
    private var notificationManager: PlayerNotificationManager? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var helper: BecomingNoisyController? = null
    /**
     * Keeps COMPLETE to at most one event per onStartCommand; the ticker sets it and
     * onStartCommand clears it.
     */
    private var completed = false
    private var lastPosition: Long? = null
    /**
     * Set when a seek request arrives and cleared at the next STATE_READY, where comparing it with
     * lastPosition decides whether the seek is tracked as a fast forward or a rewind.
     */
    private var seekPosition: Long? = null
    private val disposables = CompositeDisposable()
    /**
     * Handles the notification's control broadcasts only for analytics; the playback change itself
     * goes through the notification manager's control dispatcher. It is registered in onCreate for
     * exactly these four actions.
     */
    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.google.android.exoplayer.rewind" -> {
                    TrackingSync.track(ActionEvent(AnalyticsEventType.REWIND))
                }

                "com.google.android.exoplayer.pause" -> {
                    TrackingSync.track(ActionEvent(AnalyticsEventType.PAUSE))
                }

                "com.google.android.exoplayer.ffwd" -> {
                    TrackingSync
                        .track(ActionEvent(AnalyticsEventType.FAST_FORWARD))
                }

                "com.google.android.exoplayer.play" -> {
                    TrackingSync.track(ActionEvent(AnalyticsEventType.PLAY))
                }
            }
        }
    }


    /**
     * Binding is not offered, so clients can only start the service and talk to it through
     * AudioPlayerDispatcher.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * Set true in onStartCommand and false in releasePlayer and when the notification is
         * cancelled.
         */
        var running: Boolean = false
        var currentPodcast: Podcast? = null
        /**
         * Set back to true here only when an END command arrives.
         */
        var autoPlay = true

        /**
         * Gson writes a null podcast as the text "null", which decodes back to null in
         * onStartCommand, so the already loaded podcast is kept.
         */
        fun start(context: Context, podcast: Podcast?) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.putExtra("PodcastURL", gson.toJson(podcast))
            Util.startForegroundService(context, intent)
        }
    }

    private val playerListener = object : Player.EventListener {
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            info("AudioPlayerService onPlaybackParametersChanged: $playbackParameters")
        }

        // Errors are only reported to the UI; the player is left as is, and initPlayer replaces it
        // on the next start because it will then be idle.
        override fun onPlayerError(error: ExoPlaybackException) {
            AudioPlayerDispatcher.notifyUi(PlaybackState.ERROR)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            info("AudioPlayerService onPlayerStateChanged: $playWhenReady state. $playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    AudioPlayerDispatcher.notifyUi(PlaybackState.BUFFERING)
                }

                Player.STATE_READY -> {
                    // Example: lastPosition 30_000 and seekPosition 45_000 give FAST_FORWARD,
                    // while seekPosition 10_000 gives REWIND. A null lastPosition counts as 0, so
                    // any pending seek then counts as a fast forward.
                    if (seekPosition != null) {
                        if ((lastPosition ?: 0) < (seekPosition ?: 0)) {
                            TrackingSync
                                .track(ActionEvent(AnalyticsEventType.FAST_FORWARD))
                        } else {
                            TrackingSync.track(ActionEvent(AnalyticsEventType.REWIND))
                        }
                        seekPosition = null
                    }
                    // Progress is published at once on READY so the UI need not wait for the next
                    // ticker second.
                    AudioPlayerDispatcher.updatePlayProgress(
                        PlayProgress(
                            player?.duration ?: 0,
                            player?.currentPosition ?: 0
                        )
                    )
                    AudioPlayerDispatcher.dispatchState(
                        if (playWhenReady) PlaybackState.PLAYING else PlaybackState.PAUSED
                    )
                }

                Player.STATE_ENDED -> {
                    AudioPlayerDispatcher.dispatchState(PlaybackState.END)
                }
            }
        }
    }

    /**
     * The connector is detached before the old session is released so it never drives a released
     * session. The new token must go to the current notification manager, which is why
     * onStartCommand calls this after setupNotification.
     */
    private fun startMediaSession() {
        mediaSessionConnector?.setPlayer(null)
        this.mediaSession?.release()
        val mediaSession = MediaSessionCompat(this, "PodcastMediaSessionTag").apply {
            isActive = true
        }
        notificationManager?.setMediaSessionToken(mediaSession.sessionToken)
        mediaSessionConnector = MediaSessionConnector(mediaSession).also {
            it.setPlayer(player)
        }
        this@AudioPlayerService.mediaSession = mediaSession
    }

    /**
     * Uses the same channel id as setupNotification, so the channel exists before the manager
     * posts to it.
     */
    private fun createNotificationChannel() {
        NotificationUtil.createNotificationChannel(
            this,
            "PodcastPlaying",
            StringIds.podcastChannelName,
            0,
            NotificationUtil.IMPORTANCE_LOW
        )
    }

    private fun setupNotification() {
        // The field is cleared before the old manager is detached, so the cancel callback that
        // follows sees null and returns early instead of stopping the service.
        notificationManager?.let {
            notificationManager = null
            it.setPlayer(null)
        }
        // The adapter is built from currentPodcast, so this must run after onStartCommand assigns
        // it.
        notificationManager = PlayerNotificationManager.createWithNotificationChannel(
            this,
            "PodcastPlaying",
            StringIds.podcastChannelName,
            0,
            12345,
            PodcastMediaHelper.createNotificationAdapter(this, currentPodcast),
            object : PlayerNotificationManager.NotificationListener {
                // Runs when the user dismisses the notification or when the manager loses its
                // player outside setupNotification. In that case it ends the service and tracks
                // CLOSE.
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    if (notificationManager == null) return
                    running = false
                    AudioPlayerDispatcher.notifyUi(PlaybackState.END)
                    info("AudioPlayerService onNotificationCancelled")
                    this@AudioPlayerService.stopSelf()
                    TrackingSync.track(ActionEvent(AnalyticsEventType.CLOSE))
                }

                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    // Each posted notification is promoted to foreground, which covers the
                    // foreground-start duty of Util.startForegroundService.
                    startForeground(notificationId, notification)
                }
            }

        )
        notificationManager?.setSmallIcon(DrawableIds.notificationIcon)
        notificationManager?.setRewindIncrementMs(15_000)
        notificationManager?.setFastForwardIncrementMs(15_000)
        notificationManager?.setControlDispatcher(PodcastMediaHelper.createControlDispatcher())
        notificationManager?.setPlayer(player)
    }

    /**
     * The listener is removed first so that releasing the player sends no further state events to
     * the dispatcher.
     */
    private fun releasePlayer() {
        running = false
        player?.removeListener(playerListener)
        mediaSession?.release()
        mediaSessionConnector?.setPlayer(null)
        notificationManager?.setPlayer(null)
        player?.release()
        player = null
    }

    /**
     * An idle player is dropped first, so even the same podcast gets a fresh player. A non-idle
     * player for the same podcast is kept as is, and the early return leaves playWhenReady and its
     * listener untouched.
     */
    private fun initPlayer(newPodcast: Boolean) {
        if (player != null && player?.playbackState == Player.STATE_IDLE) {
            releasePlayer()
        }
        if (player == null || newPodcast) {
            player?.removeListener(playerListener)
            player?.release()
            val newPlayer = SimpleExoPlayer.Builder(this).build()
            player = newPlayer
            PodcastMediaHelper.preparePlayer(this, newPlayer, currentPodcast)
        } else {
            return
        }
        player?.playWhenReady = true
        // The second argument lets ExoPlayer handle audio focus itself.
        player?.setAudioAttributes(PodcastMediaHelper.createAudioAttributes(), true)
        player?.addListener(playerListener)
    }

    /**
     * The description is built on the calling IO thread, and the connector is touched only on the
     * main thread. It uses whichever session exists when the main-thread block runs.
     */
    private suspend fun setupQueueNavigator() {
        val description = PodcastMediaHelper.createMediaDescription(this, currentPodcast)
        withContext(Dispatchers.Main) {
            mediaSession?.let {
                mediaSessionConnector?.setQueueNavigator(
                    PodcastMediaHelper.createQueueNavigator(
                        it,
                        description
                    )
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        info("AudioPlayerService onCreate!!")

        AudioPlayerDispatcher.reset()
        if (helper == null) {
            // The callback asks the dispatcher for PAUSED instead of pausing the player directly.
            helper = BecomingNoisyController {
                AudioPlayerDispatcher.dispatchState(PlaybackState.PAUSED)
            }
            helper?.register(this)
        }
        val filter = IntentFilter()
        filter.addAction("com.google.android.exoplayer.rewind")
        filter.addAction("com.google.android.exoplayer.ffwd")
        filter.addAction("com.google.android.exoplayer.play")
        filter.addAction("com.google.android.exoplayer.pause")
        registerReceiver(playbackReceiver, filter)
        // Playback commands from the rest of the app arrive here; other states are ignored.
        disposables.add(AudioPlayerDispatcher.serviceStateSubject.subscribe {
            when (it) {
                PlaybackState.PAUSED -> {
                    player?.playWhenReady = false
                }

                PlaybackState.PLAYING -> {
                    player?.playWhenReady = true
                }

                PlaybackState.END -> {
                    // END re-enables auto play and stops the service
                    info("AudioPlayerService callingOnEND")
                    autoPlay = true
                    stopSelf()
                }

                else -> {}
            }
        })
        // The player seeks at once, and the target is remembered so STATE_READY can classify the
        // seek.
        disposables.add(AudioPlayerDispatcher.seekSubject.subscribe {
            player?.seekTo(it.currentProgress)
            seekPosition = it.currentProgress
        })
        disposables.add(
                Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (seekPosition != null) {
                                // lastPosition is sampled only while a seek is pending.
                                lastPosition = player?.currentPosition ?: 0
                            }
                            // COMPLETE is tracked once per start, when playback reaches 90% of
                            // duration: 54_000 of 60_000 ms gives 90 (without a player or with a
                            // zero duration, as below, the duration is 100). The completed flag is
                            // reset in onStartCommand.
                            if ((
                                            ((player?.currentPosition ?: 0) * 100
                                                / (player?.duration?.takeIf { it != 0L } ?: 100)).toInt() >= 90
                                            ) &&
                                !completed
                            ) {
                                TrackingSync.track(
                                    ActionEvent(
                                        AnalyticsEventType.COMPLETE
                                    )
                                )
                                completed = true
                            }
                            // Without a player, progress is sent as 0 of 100.
                            AudioPlayerDispatcher.dispatchProgress(
                                PlayProgress(
                                    player?.duration ?: 100,
                                    player?.currentPosition ?: 0
                                )
                            )
                        }, { e -> e.printStackTrace() })
        )
    }

    /**
     * Subscriptions are disposed before the player is released, so no command or tick reaches a
     * released player.
     */
    override fun onDestroy() {
        info("AudioPlayerService onDestroy!!")
        helper?.unregister(this)
        helper = null
        disposables.disposeIfActive()
        releasePlayer()
        unregisterReceiver(playbackReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        info("AudioPlayerService onStartCommand $startId!!")

        // A sticky restart delivers a null intent; with nothing loaded there is nothing to play.
        if (intent == null && currentPodcast == null) {
            stopSelf()
            return Service.START_NOT_STICKY
        }

        // Gson returns null for a null string, so a restart without extras keeps the loaded
        // podcast.
        val podcast = gson.fromJson(
            intent?.getStringExtra("PodcastURL"),
            Podcast::class.java
        ) ?: currentPodcast
        if (podcast == null && currentPodcast == null) {
            stopSelf()
            return Service.START_NOT_STICKY
        }

        // Only a podcast differing in both stream URL and item id counts as new
        val newPodcast = podcast?.streamUrl != currentPodcast?.streamUrl &&
            podcast?.itemId != currentPodcast?.itemId
        completed = false
        currentPodcast = podcast
        running = true
        initPlayer(newPodcast)
        createNotificationChannel()
        setupNotification()
        // The queue navigator is set up asynchronously, so it may be attached after
        // startMediaSession below has already run.
        GlobalScope.launch(Dispatchers.IO) {
            setupQueueNavigator()
        }
        startMediaSession()
        // START_STICKY lets the system restart the service with a null intent, and the checks
        // above handle that.
        return START_STICKY
    }
}
