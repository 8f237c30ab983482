/*
 * Recycler item that plays a tutorial video in an ExoPlayer view. A player is built when the
 * holder's view is attached, then prepared with the item's media source and started. On detach it
 * is stopped, released and dropped, so a holder keeps at most one live player. A Boolean update
 * payload replays attach or detach, which starts or stops playback without rebinding.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.PlayerBinding
import app.util.hide
import app.util.show
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class VideoItem(data: Data) : RecyclerItem(data) {

    /**
     * Built from the class name plus the index, e.g. index 2 gives "app.tutorial.VideoItem2".
     * Items with the same index share an id.
     */
    private var holderId: String = VideoItem::class.java.name + data.index

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): PlayerBinding {
        return PlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as PlayerBinding)
    }

    fun createViewHolder(binding: PlayerBinding): BaseViewHolder {
        return VideoViewHolder(binding)
    }

    /**
     * mediaSource may be null; the player is then attached to the view but never prepared.
     */
    data class Data(val mediaSource: MediaSource?, val index: Int)

    inner class VideoViewHolder(binding: PlayerBinding) : BaseViewHolder(binding) {
        /**
         * Null until obtainPlayer first runs, and null again after detach releases it.
         */
        private var player: SimpleExoPlayer? = null

        private val playerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // The progress view appears only if buffering lasts 300 ms. On idle or ready
                    // the pending show is cancelled and the view hidden.
                    Player.STATE_BUFFERING -> binding.progress?.postDelayed(showProgressRunnable, 300)
                    Player.STATE_ENDED -> {
                        // Stops playback at the end without touching the progress view.
                        obtainPlayer()?.playWhenReady = false
                    }
                    else -> {
                        binding.progress?.removeCallbacks(showProgressRunnable)
                        binding.progress?.hide()
                    }
                }
            }
        }

        val showProgressRunnable = Runnable {
            binding.progress?.show()
        }

        /**
         * Builds the player on first call and returns the same instance until detach clears it.
         */
        private fun obtainPlayer(): SimpleExoPlayer? {
            if (player == null) {
                player = SimpleExoPlayer.Builder(context).build()
            }
            return player
        }

        override fun bindData(data: Any) {
            bindVideoData(data as Data)
        }

        fun bindVideoData(data: Data) {

        }

        /**
         * The view is given the player before it is prepared, and both obtainPlayer calls return
         * the same instance.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            (this@VideoViewHolder.binding as PlayerBinding).player.player = obtainPlayer()
            // The listener and playWhenReady are set before prepare. A null data or null source
            // skips prepare.
            obtainPlayer()?.let {
                it.addListener(playerListener)
                it.playWhenReady = true
                (data as Data?)?.mediaSource?.let { source -> it.prepare(source) }
            }
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            // The listener is removed first, so no state callbacks reach this holder once the
            // player is gone.
            player?.let { it.removeListener(playerListener) }
            player?.let {
                it.playWhenReady = false
                // stop(true) also resets the player. It is then released and the reference cleared
                // so the next attach builds a fresh player.
                it.stop(true)
                it.release()
                player = null
            }
        }

        override fun update(payload: Any) {
            super.update(payload)
            // true acts as an attach and false as a detach. Any other payload only reaches the
            // base update.
            if (payload is Boolean) {
                if (payload) {
                    onViewAttachedToWindow()
                } else {
                    onViewDetachedFromWindow()
                }
            }
        }
    }

    /**
     * Returns the index-based id set at construction.
     */
    override fun getViewHolderId(): String {
        return holderId
    }
}
