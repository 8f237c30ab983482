/*
 * The object registers itself on the lifecycle in init. When the owner is destroyed, it clears the
 * action and unregisters, so the lambda and whatever it captures can be collected.
 */
package rtl2.whitelabel.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * An action bound to a lifecycle: it drops the action when the lifecycle is destroyed, so a view
 * that keeps it cannot call into a destroyed screen. Running it after that does nothing.
 */
class SelfDestructingAction(private var action: (() -> Unit)?, lifecycle: Lifecycle) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    fun run() {
        action?.invoke()
    }

    /**
     * Alias of run, for callers that use this name.
     */
    fun execute() = run()

    override fun onDestroy(owner: LifecycleOwner) {
        action = null
        owner.lifecycle.removeObserver(this)
    }
}
