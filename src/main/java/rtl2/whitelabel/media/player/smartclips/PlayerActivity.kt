/*
 * Plays a fixed sample video with an ad break in full screen, and hands playback, ad control and
 * click handling to PlayerViewModel. onCreate binds the views and registers the seek bar and info
 * text as friendly obstructions. It also observes the status and playing LiveData, and either one
 * can close the activity. onResume builds a fresh ad break and starts or resumes playback, and
 * onPause stops the ad. Tapping the video can show a dialog that opens the click-through URL,
 * resumes the ad or leaves. Shared state lives in PlayingStateMachine flags and in fields of
 * VideoPlayerFragment.factory.
 */
package rtl2.whitelabel.media.player.smartclips

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.iab.omid.library.smartcliptv.adsession.FriendlyObstructionPurpose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adplayer.EndVideoConfirmDialog
import app.playnext.PlayingStateMachine
import app.playnext.VideoPlayerFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.util.screenSize
import ads.zenvotor.ZenvotorAdUrlBuilder
import rtl2.whitelabel.ads.trackers.AdTargeting
import rtl2.whitelabel.core.SCAdConfig
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.utils.enterFullScreen
import rtl2.whitelabel.utils.exitFullScreen
import rtl2.whitelabel.utils.hash
import tv.zenvotor.smartclientcore.interfaces.AdBreak
import tv.zenvotor.smartclientcore.interfaces.ContentSource
import tv.zenvotor.smartclientcore.interfaces.FriendlyObstruction

class PlayerActivity : AppCompatActivity() {
    private var playerView: StyledPlayerView? = null
    private var seekBar: SeekBar? = null
    private val viewModel: PlayerViewModel by viewModels()
    private var infoText: TextView? = null

    /**
     * Created on the first buildAdBreak call and kept for the activity's lifetime.
     */
    private val adConfig: AdTargeting by lazy { SCAdConfig() }

    private fun setFullScreen(enable: Boolean = true) {
        if (enable) {
            enterFullScreen()
        } else {
            exitFullScreen()
        }
    }

    /**
     * Sets the shared adsEnabled flag before the default back handling closes the activity;
     * exitPlayer also leaves through here.
     */
    override fun onBackPressed() {
        PlayingStateMachine.adsEnabled = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        val root = LayoutInflater.from(this@PlayerActivity).inflate(LayoutIds.activityPlayer, null)
        setContentView(root)

        playerView = root.findViewById(ResourceIds.playerView)
        seekBar = root.findViewById(ResourceIds.seekBar)
        infoText = root.findViewById(ResourceIds.infoText)

        // The non-null assertions mean the layout must contain all three views. Registering the
        // seek bar and info text as friendly obstructions marks these overlays as part of the
        // player controls for ad viewability measurement.
        viewModel.initialize(
            playerView!!,
            listOf(
                FriendlyObstruction(seekBar!!, FriendlyObstructionPurpose.VIDEO_CONTROLS),
                FriendlyObstruction(infoText!!, FriendlyObstructionPurpose.OTHER)
            )
        )
        viewModel.getStatusMessage().observe(this@PlayerActivity) { status ->
            Log.e("", "error: $status")
            // A non-empty status marks content as ready in the shared state machine and then
            // closes the player.
            if (status != "") {
                PlayingStateMachine.contentReady = true
                finish()
            }
        }
        viewModel.getPlayingLiveData().observe(this@PlayerActivity) {
            // The LiveData value may be null, so only an explicit true closes the activity.
            if (it == true) {
                finish()
            }
        }
    }

    override fun onPause() {
        viewModel.stopAd()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        setFullScreen()
        // Runs on every resume, so each return to the screen builds a new AdBreak, which can renew
        // the hashed user id.
        viewModel.startOrResumePlayback(lifecycleScope, sampleSource, buildAdBreak())
    }

    override fun onStart() {
        super.onStart()
        // Missing keys default to 0. For example, duration 30000 and currentPosition 12000 put the
        // thumb at 40% of the bar.
        viewModel.getProgressLiveData().observe(this) {
            val currentPosition = it["currentPosition"] ?: 0L
            val duration = it["duration"] ?: 0L
            seekBar?.max = duration.toInt()
            seekBar?.progress = currentPosition.toInt()
        }
        // The view model decides whether a click-through applies, and the lambda builds the dialog
        // with three actions: open the URL, resume the ad, or exit.
        playerView?.videoSurfaceView?.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.handleClickThrough {
                    EndVideoConfirmDialog(
                        ::launchClickThrough,
                        { restartPlayer() },
                        { exitPlayer() }
                    )
                        .show(supportFragmentManager, "clickthrough")
                }
            }
        }
    }

    /**
     * Suspends because it is passed as a suspend function reference to the dialog. The URL is
     * taken from the view model at the moment of the click, not when the dialog is built.
     */
    private suspend fun launchClickThrough() {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(viewModel.getClickThroughUrl().toString())
        ).let { startActivity(it) }
    }


    /**
     * Re-applies full screen before resuming the ad that was paused for the dialog.
     */
    private fun restartPlayer() {
        setFullScreen()
        viewModel.resumeAd()
    }

    private fun exitPlayer() {
        PlayingStateMachine.adsEnabled = true
        onBackPressed()
    }

    /**
     * Reads the ad duration, position and start indexes from the shared factory. adPosition must
     * be non-null, or the assertion throws.
     */
    fun buildAdBreak(): AdBreak {
        val adTagGenerator = VideoPlayerFragment.factory
        val totalAdDuration = adTagGenerator.adDurationSeconds
        val adType = adTagGenerator.adPosition
        val size: Size = screenSize
        val urlBuilder = ZenvotorAdUrlBuilder()
        // Renew the hashed user id whenever the ad start index has changed
        if (adTagGenerator.adStartIndex != adTagGenerator.lastAdStartIndex) {
            // Mixing elapsed realtime into the hash input gives a different hashed id on each
            // renewal, even for the same user or device.
            val userId = if (UserRepository.isUserLoggedIn()) UserRepository.getUserId() else DeviceUtils.secureId
            adTagGenerator.hashedUserId = hash("${SystemClock.elapsedRealtime()}$userId")
            // Storing the index makes later builds with the same start index reuse the existing
            // hashed id.
            adTagGenerator.lastAdStartIndex = adTagGenerator.adStartIndex
        }
        return AdBreak(
            urlBuilder.buildZenvotorUrl(
                adConfig,
                size.width,
                size.height,
                totalAdDuration,
                adType!!,
                adTagGenerator.hashedUserId
            ),
        )
    }

    companion object {
        private val sampleSource = ContentSource(
            "https://storage.googleapis.com/exoplayer-test-media-0/BigBuckBunny_320x180.mp4",
            0.0
        )
    }
}
