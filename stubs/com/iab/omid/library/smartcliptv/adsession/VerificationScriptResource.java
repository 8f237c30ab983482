// Stand-in for the open measurement SDK (com.iab.omid.library.smartcliptv): a verification script resource.
package com.iab.omid.library.smartcliptv.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String verificationParameters) {
        // No argument checks here; the SDK throws IllegalArgumentException when the vendor key,
        // URL or parameters are missing.
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
