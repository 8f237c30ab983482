/*
 * Menu text row that, for the PUSH_SETTINGS module, starts a ripple on attach when PushWelneLin
 * asks for it, and cancels RippleAnimator jobs on detach.
 */
package rtl2.whitelabel.modules.moremenu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import welnelin.PushWelneLin
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.utils.RippleAnimator

class MoreMenuTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Checked only on attach, so set it beforehand.
     */
    var module: ModuleTypes? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(module == ModuleTypes.PUSH_SETTINGS) {
            if(PushWelneLin.INSTANCE.shouldShowPushSettings()) {
                RippleAnimator.instance.startRipple(this)
                // Disabled right after the ripple starts, so a later attach ripples only if
                // shouldShowPushSettings returns true again.
                PushWelneLin.INSTANCE.disable()
            }
        }
    }

    override fun onDetachedFromWindow() {
        RippleAnimator.instance.cancelJobs()
        super.onDetachedFromWindow()
    }
}
