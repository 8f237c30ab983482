// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): consent purposes and their listener.
package io.ixvalor.androidads.consent

enum class Purpose {
    STORE_INFORMATION,
    PERSONALISED_ADS
}

interface PurposeListener {
    fun onPurposeReceived(allowed: Boolean)
}
