package rtl2.whitelabel.utils

import android.graphics.drawable.RippleDrawable
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A helper class for running coroutines on
 * UI views related to Ripple Drawable.
 *
 * The API includes cancellation of running ripple animations.
 */
object RippleAnimator : CoroutineScope {

    @JvmField
    val instance = this

    private var job: CompletableJob = SupervisorJob()

    /**
     * Coroutines from this scope run on IO, so drawable state changes switch to Main.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private suspend fun applyRippleState(drawable: RippleDrawable) {
        // Update drawable on the Main thread.
        withContext(Dispatchers.Main) {
            drawable.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)

            withContext(Dispatchers.IO) {
                // The pressed state is held for 300 ms before it is cleared.
                delay(300)

                // Update drawable on the Main thread.
                withContext(Dispatchers.Main) {
                    drawable.state = intArrayOf()
                }
            }
        }
    }

    fun cancelJobs() {
        job.cancel()
    }

    /**
     * Cancels running ripples and plays the ripple twice on the view's background.
     */
    fun startRipple(view: View) {
        cancelJobs()
        // A cancelled job cannot start new children, so a fresh one is needed after cancelling.
        job = SupervisorJob()

        view.background.apply {
            if (this is RippleDrawable) {
                // First ripple at 500 ms, cleared at 800 ms. Second at 2300 ms, cleared at 2600
                // ms. Backgrounds that aren't RippleDrawable are ignored.
                launch(Dispatchers.IO) {
                    delay(500)
                    applyRippleState(this@apply)
                    delay(1500)
                    applyRippleState(this@apply )
                }
            }
        }
    }
}
