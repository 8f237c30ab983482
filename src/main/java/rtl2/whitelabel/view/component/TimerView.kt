/*
 * Shows a countdown box that reads either an "ended" status or a remaining amount with its unit
 * label, with colours applied separately by the caller. The layout is inflated and attached to
 * this frame once, at construction.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.TimerBinding2
import app.resources.ResultStrings
import app.theme2.ViewTints
import app.util.getColor
import app.util.hide
import app.util.show
import rtl2.whitelabel.utils.DateUtils2

class TimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TimerBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every argument goes through getColor or applyBackgroundTintRes, so callers pass resource ids
     * rather than resolved colours. The qualifier and status labels share one colour.
     */
    fun updateColors(
        backgroundColor: Int,
        valueBackColor: Int,
        valuesTextColor: Int,
        statusTextColor: Int
    ) {
        with(binding) {
            ViewTints.applyBackgroundTintRes(container, backgroundColor)
            tvAmount.setTextColor(getColor(valuesTextColor))
            tvQualifier.setTextColor(getColor(statusTextColor))
            tvStatus.setTextColor(getColor(statusTextColor))
            ViewTints.applyBackgroundTintRes(tvAmount, valueBackColor)
        }
    }

    fun setRemainingTime(remainingTime: Long) {
        with(binding) {
            // The container is shown on every update, so the first call makes the timer visible
            // whichever branch runs.
            container.show()
            // Only exactly zero counts as ended. Any other value, negative included, is split into
            // an amount and a unit.
            if (0L == remainingTime) {
                tvStatus.text = resources.getString(ResultStrings.timerEnded)
                tvAmount.hide()
                tvQualifier.hide()
            } else {
                // first: amount, second: string resource of the unit
                val result = DateUtils2.durationParts(remainingTime)
                tvStatus.text = resources.getString(ResultStrings.timerRemaining)
                tvAmount.show()
                tvAmount.text = result.first.toString()
                tvQualifier.show()
                tvQualifier.setText(result.second)
            }
        }
    }
}
