/*
 * Drives an optional overlay binding from player callbacks. setup and setShareEnabled fill in
 * texts and attach click handlers. setParts builds one tab per part, and the tabs' taps flow out
 * through the subject exposed by partSelected. setCurrentPart marks one tab as selected.
 * currentPart outlives setParts, so rebuilt tabs get the stored selection again. Every lookup goes
 * through the binding's root, so with a null binding every call does nothing.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.AdOverlayBinding
import app.playnext.ChoiceStyle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import rtl2.whitelabel.R
import rtl2.whitelabel.core.episode.data.EpisodePart

/**
 * Controller of the overlay controls above the video: back, title and date, share, the part
 * tabs of an episode, and the volume keys. Part tabs take their colours from the given style.
 */
class PlayerControls(private val binding: AdOverlayBinding?, private val style: ChoiceStyle) {

    /**
     * A PublishSubject does not replay, so only subscribers present at the time of a tap receive
     * that tap.
     */
    private val partSelectedSubject = PublishSubject.create<PartSelected>()
    /**
     * The tabs in part order, so a tab's list index equals the index its click emits.
     */
    private val partViews = mutableListOf<TextView>()
    /**
     * Starts at 0 and is kept across setParts calls.
     */
    private var currentPart = 0

    private val root: View?
        get() = binding?.root

    private fun <T : View> view(id: Int): T? = root?.findViewById(id)

    /**
     * Shows the title and date; the date row only for an episode. Seeking off hides the time bar
     * of the player's own controls.
     */
    fun setup(premium: Boolean, title: String?, date: String?, seekEnabled: Boolean, onBack: () -> Unit) {
        view<TextView>(R.id.playerControlsTitle)?.text = title
        view<TextView>(R.id.playerControlsDate)?.apply {
            text = date
            // For example, premium true with date "" hides the row, and premium false hides it
            // whatever the date.
            visibility = if (premium && !date.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // The time bar belongs to the player view beside the overlay, so it is looked up from the
        // screen's root.
        root?.rootView?.findViewById<View>(R.id.exo_progress)?.visibility =
            if (seekEnabled) View.VISIBLE else View.INVISIBLE
        // Each call replaces the previous back listener.
        view<View>(R.id.playerControlsBack)?.setOnClickListener { onBack() }
    }

    fun setShareEnabled(enabled: Boolean, onShare: () -> Unit) {
        view<View>(R.id.playerControlsShare)?.apply {
            visibility = if (enabled) View.VISIBLE else View.GONE
            // The listener checks the enabled value given to this call, so a later call with false
            // both hides the button and stops the callback.
            setOnClickListener { if (enabled) onShare() }
        }
    }

    /**
     * map { it } only widens the item type to nullable. The emitted items are the same ones.
     */
    fun partSelected(): Observable<PartSelected?> = partSelectedSubject.map { it }

    /**
     * One tab per part; a tap emits its index through partSelected.
     */
    fun setParts(parts: List<EpisodePart>) {
        val container = view<ViewGroup>(R.id.playerControlsParts) ?: return
        container.removeAllViews()
        // Both are cleared together so that partViews indexes keep matching the new parts.
        partViews.clear()
        parts.forEachIndexed { index, part ->
            val tab = TextView(container.context).apply {
                text = part.label
                setTextColor(style.textColors)
                background = style.drawable
                // setPadding takes raw pixels, so this padding does not scale with screen density.
                setPadding(24, 8, 24, 8)
                setOnClickListener { partSelectedSubject.onNext(PartSelected(index)) }
            }
            container.addView(tab)
            partViews.add(tab)
        }
        // With zero or one part the row is hidden, though any single tab is still built and kept.
        container.visibility = if (parts.size > 1) View.VISIBLE else View.GONE
        // An out-of-range index, such as 3 with only 2 parts, leaves every tab unselected.
        setCurrentPart(currentPart)
    }

    fun setCurrentPart(index: Int) {
        currentPart = index
        // The index is stored even when no tab matches it.
        partViews.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    fun setControlsVisible(visible: Boolean) {
        root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The player consumes the volume keys, so the music stream is changed here.
     */
    fun onVolumeKey(keyCode: Int) {
        val context = root?.context ?: return
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        // Every key code other than volume up lowers the volume.
        val direction = if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER
        // FLAG_SHOW_UI shows the system volume panel with the change.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)
    }
}
