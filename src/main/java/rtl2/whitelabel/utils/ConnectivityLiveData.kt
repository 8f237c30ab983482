/*
 * Publishes whether the device is connected as a Boolean. When the LiveData becomes active, it
 * fetches the ConnectivityManager if needed, posts the current state and registers a
 * default-network callback. The callback posts a fresh NetworkUtils reading whenever a network
 * becomes available or is lost. When the LiveData becomes inactive, that callback is unregistered.
 */
package rtl2.whitelabel.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.util.appController

/**
 * Lets observers know when network connectivity changes.
 * Registers a default network callback while the livedata is active.
 */
class ConnectivityLiveData : LiveData<Boolean>() {

    /**
     * Looked up once through the application context and then reused in later active periods.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityCallback? = null

    // Not registered anywhere; changes arrive through the network callback.
    private val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            postCurrentState()
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread; observers get the value on the main
     * thread.
     */
    fun postCurrentState() {
        postValue(NetworkUtils.isNetworkConnected())
    }

    override fun onActive() {
        super.onActive()

        if (connectivityManager == null) {
            connectivityManager = ContextCompat.getSystemService(
                appController,
                ConnectivityManager::class.java
            )
        }

        // Kept between active periods, so onInactive unregisters the same object that onActive
        // registered.
        if( networkCallback == null ) {
            networkCallback = ConnectivityCallback(this)
        }

        // Send initial state.
        postCurrentState()

        // If no ConnectivityManager was obtained, nothing is registered and the initial post is
        // the only update.
        networkCallback?.apply {
            connectivityManager?.registerDefaultNetworkCallback(this)
        }
    }

    override fun onInactive() {
        super.onInactive()

        networkCallback?.apply {
            connectivityManager?.unregisterNetworkCallback(this)
        }
    }

    class ConnectivityCallback(private val liveData: ConnectivityLiveData) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Both callbacks post a new reading rather than a fixed true or false.
            liveData.postValue(NetworkUtils.isNetworkConnected())
        }

        override fun onLost(network: Network) {
            liveData.postValue(NetworkUtils.isNetworkConnected())
        }
    }
}
