/*
 * Counts down from initialCount in a coroutine on the given scope and reports each step to the
 * emitter as (true, remaining). It ends with (false, 0). start sets the count and emits once
 * before the ticker runs. stop cancels the ticker in a new coroutine.
 */
package app.chat

import app.util.repeatWithDelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CountdownEmitter(
        private val scope: CoroutineScope,
        private val repeating: Boolean,
        private val initialCount: Int

) {

    private var job: Job? = null
    private var remaining: Int = 0

    private fun launchTicker(countdownCondition: (() -> Boolean)?, emitter: (hasValue: Boolean, remaining: Int) -> Unit) {
        job = scope.launch {
            repeatWithDelay(1_000, this) {
                // With initialCount 2 the calls are (true, 2) from start, then (true, 2), (true,
                // 1) and (true, 0) from the ticks. When remaining reaches -1 it emits (false, 0).
                if (!isActive || countdownCondition?.invoke() == true) {
                    emitter(false, 0)
                    stop()
                } else {
                    emitter(true, remaining)
                    remaining--
                    if (remaining < 0) {
                        emitter(false, 0)
                        stop()
                    }
                }
            }
        }
    }

    fun start(countdownCondition: (() -> Boolean)? = null, emitter: (hasValue: Boolean, remaining: Int) -> Unit) {
        // If the condition is already true, nothing is emitted and no ticker starts.
        if (countdownCondition?.invoke() == true) {
            return
        }

        remaining = initialCount
        if (initialCount <= 0) {
            emitter(false, 0)
        } else {
            emitter(true, remaining)
            launchTicker(countdownCondition, emitter)
        }
    }

    fun stop() {
        // cancelAndJoin suspends, so it runs in its own coroutine, and job is cleared only after
        // the ticker ends.
        scope.launch {
            job?.cancelAndJoin()
            job = null
        }
    }
}
