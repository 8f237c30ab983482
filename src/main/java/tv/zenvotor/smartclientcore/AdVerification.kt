/*
 * Describes one ad verification entry (vendor, parameter string, script resource and tracking map)
 * and turns it into the resource type the OMSDK library accepts. The conversion runs afresh on
 * each read of the derived property.
 */
package tv.zenvotor.smartclientcore

import com.iab.omid.library.smartcliptv.adsession.VerificationScriptResource
import java.net.URL
import tv.zenvotor.smartclientcore.bridge.JSONConvertible

data class AdVerification (
    val vendor: String,
    val verificationParameters: String,
    val javascriptResource: JavascriptResource,
    val tracking: Map<String, Array<Tracker>>): JSONConvertible {

    /**
     * Builds a new resource on every access, and the URL constructor throws if the script address
     * is malformed.
     */
    internal val verificationScriptResource: VerificationScriptResource
        get() { // converts the VerificationScript into a VerificationScriptResource which can be consumed by
            // the OMSDK library
            val verificationScriptResource = if(verificationParameters.isNotEmpty()) {
                // Only a non-empty parameter string selects this variant, which also carries the
                // vendor.
                VerificationScriptResource.createVerificationScriptResourceWithParameters(
                    vendor,
                    URL(javascriptResource.url.toString()),
                    verificationParameters
                )
            }
            else {
                // An empty parameter string lands here, so the vendor is not passed on either.
                VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                    URL(javascriptResource.url.toString())
                )
            }
            return verificationScriptResource
        }
}
