/*
 * Stand-in for the billing SDK (com.revenuecat.purchases), which the registry does not serve.
 * Receives the customer info, or the error that kept it from coming.
 */
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

interface ReceiveCustomerInfoCallback {
    fun onReceived(customerInfo: CustomerInfo)

    fun onError(error: PurchasesError)
}
