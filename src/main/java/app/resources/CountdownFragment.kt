/*
 * Base class for screens that count down to an expiry timestamp. Subclasses supply the expiry
 * string, the TimerView, a CountdownViewModel and an expiry callback. The controller is created in
 * onCreate, and bindTimer computes the remaining milliseconds and observes the controller's
 * remaining LiveData. Each tick updates the view until zero ends the timer, and the timer is
 * cancelled in onDestroy.
 */
package app.resources

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.util.getUserRepository
import app.util.log.AppLog
import rtl2.whitelabel.utils.DateUtils2
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.view.component.TimerView
import listing.CountdownViewModel

abstract class CountdownFragment : BaseFragment() {

    protected abstract fun getExpiryTime(): String?

    protected abstract fun getTimerView(): TimerView?

    protected abstract fun createTimerController(): CountdownViewModel

    protected abstract fun onTimerExpired()

    private var timerController: CountdownViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        timerController = createTimerController()
    }

    /**
     * Null ticks are ignored, and exactly 0 counts as expiry rather than a time to display.
     */
    private fun onTimerTick(time: Long?) {
        time ?: return
        if (time == 0L) {
            onTimerFinished()
        } else {
            getTimerView()?.setRemainingTime(time)
        }
    }

    /**
     * Marks the controller finished, pins the view at zero and only then notifies the subclass.
     */
    private fun onTimerFinished() {
        timerController?.isFinished = true
        getTimerView()?.setRemainingTime(0)
        onTimerExpired()
    }

    /**
     * Requires onCreate to have run, since that creates the controller. A null expiry hides the
     * view, and a past expiry shows zero and fires expiry at once. For example, an expiry 90 s
     * ahead gives 90000 ms, and a parse error gives 0.
     */
    protected fun bindTimer() {
        val expiryTime = getExpiryTime()
        val timerView = getTimerView()
        if (timerView == null || timerController == null) return

        if (expiryTime == null) {
            timerView.visibility = View.GONE
            return
        }

        val remainingTime = if (DateUtils2.isInFuture(expiryTime)) {
            try {
                DateUtils2.parseDate(expiryTime).millis - System.currentTimeMillis()
            } catch (e: Throwable) {
                AppLog.error("Wrong time format: $expiryTime")
                0L
            }
        } else {
            timerView.visibility = View.VISIBLE
            onTimerFinished()
            return
        }

        timerView.visibility = View.VISIBLE
        timerView.setRemainingTime(remainingTime)

        // Removing the old observers first stops repeated bindTimer calls from stacking observers
        // that would each call onTimerTick.
        timerController?.remaining?.removeObservers(this)

        timerController?.remaining?.observe(this, Observer<Long> {
            onTimerTick(it)
        })

        timerController?.startCountdown(remainingTime)
    }

    /**
     * Every countdown screen hides the header's right action and shows the SSO area and the back
     * button.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHeaderExpanded(false)
        setHeaderVisible(true)
        setBackButtonVisible(true)
    }

    override fun onContentReady() {
        super.onContentReady()

        ImageLoader.loadBackgroundResource(view,
            getUserRepository().backgroundResource)
    }

    override fun onDestroy() {
        timerController?.cancelTimer()

        super.onDestroy()
    }

    /**
     * The background is loaded once the view exists, not only on theme-switching resumes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onContentReady()
    }
}
