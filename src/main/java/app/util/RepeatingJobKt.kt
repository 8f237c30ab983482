/*
 * Runs a suspend block repeatedly, pausing between runs, until the given scope is no longer
 * active.
 */
package app.util

import app.util.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun repeatWithDelay(delayMillis: Long, scope: CoroutineScope, block: suspend () -> Unit) {
  for (i in 0 until Int.MAX_VALUE) {
    // The passed scope is checked once per iteration, so its cancellation is noticed here only
    // after the current block and delay finish.
    if (scope.isActive) {
      block()
      delay(delayMillis)
    } else {
      AppLog.warning("REPEATING, job is canceled")

      break
    }
  }
}
