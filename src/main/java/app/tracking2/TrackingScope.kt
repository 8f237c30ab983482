/*
 * Gives tracking code a coroutine scope whose work runs on a one-thread executor under one shared
 * Job. Its trackContentView asks a supplied function for the content's tracking parameters and
 * passes them, with the navigation event, to SeeContentTracker.
 */
package app.tracking2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import rtl2.whitelabel.core.tracking.TrackParamsProvider

/**
 * Scope used for tracking actions, backed by a single-thread executor
 */
class TrackingScope: CoroutineScope {
    private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
    private val dispatcher: ExecutorCoroutineDispatcher = executor.asCoroutineDispatcher()
    private var job: CompletableJob = Job()

    /**
     * Every read combines the same dispatcher and job, so coroutines launched in this scope share
     * that thread and that Job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /**
     * Runs on the caller's thread, not on the scope's executor; a null function or a null result
     * means nothing is tracked.
     */
    fun trackContentView(navigationInterface: NavigationEvent, function: (() -> TrackParamsProvider?)?) {
        if(function != null) {
            val paramsProvider = function.invoke() ?: return
            SeeContentTracker.trackSeeContent(paramsProvider, navigationInterface)
        }
    }
}
