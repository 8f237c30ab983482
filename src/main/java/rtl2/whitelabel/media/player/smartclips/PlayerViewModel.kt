/*
 * Connects a player view to the shared AdPlaybackController and exposes ad status, playing state
 * and commercial break progress as LiveData. initialize must run first, because the polling
 * coroutine started at construction only reads the ad slot once a player has been stored.
 * Playback, click-through and pause calls go through the controller's current ad slot. The
 * instance observes the process lifecycle, and onCleared stops polling, unregisters it and
 * releases the controller.
 */
package rtl2.whitelabel.media.player.smartclips

import app.adplayer.AdPlaybackController
import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.zenvotor.smartclientcore.interfaces.AdBreak
import tv.zenvotor.smartclientcore.interfaces.ContentSource
import tv.zenvotor.smartclientcore.interfaces.FriendlyObstruction

class PlayerViewModel : ViewModel(), DefaultLifecycleObserver {

    private var statusMessage = MutableLiveData("")
    private val status: LiveData<String> = statusMessage

    private var playingFlag = MutableLiveData(false)
    private val playingState: LiveData<Boolean> = playingFlag

    private val progress = MutableLiveData<Map<String, Long>>()

    private var playerData = MutableLiveData<Player?>()

    private val pendingEvents = MutableLiveData<Any?>()

    // Polls the ad slot every 500 ms and publishes the commercial break progress while the player is playing
    private val coroutineJob = CoroutineScope(Dispatchers.Main).launch {
        while(isActive) {
            // isPlaying() is null until initialize stores a player, so polling stays idle until
            // then.
            if (isPlaying() == true) {
                // await suspends the loop until the slot answers, and a missing ad slot yields
                // null, so nothing is published that round.
                val adSlot = AdPlaybackController.adSlot?.getAdSlot()?.await()
                val duration  = adSlot?.totalCommercialsDuration
                val position = adSlot?.totalCommercialsCurrentTime
                // Both values must be present: a slot reporting only a duration leaves the last
                // progress map unchanged. Readers must look up the keys "currentPosition" and
                // "duration".
                if (duration != null && position != null) {
                    setProgress(mapOf("currentPosition" to position.toLong(), "duration" to duration.toLong()))
                }
            }
            delay(500)
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        coroutineJob.start()
    }

    fun initialize(playerView: StyledPlayerView, friendlyObstruction: List<FriendlyObstruction>) {
        Log.v("SmartClientCore", "initialize()")
        try {
            // An IllegalStateException here is reported through the status message instead of
            // being thrown to the caller.
            AdPlaybackController.initialize(playerView, friendlyObstruction);
        }catch (e: IllegalStateException){
            Log.e("ZenvoTor", "PlayerViewModel caught IllegalStateException on Repository.initialize()")
            statusMessage.value = "PlayerViewModel -> IllegalStateException"
        }
        // This runs even when the controller failed to initialize, so polling can begin anyway.
        playerData.value = playerView.player
    }

    fun getPlayingLiveData(): LiveData<Boolean> {
        return playingState
    }

    fun getStatusMessage(): LiveData<String> {
        return status
    }

    fun getProgressLiveData(): MutableLiveData<Map<String, Long>> {
        return progress
    }

    private fun isPlaying() = getPlayer()?.isPlaying

    private fun getPlayer() = playerData.value

    private fun setProgress(value: Map<String, Long>) {
        progress.value = value
    }

    /**
     * The inner return leaves the function with the awaited URL; with no ad slot the let is
     * skipped and null is returned.
     */
    suspend fun getClickThroughUrl(): URL? {
        return AdPlaybackController.adSlot?.let {
            val url: URL? = it.clickThrough(true)?.await()
            return url
        }
    }

    /**
     * The ad is paused before the handler runs, so the dialog opens over a stopped ad; without an
     * ad or a click-through nothing happens.
     */
    suspend fun handleClickThrough(openClickThroughDialogHandler: () -> Unit) {
        val ad = AdPlaybackController.adSlot?.getAd()?.await()
        if (ad != null) {
            if (ad.hasClickThrough) {
                AdPlaybackController.adSlot?.pauseAd()
                openClickThroughDialogHandler()
            }
        }
    }

    fun startOrResumePlayback(
        scope: LifecycleCoroutineScope,
        contentSource: ContentSource,
        adBreak: AdBreak){
        // Clears any earlier error so a failed previous attempt is not still shown after a
        // successful retry.
        statusMessage.value = ""
        try {
            AdPlaybackController.loadAdBreak(
                scope, contentSource, adBreak)
        } catch (e: Throwable) {
            statusMessage.value = "startOrResumePlaback " + e.localizedMessage
        }
    }

    fun resumeAd() {
        AdPlaybackController.adSlot?.resumeAd()
    }

    fun stopAd() {
        AdPlaybackController.pauseAndSaveState()
    }

    override fun onCleared() {
        // Polling stops before the controller is released, so the loop does not query it
        // afterwards.
        coroutineJob.cancel()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        AdPlaybackController.release()
        super.onCleared()
    }
}
