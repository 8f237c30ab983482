/*
 * Wraps the Amazon display-ad SDK as a singleton header bidder. init stores the context, ids and
 * test mode, and load registers with the SDK only when all of these are set, which is what lets
 * request do anything. request sends a 300x250 bid request on an IO coroutine. The SDK then calls
 * onSuccess or onFailure, which store or clear the response, set answerReceived (posting the ready
 * event) and clear running. appendToAdCall copies the stored response's targeting parameters into
 * the ad request builder.
 */
package io.ixvalor.androidads.headerbidder.amazon

import android.annotation.SuppressLint
import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import io.ixvalor.androidads.adslots.AdSizeConfig
import io.ixvalor.androidads.adslots.AdSlotManagerConfig
import io.ixvalor.androidads.headerbidder.HeaderBidder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The Amazon header bidder
 *
 */
@SuppressLint("StaticFieldLeak")
object Amazon :
    HeaderBidder(),
    DTBAdCallback {
    private var initialized = false

    private var appId = ""
    private var slotId = ""

    private var currentInstance: DTBAdRequest? = null
    private var currentResponse: DTBAdResponse? = null
    private var currentContext: Context? = null
    private var testMode = false
    /**
     * Set once a response has been copied into an ad call, so the next request drops that response
     * instead of sending it again.
     */
    private var hasBeenAppended = false

    private fun load() {
        val safeContext = currentContext

        // A missing context or an empty id leaves initialized and active false, so evaluateRequest
        // and request do nothing.
        if (safeContext != null && appId != "" && slotId != "") {
            initialized = true
            active = true

            AdRegistration.getInstance(appId, safeContext)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(testMode)
            AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES)
        }
    }

    override fun request() {
        if (initialized) {
            // A response that has not yet been appended is kept until a new one replaces it; an
            // appended one is discarded before refetching.
            if (hasBeenAppended) {
                currentResponse = null
            }

            CoroutineScope(Dispatchers.IO).launch {
                loadAmazon()
            }
        }
    }

    private fun loadAmazon() {
        try {
            currentInstance = DTBAdRequest()
            currentInstance?.setSizes(DTBAdSize(300, 250, slotId))
            currentInstance?.loadAd(this)
        } catch (ex: Exception) {
            // Any exception while building or loading still reports an answer and clears running,
            // so a later evaluateRequest can start again.
            Timber.e(ex)
            answerReceived = true
            requestFinished()
        }
    }

    override fun appendToAdCall(
        builder: AdManagerAdRequest.Builder,
        adSizeConfigs: ArrayList<AdSizeConfig>
    ) {
        currentResponse?.let {
            hasBeenAppended = true

            val temp = it.defaultDisplayAdsRequestCustomParams

            for (crit in temp) {
                val key = crit.key.toString()
                val values: List<String> = crit.value

                // Only the first value of each parameter's list becomes the targeting value.
                Timber.i("append to adcall key: %s - value: %s", key, values[0].toString())
                builder.addCustomTargeting(key, values[0].toString())
            }
        }
    }

    override val nameOfHeaderBidder: String
        get() = "Amazon"

    override fun init(config: AdSlotManagerConfig) {
        currentContext = config.context
        appId = config.amazonAppId
        slotId = config.amazonSlotId
        testMode = config.testMode

        load()
    }

    override fun onFailure(adError: AdError) {
        answerReceived = true
        currentResponse = null
        requestFinished()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        answerReceived = true
        // A fresh response has not been used yet, so the next request keeps it until an ad call
        // appends it.
        hasBeenAppended = false
        currentResponse = dtbAdResponse
        requestFinished()
    }
}
