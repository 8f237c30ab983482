/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. The library's set-up, built with config { ... }.
 */
package com.lorrefen.cmplibrary.creation

import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.MessageLanguage

data class SpConfig(
    val accountId: Int?,
    val propertyId: Int?,
    val propertyName: String?,
    val messageLanguage: MessageLanguage?,
    val campaignsEnv: CampaignsEnv?,
    val messageTimeout: Long,
    val campaigns: List<CampaignType>
)

class SpConfigDataBuilder {
    var accountId: Int? = null
    var propertyId: Int? = null
    var propertyName: String? = null
    var messLanguage: MessageLanguage? = null
    var campaignsEnv: CampaignsEnv? = null
    var messageTimeout: Long = 0L
    private val campaigns = mutableListOf<CampaignType>()

    operator fun CampaignType.unaryPlus() {
        campaigns.add(this)
    }

    fun build(): SpConfig = SpConfig(
        accountId, propertyId, propertyName, messLanguage, campaignsEnv, messageTimeout, campaigns.toList()
    )
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
