/*
 * Runs ad playback on one player screen. It connects an ad core through a player facade, sets up
 * an ad slot, and feeds the core player events and timing from an ExoPlayer it owns. initialize
 * starts core setup on an IO coroutine while it builds the player. loadAdBreak then waits for that
 * setup before starting the slot, or, if pauseAndSaveState recorded media, reloads that media at
 * its saved position instead. The core drives the player through AdFacadeImpl and registers
 * callbacks that PlayerEventListener and the time-update loop invoke, while slot events toggle
 * adActive and finish the hosting activity when the slot completes.
 */
package app.adplayer

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import ads.events.AdEvent2
import ads.events.AdProvider
import app.config.AdType
import app.playnext.PlayingStateMachine
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.EnumMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import rtl2.whitelabel.ads.trackers.AbstractAdTracker
import tv.zenvotor.smartclientcore.EVENT
import tv.zenvotor.smartclientcore.GlobalConfig
import tv.zenvotor.smartclientcore.PLAYER_EVENT_MAP
import tv.zenvotor.smartclientcore.SmartClientCore
import tv.zenvotor.smartclientcore.Timeouts
import tv.zenvotor.smartclientcore.bridge.EventListener
import tv.zenvotor.smartclientcore.interfaces.AdBreak
import tv.zenvotor.smartclientcore.interfaces.AdEvent
import tv.zenvotor.smartclientcore.interfaces.AdSlotAPIInterface
import tv.zenvotor.smartclientcore.interfaces.ContentSource
import tv.zenvotor.smartclientcore.interfaces.CoreInstanceInterface
import tv.zenvotor.smartclientcore.interfaces.ElementSize
import tv.zenvotor.smartclientcore.interfaces.EnvironmentVars
import tv.zenvotor.smartclientcore.interfaces.FacadeBase
import tv.zenvotor.smartclientcore.interfaces.FriendlyObstruction
import tv.zenvotor.smartclientcore.interfaces.MediaError

object AdPlaybackController : AbstractAdTracker() {

    /**
     * Connected once and then reused by later initializeCore calls; only the slot is set up again
     * each time.
     */
    private var core: CoreInstanceInterface? = null
    /**
     * Null until initializeCore finishes and again after releaseCore; startAdBreakLoad calls
     * finishWithError when it is still null.
     */
    var adSlot: AdSlotAPIInterface? = null
        private set
    private var playerView: StyledPlayerView? = null

    var contentSource: ContentSource? = null
    private var scope: LifecycleCoroutineScope? = null
    private var player: Player? = null
    /**
     * Set together with savedPosition by pauseAndSaveState and cleared by releasePlayer; while it
     * is non-null, loadAdBreak resumes this item rather than starting a break, and savedPosition
     * must then be non-null.
     */
    private var savedMediaItem: MediaItem? = null
    private var savedPosition: Long? = null
    private var timeUpdateJob: Job? = null
    private var initJob: Job? = null
    private var friendlyObstructions: List<FriendlyObstruction> = emptyList()
    /**
     * Holds one callback per event kind, so a second registration for the same event replaces the
     * first.
     */
    private val playerEventCallbacks = EnumMap<PLAYER_EVENT_MAP, (() -> Unit)>(PLAYER_EVENT_MAP::class.java)

    private val playerFacade = AdFacadeImpl()
    private val playerListener = PlayerEventListener()
    /**
     * Keeps the listener objects returned by the slot so releaseCore can detach exactly those.
     */
    private val adEventListeners = HashMap<EVENT, EventListener>()
    /**
     * Set when the ad manifest loads and cleared when the slot completes; it gates play, pause and
     * time-update reporting.
     */
    private var adActive: Boolean = false

    private var enabled: Boolean = true
    override fun getAdType(): AdType = AdType.SC_AD_TYPE
    private var adPosition: AdProvider.AdType = AdProvider.AdType.PRE_ROLL

    /**
     * launchWhenStarted holds the body until the lifecycle reaches STARTED, and the scope is
     * stored for waitForPlayerReady and PlayerEventListener.
     */
    private fun startAdBreakLoad(
        scope: LifecycleCoroutineScope,
        ab: AdBreak,
        vars: EnvironmentVars = EnvironmentVars()
    ) =
        scope.launchWhenStarted {
            this@AdPlaybackController.scope = scope
            // Core setup runs concurrently on IO, so without this join adSlot could still be null
            // and the break would end through finishWithError.
            initJob?.join()
            Log.v("SmartClientCore", "loadAdBreak(${ab.tag!!})")
            adSlot?.let {
                it.initAdSlot(ab, vars)
                it.startAdSlot()
            } ?: finishWithError()
        }

    /**
     * Sets the item at the start position, then suspends until the player is ready or about 2
     * seconds pass; throws if no player exists.
     */
    private suspend fun loadMedia(item: MediaItem, playWhenReady: Boolean, startPosition: Long) {
        Log.v("SmartClientCore", "loadMedia($item, $playWhenReady, $startPosition)")
        player?.let {
            it.setMediaItem(item, startPosition)
            it.playWhenReady = playWhenReady
            waitForPlayerReady()
        } ?: throw IllegalStateException("Player needs to be initialized to be able to load any media.")
    }

    /**
     * Only these two slot events change state; every other event is ignored.
     */
    private fun onAdEvent(adEvent: AdEvent) {
        Log.v("SC_REPO", "onAdEvent(${adEvent.type})")
        when (adEvent.type) {
            EVENT.ON_AD_MANIFEST_LOADED -> {
                adActive = true
                sendPlayingStateEvent(AdEvent2.START_PLAYING)
            }
            EVENT.ON_AD_SLOT_COMPLETE -> {
                adActive = false
                sendPlayingStateEvent(AdEvent2.END_PLAYING)
                finishActivity()
            }
            else -> {}
        }
    }

    private fun removeAllAdEventListeners() {
        adEventListeners.forEach { (event, listener) ->
            adSlot?.removeEventListener(event, listener)
        }
    }

    /**
     * Stops the slot if one exists. With no slot, the thrown exception is caught and logged, and
     * adSlot is nulled in finally either way.
     */
    private fun releaseCore() {
        Log.v("SmartClientCore", "releaseCore()")
        removeAllAdEventListeners()
        cancelTimeUpdate()
        try {
            adSlot?.let {
                adSlot?.stopAdSlot()
            } ?: throw IllegalStateException("Core needs to be initialized to be able to release it.")
        } catch (e: IllegalStateException) {
            Log.e("", "ZenvoTor Caught Exception")
        } finally {
            adSlot = null
        }
    }

    /**
     * Clearing the saved item and position makes the next loadAdBreak start a fresh break instead
     * of resuming media.
     */
    private fun releasePlayer() {
        Log.v("SmartClientCore", "releasePlayer()")
        try {
            player?.let {
                it.removeListener(playerListener)
                it.release()
            } ?: throw IllegalStateException("Player needs to be initialized to be able to release it.")
        } catch (e: IllegalStateException) {
            Log.e("ZenvoTor", "ZenvoTor caught IllegalStateException")
        } finally {
            player = null
            playerView = null
            savedMediaItem = null
            savedPosition = null
        }
    }

    /**
     * Uses a plain launch, not launchWhenStarted, so the saved media loads and autoplays at once.
     */
    private fun loadMediaDeferred(
        scope: LifecycleCoroutineScope,
        item: MediaItem,
        startPosition: Long
    ) =
        scope.let {
            this@AdPlaybackController.scope = it
            it.launch {
                loadMedia(item, true, startPosition)
            }
        }

    private fun cancelTimeUpdate() = timeUpdateJob?.cancel()

    /**
     * The listener is added inside withTimeout, and because addListener returns at once, that
     * block ends quickly; the deferred completes later, when the player reports STATE_READY. If no
     * scope has been stored, this returns without waiting.
     */
    private suspend fun waitForPlayerReady() {
        val deferred = CompletableDeferred<Boolean>()

        val job = scope?.launch {
            try {
                withTimeout(2000) {
                    player?.addListener(object : Player.EventListener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            if (playbackState == Player.STATE_READY) {
                                player?.removeListener(this)
                                deferred.complete(true)
                            }
                        }
                    })
                }
            } catch (e: Throwable) {
                deferred.complete(true)
            }
        } ?: return

        // Caps the wait at 2000 ms: if the player is ready after 500 ms this returns then,
        // otherwise it returns after 2000 ms and the null result is ignored.
        withTimeoutOrNull(2000) { deferred.await() }

        job.cancel()
    }

    /**
     * Does nothing when no callback is registered for that event.
     */
    private fun runEventCallback(map: PLAYER_EVENT_MAP) =
        playerEventCallbacks[map]?.invoke()

    /**
     * Subscribes to every EVENT value, all routed to onAdEvent; adSlot must already be set, which
     * is why this runs right after setup.
     */
    private fun registerAdEventListeners() =
        adEventListeners.putAll(EVENT.values().associateWith { ev ->
            adSlot!!.addEventListener(ev) { onAdEvent(it) }
        })

    private suspend fun initializeCore() {
        Log.v("SmartClientCore", "initializeCore()")
        val cii = core ?: SmartClientCore.connect(playerFacade)
        core = cii
        // Backend use is disabled, and the core gets explicit timeout values for wrappers,
        // redirects, media and the VPAID phases.
        adSlot = cii.setup(
            GlobalConfig(
                disableBackend = true,
                timeouts = Timeouts(
                    maxWrap = 3,
                    maxRedirect = 6,
                    maxMedia = 15,
                    retryDelay = 30,
                    vpaidLoad = 3,
                    vpaidStart = 6,
                    vpaidStop = 3
                ),
            )
        )
        registerAdEventListeners()
    }

    /**
     * Refuses a second initialization until releasePlayer has nulled the player; binding the
     * player to the view is what makes its output visible.
     */
    private fun initializePlayer(playerView: StyledPlayerView) {
        Log.v("SmartClientCore", "initializePlayer()")
        if (player != null) {
            throw IllegalStateException("Player needs to be released to be able to initialize it again")
        }
        player = SimpleExoPlayer.Builder(playerView.context).build().apply {
            addListener(playerListener)
            prepare()
        }
        playerView.player = player
        this@AdPlaybackController.playerView = playerView
    }

    /**
     * Cancels any earlier loop first so only one runs; while playing it fires TIME_UPDATE every
     * 200 ms, about five times per second.
     */
    private fun launchTimeUpdateJob(scope: LifecycleCoroutineScope) {
        Log.v("SmartClientCore", "launchTimeUpdateJob()")
        cancelTimeUpdate()
        timeUpdateJob = scope.launchWhenStarted {
            while (isActive) {
                if (player?.isPlaying == true) {
                    runEventCallback(PLAYER_EVENT_MAP.TIME_UPDATE)
                }
                delay(200)
            }
        }
    }

    private fun finishActivity() = (playerView?.context as Activity).finish()

    /**
     * Marks PlayingStateMachine.contentReady before closing the activity.
     */
    private fun finishWithError() {
        PlayingStateMachine.contentReady = true
        (playerView?.context as Activity).finish()
    }

    /**
     * Records the current item and position so the next loadAdBreak resumes this media.
     */
    fun pauseAndSaveState() {
        player?.pause()
        savedMediaItem = player?.currentMediaItem
        savedPosition = player?.currentPosition
    }

    /**
     * The core goes first, which detaches its listeners and stops the slot, then the player, then
     * the stored scope is cancelled.
     */
    fun release() {
        Log.v("SmartClientCore", "release()")
        releaseCore()
        releasePlayer()
        scope?.cancel()
        scope = null
    }

    /**
     * Any Throwable raised while starting the load is rethrown as IllegalStateException.
     */
    fun loadAdBreak(scope: LifecycleCoroutineScope, contentSource: ContentSource, adBreak: AdBreak) {
        savedMediaItem?.let {
            loadMediaDeferred(scope, it, savedPosition!!)
        } ?: run {
            this@AdPlaybackController.contentSource = contentSource
            try {
                startAdBreakLoad(scope, adBreak)
            } catch (t: Throwable) {
                throw IllegalStateException("Failed to loadAdBreak()")
            }
        }
    }

    fun initialize(playerView: StyledPlayerView, friendlyObstruction: List<FriendlyObstruction>) {
        this.friendlyObstructions = friendlyObstruction
        // Launch all init logic at the same time
        initJob = CoroutineScope(Dispatchers.IO).launch { initializeCore()
         }
        initializePlayer(playerView)
    }

    /**
     * Turns ExoPlayer callbacks into the PLAYER_EVENT_MAP callbacks the core registered.
     */
    private class PlayerEventListener : Player.EventListener {

        /**
         * scope must already be stored by a load call before an ad starts playing; outside an ad,
         * this only makes sure the loop is stopped.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (adActive) {
                if (isPlaying) {
                    launchTimeUpdateJob(scope!!)
                    runEventCallback(PLAYER_EVENT_MAP.PLAYER_PLAY)
                } else {
                    cancelTimeUpdate()
                    runEventCallback(PLAYER_EVENT_MAP.PLAYER_PAUSE)
                }
            } else {
                cancelTimeUpdate()
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> runEventCallback(PLAYER_EVENT_MAP.LOADED_DATA)
                Player.STATE_ENDED -> runEventCallback(PLAYER_EVENT_MAP.ENDED)
            }
        }
    }

    /**
     * Answers the core's queries from the shared player, view and content fields, and turns its
     * commands into player calls.
     */
    private class AdFacadeImpl : FacadeBase() {

        override fun addEventListener(event: PLAYER_EVENT_MAP, callback: () -> Unit) {
            playerEventCallbacks[event] = callback
        }

        override fun getCurrentContentSource(): ContentSource {
            // Falls back to a default source when none has been set.
            return contentSource ?: ContentSource("", 0.0)
        }

        /**
         * Converts milliseconds to seconds, for example 12500 ms becomes 12.5; with no player it
         * reports 0.0.
         */
        override fun getCurrentTime(): Double = (player?.currentPosition?.div(1000.0)) ?: 0.0

        override fun getDuration(): Double = (player?.duration?.div(1000.0)) ?: 0.0

        override fun getEnvironmentVars(adBreakType: String): EnvironmentVars = EnvironmentVars()

        override fun getError(): MediaError = MediaError(0, "")

        override fun getFriendlyObstructions(): Array<FriendlyObstruction> =
            friendlyObstructions.toTypedArray()

        /**
         * Throws once releasePlayer has nulled the view.
         */
        override fun getPlayerElement(): View = playerView!!

        override fun getPlayerSize(): ElementSize {
            val bounds = Rect(0, 0, playerView!!.width, playerView!!.height)
            return ElementSize(bounds, "")
        }

        override fun getViewportSize(): ElementSize {
            val rootView = playerView!!.rootView
            val bounds = Rect(0, 0, rootView.width, rootView.height)
            return ElementSize(bounds, "")
        }

        override fun getVolume(): Double = 1.0

        override fun handshakeVersion(apiFacade: String): String = "3.1"

        override fun isMuted(): Boolean = false

        /**
         * False when there is no player, since the null check does not equal false.
         */
        override fun isPaused(): Boolean = player?.isPlaying == false

        /**
         * Starts from position 0 and reports success whenever loadMedia returns; bestGuess is not
         * used.
         */
        override suspend fun load(manifestUrl: String, play: Boolean, bestGuess: Boolean): Boolean {
            val mediaItem = MediaItem.fromUri(manifestUrl)
            loadMedia(mediaItem, play, 0)
            return true
        }

        /**
         * Stores the current playback time in the content source before the ad takes over.
         */
        override suspend fun lockContent(): ContentSource? {
            contentSource = contentSource?.copy(currentTime = getCurrentTime())
            return contentSource
        }

        override fun mute() {}

        override fun pause() {
            player?.pause()
        }

        override fun play() {
            player?.play()
        }

        override suspend fun releaseContent(): Boolean {
            return true
        }

        override fun removeEventListener(event: PLAYER_EVENT_MAP, callback: () -> Unit) {
            // Drops whatever callback is registered for the event, whichever callback is passed.
            playerEventCallbacks.remove(event)
        }

        override fun seek(time: Double) {
            // Converts seconds to milliseconds, for example 2.5 becomes 2500.
            player?.seekTo((1000 * time).toLong())
        }

        override fun setVolume(value: Double) {}

        override fun unmute() {}
    }
}
