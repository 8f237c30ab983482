/*
 * Callbacks for an ad slot's load outcome and user interaction events.
 */
package io.ixvalor.androidads.adslots

interface AdSlotListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdEmpty()
    fun onAdFailedToLoad(error: String)
    fun onAdLoaded()
    fun onAdOpened()
}
