/*
 * An ErrorResponse carrying an ErrorCode, which defaults to UNKNOWN_ERROR.
 */
package rtl2.whitelabel.core.common

import rtl2.whitelabel.core.response.ErrorCode

data class AppError(val errorCode: ErrorCode = ErrorCode.UNKNOWN_ERROR) : ErrorResponse()
