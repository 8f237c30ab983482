/*
 * Coroutine and Retrofit helpers. They launch work whose failures are logged instead of crashing,
 * repeat a block for as long as a scope lives, and turn a blocking Call into the app's
 * GenericResponse types. The @JvmName twins give Java callers plain static functions.
 */
package rtl2.whitelabel.core.utils

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import rtl2.whitelabel.core.common.AppError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.response.ErrorCode

/**
 * Launches block in this scope; any Throwable except cancellation is logged and swallowed.
 */
fun CoroutineScope.launchWithTryCatch(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Throwable) {
        loge("launchWithTryCatch failed", e)
    }
}

@JvmName("launchWithTryCatchIn")
fun launchWithTryCatch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchWithTryCatch(block)

/**
 * Runs block, then waits periodMs, for as long as scope is active.
 */
suspend fun interval(periodMs: Long, scope: CoroutineScope, block: suspend () -> Unit) {
    // The scope is checked only before each round, so a block that is already running always
    // completes.
    while (scope.isActive) {
        block()
        delay(periodMs)
    }
}

/**
 * Executes the call on the IO dispatcher: a 2xx gives SuccessResponse (its data may be null), an
 * HTTP error or an IO failure gives NetworkError, anything else AppError.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Call<T>.mapToGenericResponse(): GenericResponse<T> = withContext(Dispatchers.IO) {
    // The URL is read before execute so that every outcome, failures included, can report it.
    val url = request().url().toString()
    try {
        val response = execute()
        if (response.isSuccessful) {
            // The unchecked cast lets a null body pass as data; for example, a 204 response is
            // still a SuccessResponse.
            SuccessResponse(response.body() as T, url)
        } else {
            NetworkError(errorCodeOf(response.code()), url)
        }
    } catch (e: SocketTimeoutException) {
        // A socket timeout is an IOException too, so this branch must come before the generic
        // IOException branch to keep its own error code.
        loge("Request timed out: $url", e)
        NetworkError(ErrorCode.REQUEST_TIMEOUT, url)
    } catch (e: IOException) {
        loge("Request failed: $url", e)
        NetworkError(ErrorCode.NO_NETWORK_ERROR, url)
    } catch (e: Throwable) {
        loge("Request failed: $url", e)
        AppError()
    }
}

@JvmName("mapCallToGenericResponse")
suspend fun <T> mapToGenericResponse(call: Call<T>): GenericResponse<T> = call.mapToGenericResponse()

/**
 * Example: 403 gives FORBIDDEN, and any status not listed, such as 500, falls through to
 * UNKNOWN_ERROR.
 */
private fun errorCodeOf(httpCode: Int): ErrorCode = when (httpCode) {
    401 -> ErrorCode.UNAUTORIZED
    403 -> ErrorCode.FORBIDDEN
    404 -> ErrorCode.NOT_FOUND
    408 -> ErrorCode.REQUEST_TIMEOUT
    504 -> ErrorCode.GATEWAY_TIMEOUT
    else -> ErrorCode.UNKNOWN_ERROR
}
