/*
 * Turns each SubscriptionInfo that SubscriptionManager emits into a SubscriptionSettingsData
 * posted on state. The observer is registered forever in init and removed in onCleared, so the
 * manager keeps no reference once the view model is cleared.
 */
package subscription

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.util.log.AppUtils
import rtl2.whitelabel.BaseViewModel
import app.subscription2.SubscriptionInfo
import app.subscription2.SubscriptionManager
import app.util.launchSafely

class SubscriptionViewModel : BaseViewModel() {

    val state = AppUtils.newLiveData<SubscriptionSettingsData>()

    private val settingsObserver = Observer<SubscriptionInfo> { publishSettings(it) }

    init {
        SubscriptionManager.subscriptionInfo.observeForever(settingsObserver)
    }

    private fun getDefaultTitle(): String {
        return "Mein Abonnement"
    }

    private fun publishSettings(info: SubscriptionInfo) {
        viewModelScope.launchSafely {
            val title = getDefaultTitle()
            // Its result becomes experimentsEnabled; each emission runs its own coroutine, so the
            // last value posted comes from whichever finishes last.
            val experimentsEnabled = SubscriptionManager.awaitReady()
            val settings = SubscriptionSettingsData(
                title,
                experimentsEnabled,
                info
            )
            state.postValue(settings)
        }
    }

    override fun onCleared() {
        super.onCleared()
        SubscriptionManager.subscriptionInfo.removeObserver(settingsObserver)
    }

}
