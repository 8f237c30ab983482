/*
 * Shows a podcast as a list row with title, cover, a play button and a progress bar, kept in step
 * with AudioPlayerDispatcher. bindData sets the static content and click handlers; later changes
 * arrive through update payloads without a full rebind. Collapsed or expanded state lives in
 * AudioPlayerDispatcher and is read on every redraw. onPlayPause and onLayoutChange let the owner
 * run playback and respond after the row changes size.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.audio.playback.PanelState
import app.audio.playback.PlayProgress
import app.audio.playback.PlaybackState
import app.databinding.AudioPlayerItemBinding
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast
import rtl2.whitelabel.media.audio.AudioPlayerDispatcher

/**
 * The podcast player bar in the middle page of AudioPlayerView. It is updated through payloads:
 * a Boolean for playing (expanded) or paused (collapsed), a PlayProgress, or a PlaybackState.
 */
class AudioPlayerItem(
    val podcast: Podcast,
    private val onPlayPause: () -> Unit,
    private val onLayoutChange: () -> Unit
) : RecyclerItem(podcast) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        AudioPlayerItemBinding.inflate(inflater, parent, false)

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder =
        ViewHolder(binding as AudioPlayerItemBinding)

    private inner class ViewHolder(override val binding: AudioPlayerItemBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            // A null title falls back to the description. A null imageUrl starts no image load.
            val podcast = data as Podcast
            binding.title.text = podcast.title ?: podcast.description
            podcast.imageUrl?.let { Glide.with(binding.image).load(it).into(binding.image) }
            // A collapsed bar shows only the button: a tap expands it. Expanded, the button plays
            // or pauses and a tap on the details folds the bar again.
            binding.playPause.setOnClickListener {
                if (AudioPlayerDispatcher.isCollapsed) setPanel(PanelState.EXPANDED) else onPlayPause()
            }
            binding.details.setOnClickListener { setPanel(PanelState.COLLAPSED) }
            // The icon starts from the dispatcher's current state, so a row bound during playback
            // shows pause.
            showPlaying(AudioPlayerDispatcher.isPlaying)
        }

        override fun update(payload: Any) {
            when (payload) {
                is Boolean -> {
                    showPlaying(payload)
                    // A playing change can show or hide the details, so the owner is told the
                    // layout changed.
                    onLayoutChange()
                }
                is PlayProgress -> {
                    binding.progress.isIndeterminate = false
                    // ProgressBar clamps progress to max, so max is set first. Otherwise a
                    // position beyond the old max would be cut.
                    binding.progress.max = payload.duration.toInt()
                    binding.progress.progress = payload.currentProgress.toInt()
                }
                is PlaybackState -> {
                    // Buffering shows a spinning bar; every other state makes the bar determinate
                    // again.
                    binding.progress.isIndeterminate = payload == PlaybackState.BUFFERING
                    // An error resets the button to play.
                    if (payload == PlaybackState.ERROR) showPlaying(false)
                }
            }
        }

        // The dispatcher is updated first, so showPlaying reads the new collapsed state.
        private fun setPanel(state: PanelState) {
            AudioPlayerDispatcher.setPanelState(state)
            showPlaying(AudioPlayerDispatcher.isPlaying)
            onLayoutChange()
        }

        /**
         * The button shows play or pause; a collapsed bar hides the details and the cover.
         */
        private fun showPlaying(playing: Boolean) {
            binding.playPause.setImageResource(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            )
            val detailsVisibility = if (AudioPlayerDispatcher.isCollapsed) View.GONE else View.VISIBLE
            binding.details.visibility = detailsVisibility
            binding.image.visibility = detailsVisibility
        }
    }
}
