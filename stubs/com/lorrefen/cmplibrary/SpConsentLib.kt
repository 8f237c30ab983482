/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. What the app calls on a built library (see creation.delegate.spConsentLibLazy).
 */
package com.lorrefen.cmplibrary

import android.view.View
import com.lorrefen.cmplibrary.exception.CampaignType

interface SpConsentLib {
    fun loadMessage()

    fun loadPrivacyManager(pmId: String, campaignType: CampaignType)

    fun showView(view: View)

    fun removeView(view: View)

    fun dispose()
}
