/*
 * A RecyclerView whose own touch handling can be switched off at runtime, swallowing touches
 * instead of scrolling.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonInteractiveRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Starts true, so the list behaves as a normal RecyclerView until setTouchEnabled(false) is
     * called.
     */
    private var touchEnabled = true

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    // While touch is disabled, touches are consumed without being handled
    override fun onTouchEvent(e: MotionEvent?): Boolean = if (touchEnabled) super.onTouchEvent(e) else true

}
