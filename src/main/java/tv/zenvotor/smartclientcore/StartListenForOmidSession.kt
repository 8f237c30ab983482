package tv.zenvotor.smartclientcore

import android.util.Log
import com.iab.omid.library.smartcliptv.adsession.VerificationScriptResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.zenvotor.smartclientcore.bridge.toObject

internal suspend fun CoroutineScope.startListenForOmidSession(api: AdSlotAPI) {
    val adPromise = api.webView.call("getAd", arrayOf())
    // An empty response means no ad is current.
    val currentAd: PublicAd? = if (adPromise.toString().isNotEmpty()) {
        adPromise.toString().toObject<PublicAd>()
    } else {
        null
    }

    var verifications: List<VerificationScriptResource>? = null

    // Get verifications from ZenvotorJsApi
    runCatching {
        // Returning here leaves verifications null, which ends the function below.
        if (currentAd == null || currentAd.verifications == null) return@runCatching

        // A null or empty whitelist keeps every vendor; otherwise vendor names must match exactly.
        val mappedVerifications = currentAd.verifications!!.filter {
            // If a Whitelist of vendors is supplied, then filter out any vendor that is not in the Whitelist
            if (api.config.adVerification.vendorWhitelist
                    .isNullOrEmpty()
            ) {
                true
            } else {
                api.config.adVerification.vendorWhitelist.contains(it.vendor)
            }
        }.map {

            // TODO what about verifications with different vendors?
            // TODO What about verifications that can be verified using the js resource, if there are more than one?
            it.verificationScriptResource
        }

        // Assigned only after every entry maps, so one failing entry, such as a malformed script
        // URL, leaves verifications null and no session starts.
        verifications = mappedVerifications
    }.onFailure { thException ->
        thException.message?.let { Log.e(javaClass.simpleName, it) }
    }

    coreDebugLog(message = "currentAd Type detected: ${currentAd?.type}, verifications present: $verifications", logLevel = LOG_LEVEL.JS)

    // Without verifications and an ad there is no OMID session to start
    if (verifications.isNullOrEmpty() || currentAd == null) return

    coreDebugLog(message = "verifications were not empty $verifications")

    // An IllegalStateException here is only logged; listener setup and session start still run.
    try {
        // Ensure execution on the main thread
        withContext(Dispatchers.Main.immediate) {
            // Non-null because the early return above covers null and empty.
            api.omsdk.addVerifications(verifications!!, currentAd)
        }
    } catch (e: IllegalStateException) {
        coreDebugLog(message = "OMSDK::setupSession error: $e", logLevel = LOG_LEVEL.JS)
    }

    // Only IllegalStateException is caught; anything else thrown here propagates to the caller.
    try {
        api.omsdk.setupListeners(api, api.facadeBase, currentAd)

        val adBreakPromise = api.webView.call("getAdBreak", arrayOf())
        val currentAdBreak: ParsedAdBreak? = if (adBreakPromise.toString().isNotEmpty()) {
            adBreakPromise.toString().toObject<ParsedAdBreak>()
        } else {
            null
        }

        // Ensure execution on the main thread
        withContext(Dispatchers.Main.immediate) {
            coreDebugLog("starting OMID Session", logLevel = LOG_LEVEL.JS)
            api.omsdk.startSession(
                api.facadeBase,
                currentAd,
                currentAdBreak
            )
        }
    } catch (e: IllegalStateException) {
        coreDebugLog( message = "OMSDK::startSession error: $e", logLevel = LOG_LEVEL.JS)
    }
}
