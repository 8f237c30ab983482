package rtl2.whitelabel.core.personoverview.net

import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.createService

/**
 * The person overview call carries an absolute URL, so the base URL is the placeholder.
 */
fun createPersonOverviewServiceEndpoints(): PersonOverviewService.PersonOverviewServiceEndpoints =
    createService(PersonOverviewService.PersonOverviewServiceEndpoints::class.java, APIConstants.noBaseURL)
