// Stand-in for the smart client core ad SDK: its open measurement session. No measurement
// vendor runs here, so the session only logs.
package tv.zenvotor.smartclientcore.omsdk

import com.iab.omid.library.smartcliptv.adsession.VerificationScriptResource
import tv.zenvotor.smartclientcore.AdSlotAPI
import tv.zenvotor.smartclientcore.LOG_LEVEL
import tv.zenvotor.smartclientcore.ParsedAdBreak
import tv.zenvotor.smartclientcore.PublicAd
import tv.zenvotor.smartclientcore.interfaces.FacadeBase
import tv.zenvotor.smartclientcore.log

class OMSDKSession {
    fun addVerifications(verifications: List<VerificationScriptResource>, ad: PublicAd) {
        log(LOG_LEVEL.JS) { "addVerifications(${verifications.size})" }
    }

    fun setupListeners(api: AdSlotAPI, facade: FacadeBase, ad: PublicAd) {
        log(LOG_LEVEL.JS) { "setupListeners" }
    }

    fun startSession(facade: FacadeBase, ad: PublicAd, adBreak: ParsedAdBreak?) {
        log(LOG_LEVEL.JS) { "startSession" }
    }
}
