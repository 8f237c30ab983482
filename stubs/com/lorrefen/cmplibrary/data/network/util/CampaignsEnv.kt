/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. Which campaign environment the messages come from.
 */
package com.lorrefen.cmplibrary.data.network.util

enum class CampaignsEnv {
    PUBLIC
}
