/*
 * Creates the config service endpoints on the configured config base URL through createService.
 */
package rtl2.whitelabel.core.config.net

import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.createService

object RtlWhiteLabelDependencies {
    fun endpointService(): ConfigService.ServiceEndpoints =
        createService(ConfigService.ServiceEndpoints::class.java, APIConstants.configBaseUrl)
}
