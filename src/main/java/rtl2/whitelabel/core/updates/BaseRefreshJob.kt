/*
 * Gives refresh jobs a single cancellable slot: start implementations hand their coroutine to
 * setJob, and stop cancels and clears it.
 */
package rtl2.whitelabel.core.updates

import kotlinx.coroutines.Job

/**
 * Keeps the coroutine a job started, so stop() can cancel it.
 */
abstract class BaseRefreshJob : RefreshJob {

    private var job: Job? = null

    /**
     * A job that is still running is cancelled first, so only one runs at a time.
     */
    fun setJob(job: Job) {
        this.job?.cancel()
        this.job = job
    }

    override fun stop() {
        job?.cancel()
        // Cleared so a later stop does nothing.
        job = null
    }
}
