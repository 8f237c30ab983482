/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. The consent result handed to SpClient.onConsentReady and onSpFinished: per
 * campaign (only GDPR here) the TC data and, per vendor id, whether the vendor is granted.
 */
package com.lorrefen.cmplibrary.model.exposed

data class SPConsents(val gdpr: SPGDPRConsent? = null)

data class SPGDPRConsent(val consent: GDPRConsent)

data class GDPRConsent(
    val tcData: Map<String, Any?> = emptyMap(),
    val grants: Map<String, GDPRPurposeGrants> = emptyMap()
)

data class GDPRPurposeGrants(val granted: Boolean)
