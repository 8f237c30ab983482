/*
 * An ErrorResponse with a required ErrorCode and a url, placeholder text if omitted.
 */
package rtl2.whitelabel.core.common

import rtl2.whitelabel.core.response.ErrorCode

data class NetworkError(val errorCode: ErrorCode, val url: String = "URL not defined") : ErrorResponse()
