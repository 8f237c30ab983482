/*
 * Pauses config loading and refresh work when the observed lifecycle reaches ON_STOP and resumes
 * both at ON_START. These methods run only once the object is added as an observer to a lifecycle.
 * Going to the background is also logged.
 */
package rtl2.whitelabel.utils

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.updates.RefreshManager

/**
 * Responsible for handling background and foreground states of the app.
 */
object BackgroundManager : LifecycleObserver {

    private val TAG = BackgroundManager::class.java.simpleName

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        ConfigsRepository.stopLoading()
        RefreshManager.stop()

        Log.i(TAG, "Application went to background")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        ConfigsRepository.startLoading()
        RefreshManager.start()
    }
}
