/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. The consent campaigns a config can hold.
 */
package com.lorrefen.cmplibrary.exception

enum class CampaignType {
    GDPR
}
