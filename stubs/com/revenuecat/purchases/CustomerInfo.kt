/*
 * Stand-in for the billing SDK (com.revenuecat.purchases), which the registry does not serve.
 * What a customer is entitled to: entitlements by identifier.
 */
package com.revenuecat.purchases

import java.util.Date

/**
 * Entitlements are a plain map here; the SDK wraps them in EntitlementInfos.
 */
class CustomerInfo(val entitlements: Map<String, EntitlementInfo>)

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val latestPurchaseDate: Date,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
    val productIdentifier: String,
    val isSandbox: Boolean,
    val unsubscribeDetectedAt: Date?
)

enum class PeriodType {
    NORMAL,
    TRIAL
}

class PurchasesError(val message: String)
