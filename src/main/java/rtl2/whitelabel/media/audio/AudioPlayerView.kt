/*
 * Draws the audio player as a 60dp-high overlay added straight to the WindowManager, anchored
 * bottom-left and not focusable. Its ViewPager2 holds three pages, with a swing-o-meter item on
 * each side of the player item at position 1, and swiping off the player to either side ends
 * playback through AudioPlayerDispatcher. Playback changes reach the player item as payloads of
 * notifyItemChanged(1, …), and the window width follows the dispatcher's panel state: 60dp when
 * collapsed, full width otherwise.
 */
package rtl2.whitelabel.media.audio

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewAudioPlayerBinding
import app.util.log.AppLog
import app.audio.playback.PlayProgress
import app.audio.playback.PlaybackState
import recycler.AudioPlayerItem
import app.feed.recycler.SwingOMeterItemAdapter
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast
import app.util.dpToPx

class AudioPlayerView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    companion object {
        private val collapsedWidth = 60.dpToPx().toInt()
    }

    private val binding = ViewAudioPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    private val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val pageChangeListener = PageChangeListener()
    private var adapter: ItemAdapter? = null

    private fun notifyItemState(expand: Boolean) {
        this.adapter?.notifyItemChanged(1, expand)
    }

    /**
     * Needs the view to be in the window already, since addView is what gives it
     * WindowManager.LayoutParams. When collapsing into a collapsed panel, the new width is applied
     * after 300ms and only if cancel has not removed the view meanwhile; otherwise it applies at
     * once.
     */
    private fun updateLayout(collapsing: Boolean) {
        this.setWindowParams(layoutParams as WindowManager.LayoutParams)

        if (collapsing && AudioPlayerDispatcher.isCollapsed) {
            this.postDelayed({
                if (this.isAttachedToWindow) {
                    this.windowManager.updateViewLayout(this, this.layoutParams)
                }
            }, 300)
        } else {
            this.windowManager.updateViewLayout(this, this.layoutParams)
        }
    }

    private fun setWindowParams(params: WindowManager.LayoutParams) {
        if (AudioPlayerDispatcher.isCollapsed) {
            params.width = collapsedWidth
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The order fixes the positions the rest of the class relies on: the player at index 1, and
     * the two pages that end playback at 0 and 2.
     */
    private fun createItems(podcast: Podcast): ArrayList<RecyclerItem> {
        return arrayListOf(
                SwingOMeterItemAdapter(),
                AudioPlayerItem(podcast, {
                    AudioPlayerDispatcher.togglePlayPause()
                }, {
                    this.updateLayout(true)
                }),
                SwingOMeterItemAdapter()
        )
    }

    /**
     * The page listener is detached while pages move, so the jump to page 2 for a slide-in does
     * not end playback; the pager then scrolls to the player at 1, animated only for a slide-in.
     */
    private fun showPodcast(podcast: Podcast, slideIn: Boolean) {
        adapter = ItemAdapter()
        this.binding.pager.adapter = adapter
        this.adapter?.updateItems(createItems(podcast))
        this.binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        if (slideIn) {
            AppLog.debug("AudioPlayerView slideIn!!!")
            this.binding.pager.setCurrentItem(2, false)
        }
        AppLog.debug("AudioPlayerView setCurrentItem!!!")
        this.binding.pager.setCurrentItem(1, slideIn)
        this.binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }

    fun setProgress(progress: PlayProgress?) {
        if (progress != null) {
            this.adapter?.notifyItemChanged(1, progress)
        }
    }

    fun notifyBuffering() {
        this.adapter?.notifyItemChanged(1, PlaybackState.BUFFERING)
    }

    fun cancel() {
        AppLog.debug("AudioPlayerView cancel!!!")
        // removeView throws if the view is not in the window, such as after an earlier cancel;
        // that is logged rather than rethrown.
        this.runCatching {
            windowManager.removeView(this@AudioPlayerView)
        }.onFailure { throwable ->
            AppLog.errorWithThrowable("Exception thrown: ", throwable)
        }
    }

    fun notifyError() {
        this.adapter?.notifyItemChanged(1, PlaybackState.ERROR)
    }

    fun refreshLayout() {
        this.adapter?.notifyItemChanged(1, AudioPlayerDispatcher.isPlaying)
        this.updateLayout(false)
    }

    fun collapse() {
        this.notifyItemState(false)
    }

    fun expand() {
        this.notifyItemState(true)
    }

    fun show(slideIn: Boolean, podcast: Podcast, show: Boolean) {
        // A podcast without a stream URL falls back to the one the service is playing; if that is
        // null too, the pager content is left unchanged.
        if (podcast.streamUrl != null) {
            this.showPodcast(podcast, slideIn)
        } else {
            AudioPlayerService.currentPodcast?.let {
                this.showPodcast(it, slideIn)
            }
        }

        // Only show=true adds the view to the window; the width is set from the panel state first,
        // and failures are logged, not thrown.
        if (show) {
            val windowManager = this.windowManager
            val params = WindowManager.LayoutParams().apply {
                height = 60.dpToPx().toInt()
                gravity = Gravity.BOTTOM or Gravity.LEFT
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                format = PixelFormat.TRANSLUCENT
                y = 200
            }

            this.runCatching {
                this.setWindowParams(params)

                windowManager.addView(this, params)
            }.onFailure { throwable ->
                AppLog.errorWithThrowable("Exception thrown: ", throwable)
            }
        }
    }

    private class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Pages 0 and 2 are the flanking swing-o-meter items, so landing on either ends both
            // UI and service, which makes the controller remove this view.
            if (position == 0 || position == 2) {
                AppLog.debug("AudioPlayerView onPageSelected $position!!! and calling end")
                AudioPlayerDispatcher.notifyUi(PlaybackState.END)
                AudioPlayerDispatcher.notifyService(PlaybackState.END)
            }
        }
    }
}
