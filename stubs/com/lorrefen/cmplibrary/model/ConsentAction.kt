/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. The choice made in a consent message or privacy manager, handed to
 * SpClient.onAction before it is applied. The stand-in's message has one choice: reject all.
 */
package com.lorrefen.cmplibrary.model

import com.lorrefen.cmplibrary.exception.CampaignType

data class ConsentAction(
    val campaignType: CampaignType,
    val privacyManagerId: String? = null
)
