/*
 * Wraps an ExoPlayer instance behind BasePlayer2. It builds the player lazily and feeds it a
 * playlist of URIs as one media source, or as a concatenated source when there are several.
 * setPlaylist, start and play all run initPlayer and then prepareSources. pause and release save
 * the play-when-ready flag and the current window and position, so a later start seeks back to
 * them. The listener attached to each new player pushes events into the subjects inherited from
 * BasePlayer2. After a behind-live-window error it drops the saved position and rebuilds the
 * sources.
 */
package app.player

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import rtl2.whitelabel.media.player.BasePlayer2
import rtl2.whitelabel.media.player.PlayerState
import rtl2.whitelabel.media.player.TrackType
import app.util.getAppController
import app.util.log.AppLog
import app.util.log.AppUtils

open class ExoMediaPlayer(private val playerView: PlayerView?) : BasePlayer2() {
    /**
     * The playlist stored by setPlaylist; while it is null, prepareSources returns at once unless
     * a subclass overrides getUris.
     */
    private var uris: ArrayList<Uri>? = null
    private var player: ExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Track groups from the last onTracksChanged, so unsupported-track checks run once per new
     * set; reset to null whenever a new player is built.
     */
    private var lastTrackGroups: TrackGroupArray? = null
    /**
     * Window and content position saved by savePosition and used by prepareSources to seek;
     * C.INDEX_UNSET here means no start position is saved.
     */
    private var currentWindowIndex = 0
    private var currentPosition: Long = 0
    /**
     * Kept across player rebuilds: copied from the old player on pause and release, and applied to
     * each new player in initPlayer.
     */
    private var playWhenReady = true


    /**
     * After this, the next prepareSources skips the seek and lets setMediaSource reset the
     * position to the default.
     */
    private fun resetPosition(){
        currentWindowIndex = C.INDEX_UNSET
        currentPosition = C.TIME_UNSET
    }
    private fun createListener(): PlayerListener {
        return object : PlayerListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                var errorString: String? = null
                if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                    val cause = error.rendererException
                    if (cause is MediaCodecRenderer.DecoderInitializationException) {
                        errorString = PlaybackErrors.describeDecoderError(cause)
                    }
                }
                if (errorString != null) {
                   AppUtils.showToast(errorString)
                }
                // readySubject gets true on any error, before recovery; prepareSources sets it
                // back to false.
                readySubject.onNext(true)
                // A stream behind the live window cannot resume at its old point, so the position
                // is dropped and the sources are rebuilt; initPlayer keeps the existing player if
                // there is one. Other errors save the position for a later start.
                if (PlaybackErrors.isBehindLiveWindow(error)) {
                    resetPosition()
                    initPlayer()
                    prepareSources()
                } else {
                    savePosition()
                    updatePlayingState()
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                AppLog.verbose("PlayingStateMachine playerState changed: $playWhenReady playState: $playbackState")
                playingStateSubject.onNext(PlayerStateMapper.mapState(playbackState))

                updatePlayingState()

            }

            override fun onPositionDiscontinuity(reason: Int) {
                // The position is saved only while readySubject holds true; otherwise a seek
                // reports the content position directly, or C.TIME_UNSET without a player.
                val ready = readySubject.value == true
                if (ready) {
                    savePosition()
                }
                if (!ready && reason == Player.DISCONTINUITY_REASON_SEEK) {
                    positionSubject.onNext(exoPlayer?.contentPosition?:C.TIME_UNSET)
                }
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                updatePlayingState()
                bufferingSubject.onNext(true)

                // Compares by reference: the same array instance means the tracks have not
                // changed, so unsupported video or audio is reported once per new set.
                if (trackGroups !== lastTrackGroups) {


                    val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
                    mappedTrackInfo?.let {
                        if (it.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                            unsupportedSubject.onNext(TrackType.VIDEO)
                        }
                        if (it.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                            unsupportedSubject.onNext(TrackType.AUDIO)
                        }
                    }
                    lastTrackGroups = trackGroups
                }
            }
        }
    }

    private fun initPlayer() {
        AppLog.debug("ExoMediaPlayer: Init player needed: ${player == null}")
        // Returns without doing anything when a player exists, so repeated start calls reuse it.
        if (player == null) {
            val trackSelectionFactory =
                AdaptiveTrackSelection.Factory()
            trackSelector = DefaultTrackSelector(getAppController(), trackSelectionFactory)
            lastTrackGroups = null
            trackSelector = DefaultTrackSelector(getAppController())
            // Uses the view's context when there is a view and falls back to the app controller
            // otherwise.
            player = SimpleExoPlayer.Builder(playerView?.context ?: getAppController()).setTrackSelector(trackSelector!!).build()
            player?.addListener(createListener())
            playerView?.player = player
            player?.playWhenReady = playWhenReady
        }
    }

    private fun prepareSources() {
        val uris = this.getUris() ?: return
        // Example: if pause saved window 1 at 30000 ms, the player seeks there and setMediaSource
        // is told not to reset the position; after resetPosition no seek happens and the position
        // resets.
        val haveStartPosition = currentWindowIndex != C.INDEX_UNSET
        AppLog.debug("ExoMediaPlayer: Init media sources: $haveStartPosition")
        if(haveStartPosition) {
            player?.seekTo(currentWindowIndex, currentPosition)
        }
        val mediaSources = ArrayList<MediaSource>()
        // A new data source factory is built on every prepare and kept in the field for
        // createMediaSource2.
        dataSourceFactory = MediaSourceFactory.createDataSourceFactory()

        for (uri in uris) {
            mediaSources.add(MediaSourceFactory.createMediaSource2(uri, dataSourceFactory!!))
        }

        // A single URI plays as it is; two or more are chained so playback runs through them in
        // list order.
        val mediaSource = if (mediaSources.size == 1) mediaSources[0] else ConcatenatingMediaSource(
            *mediaSources.toTypedArray()
        )

        player?.setMediaSource(mediaSource, !haveStartPosition)
        player?.prepare()
        // Marks the player as not ready until an error or a later update changes it.
        readySubject.onNext(false)
        updatePlayingState()
    }

    private fun releasePlayer() {
        // Saves playWhenReady and the position before release so a later start resumes there;
        // clearing the fields lets initPlayer build a fresh player.
        player?.run {
            this@ExoMediaPlayer.playWhenReady = playWhenReady
            savePosition()
            release()
        }
        player = null
        trackSelector = null
    }

    private fun updatePlayingState() {

        val ready = readySubject.value == true
        // Seeking is true whenever readySubject holds true; otherwise it is true only when the
        // player is paused or has ended, and false when there is no player.
        val seeking = if (ready) true else exoPlayer?.let {
            when {
                !it.playWhenReady -> true
                it.playbackState == Player.STATE_ENDED -> true
            else -> false
            }
        } ?: false
        seekingSubject.onNext(seeking)
    }

    private fun savePosition() {
        player?.run {
            this@ExoMediaPlayer.currentWindowIndex = currentWindowIndex
            // Clamped so a negative content position is stored as 0 ms.
            this@ExoMediaPlayer.currentPosition = Math.max(0L, contentPosition)
        }
    }


    /**
     * Takes a snapshot of the live player; with no player, every field keeps PlayerState's
     * defaults.
     */
    override fun getPlayerState() = PlayerState().apply {
        player?.let {
            duration = it.duration
            currentPosition = it.currentPosition
            playWhenReady = it.playWhenReady
            playingState = PlayerStateMapper.mapState(it.playbackState)
        }
    }


    protected val exoPlayer: ExoPlayer?
        get() = player

    /**
     * Open so that a subclass can supply the URIs instead of relying on setPlaylist.
     */
    open fun getUris(): ArrayList<Uri>? = uris


    /**
     * Draws extra ad markers on the view's time bar; does nothing when there is no view.
     */
    override fun selectTracks(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?) {
        // A first marker of -1 clears the extra ad markers.
        if (adGroupTimesMs?.firstOrNull() == -1L) {
            playerView?.setExtraAdGroupMarkers(null,null)
        }else{
            playerView?.setExtraAdGroupMarkers(adGroupTimesMs, playedAdGroups)
        }
    }

    /**
     * Builds the player if needed, then always prepares the sources again, so each call reloads
     * the playlist from the saved position.
     */
    override fun start() {
        AppLog.debug("ExoMediaPlayer init")
        initPlayer()
        prepareSources()
        PlayerStateMapper.setSessionFlag(false)
    }

    /**
     * A null playlist is stored but starts nothing; a non-null one, even an empty one, clears the
     * saved position and starts from the beginning.
     */
    override fun setPlaylist(playlist: ArrayList<Uri>?) {
        uris = playlist
        AppLog.debug("ExoMediaPlayer Value set: ${playlist?.size?:0}")
        uris?.let {
            resetPosition()
            start()
        }

    }

    /**
     * stop(false) halts playback without resetting the player; play then runs start, which seeks
     * back to the position saved here.
     */
    override fun pause() {
        AppLog.debug("ExoMediaPlayer pause")
        player?.apply {
            this@ExoMediaPlayer.playWhenReady = playWhenReady
            savePosition()
            stop(false)

        }
    }

    /**
     * Same as start, so resuming after pause prepares the sources again and seeks to the saved
     * position.
     */
    override fun play() {
        AppLog.debug("ExoMediaPlayer play")
        start()
    }

    override fun release() {
        AppLog.debug("ExoMediaPlayer release")
        releasePlayer()
    }

    companion object
}
