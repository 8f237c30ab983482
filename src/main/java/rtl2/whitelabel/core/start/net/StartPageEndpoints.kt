package rtl2.whitelabel.core.start.net

import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.createService

/**
 * The start page call carries an absolute URL, so the base URL is the placeholder.
 */
fun createStartPageEndpoints(): StartPageService.Endpoints =
    createService(StartPageService.Endpoints::class.java, APIConstants.noBaseURL)
