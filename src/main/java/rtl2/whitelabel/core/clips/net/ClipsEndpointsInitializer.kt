package rtl2.whitelabel.core.clips.net

import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.createService

/**
 * The clip calls carry absolute URLs, so the base URL is the placeholder.
 */
internal fun endpointsInitializer(): ClipsService.Endpoints =
    createService(ClipsService.Endpoints::class.java, APIConstants.noBaseURL)
