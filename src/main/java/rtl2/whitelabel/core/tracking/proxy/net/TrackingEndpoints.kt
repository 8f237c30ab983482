/*
 * Builds the tracking service endpoints with APIConstants.proxyURL as the base URL.
 */
package rtl2.whitelabel.core.tracking.proxy.net

import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.createService

fun createEndpoints(): TrackingService.Endpoints =
    createService(TrackingService.Endpoints::class.java, APIConstants.proxyURL)
