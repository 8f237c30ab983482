/*
 * Holds callers back until a one-second startup delay has passed, then releases them with the
 * enabled flag and image URL that the delay sets. init posts the delay on the main looper.
 * awaitReady suspends through runWhenReady, which either runs the action at once or queues it.
 * markReady sets the state and drains the queue, and all of this shares the object's lock.
 */
package app.subscription2

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SubscriptionBootstrap {

    private var isReady: Boolean = false

    private var enabled: Boolean = false
    private val pendingActions: LinkedList<() -> Unit> = LinkedList()

    private lateinit var application: Application

    @Synchronized
    private fun markReady(isEnabled: Boolean, pictureUrl: String) {
        isReady = true
        enabled = isEnabled
        imageUrl = pictureUrl

        // Run everything that was queued while waiting for readiness
        while (pendingActions.isNotEmpty()) {
            // push and pop both work at the head of the list, so queued actions run newest first,
            // still inside the lock.
            val action = pendingActions.pop()
            action.invoke()
        }
    }

    private var imageUrl: String = ""

    private fun onDelayElapsed() {
        markReady(true, "https://config.example/btn/live/subscriptions/emotion-680x900.png")
    }

    @Synchronized
    private fun runWhenReady(function: () -> Unit) {
        if (isReady) {
            function.invoke()
        } else {
            pendingActions.push(function)
        }
    }

    fun init(application: Application) {
        SubscriptionBootstrap.application = application
        Handler(Looper.getMainLooper()).postDelayed({
            onDelayElapsed()
        }, 1000)
    }

    suspend fun awaitReady(): Boolean {
        return suspendCoroutine { continuation ->
            runWhenReady { continuation.resume(enabled) }
        }
    }
}
