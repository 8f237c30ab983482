/*
 * Stand-in for the billing SDK (com.revenuecat.purchases), which the registry does not serve.
 * It reaches no store: every customer info it hands out has no entitlements, so the app sees no
 * active subscription. Only a test's own call to setCustomerInfoForTest can hand out another.
 */
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    /**
     * Never calls onError, which the SDK calls when a fetch fails.
     */
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(currentCustomerInfo())
    }

    /**
     * Reaches no store: it answers the same customer info as getCustomerInfo.
     */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(currentCustomerInfo())
    }

    companion object {
        var debugLogsEnabled: Boolean = false

        lateinit var sharedInstance: Purchases
            private set

        @Volatile
        private var testCustomerInfo: CustomerInfo? = null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration)
            return sharedInstance
        }

        /** For tests only: the customer info handed out from now on; null goes back to none. */
        @JvmStatic
        fun setCustomerInfoForTest(customerInfo: CustomerInfo?) {
            testCustomerInfo = customerInfo
        }

        private fun currentCustomerInfo(): CustomerInfo = testCustomerInfo ?: CustomerInfo(emptyMap())
    }
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {

    class Builder(private val context: Context, private val apiKey: String) {
        fun build(): PurchasesConfiguration = PurchasesConfiguration(context, apiKey)
    }
}
