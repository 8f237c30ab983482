/*
 * Callback contract for finished initialisation and for per-purpose consent flags.
 */
package io.ixvalor.androidads

import io.ixvalor.androidads.consent.Purpose

interface AdaAdsListener {
    fun onInitialised()
    fun onConsentReceived(purposeMap: Map<Purpose, Boolean>)
}
