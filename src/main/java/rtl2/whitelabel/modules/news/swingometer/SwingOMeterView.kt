/*
 * Positions two indicators along a horizontal track by changing each one's constraint horizontal
 * bias and animating the change. Both setters copy the current constraints of rootLayout, change
 * one bias and apply the set back, and they do nothing when the binding is null. init centres both
 * indicators.
 */
package rtl2.whitelabel.modules.news.swingometer

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBindingBase
import app.resources.Layouts

class SwingOMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ProfileBindingBase?

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.swing_o_meter_view, this, true)
        setOverallData(0f)
        setUserData(0.5f)
    }

    // Maps a value in -1..1 to a horizontal bias in 0..1
    fun setOverallData(value: Float) {
        binding?.apply {
            TransitionManager.beginDelayedTransition(rootLayout)
            val set = ConstraintSet()
            set.clone(rootLayout)
            // For example, -1 gives bias 0, 0 gives 0.5 and 1 gives 1, while values outside -1..1
            // give a bias outside 0..1.
            set.setHorizontalBias(overallIndicator.id, value / 2 + 0.5f)
            set.applyTo(rootLayout)
        }
    }

    fun setUserData(value: Float) {
        binding?.apply {
            TransitionManager.beginDelayedTransition(rootLayout)
            val set = ConstraintSet()
            set.clone(rootLayout)
            // Unlike setOverallData, the value is used as the bias directly, so the 0.5 passed in
            // init centres the user indicator.
            set.setHorizontalBias(userIndicator.id, value)
            set.applyTo(rootLayout)
        }
    }

}
