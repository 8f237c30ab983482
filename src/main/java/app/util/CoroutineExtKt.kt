/*
 * Launches coroutines whose failures are logged through AppLog instead of being propagated.
 */
package app.util

import app.util.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The try/catch runs inside the new coroutine, so a Throwable from block is logged and never
 * reaches the parent scope; the Job from launch is not returned.
 */
inline fun CoroutineScope.launchSafely(crossinline block: suspend CoroutineScope.() -> Unit) {
  launch {
    try {
      block()
    } catch (throwable: Throwable) {
      AppLog.errorWithThrowable("Coroutine scope launch error: ", throwable)
    }
  }
}

/**
 * The same, with the scope passed as the first argument.
 */
@JvmName("launchSafelyIn")
inline fun launchSafely(scope: CoroutineScope, crossinline block: suspend CoroutineScope.() -> Unit) =
  scope.launchSafely(block)
