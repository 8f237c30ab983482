/*
 * Gates the base request flow on consent. A request starts only when the bidder is active, idle
 * and has been told its purpose is allowed. The first allowed callback sets consentGiven and
 * immediately tries the request.
 */
package io.ixvalor.androidads.headerbidder

import io.ixvalor.androidads.consent.PurposeListener
import timber.log.Timber

abstract class HeaderBidderWithConsent : HeaderBidder(),
    PurposeListener {
    var consentGiven = false
        private set

    override fun evaluateRequest() {
        Timber.i(
            "runRequest called on %s. Running: %s. Consent: %s. Active: %s",
            nameOfHeaderBidder,
            running,
            consentGiven,
            active
        )

        if (!running && consentGiven && active) {
            running = true

            request()
        }
    }

    override fun onPurposeReceived(allowed: Boolean) {
        Timber.i(
            "onPurposeReceived - headerbidder: %s - allowed: %s",
            nameOfHeaderBidder,
            allowed
        )
        // Only the first allowed callback acts; a later or false callback never clears
        // consentGiven.
        if (!consentGiven && allowed) {
            consentGiven = allowed
            evaluateRequest()
        }
    }
}
