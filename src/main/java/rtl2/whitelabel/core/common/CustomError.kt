/*
 * An ErrorResponse carrying an optional free-text message, null unless given.
 */
package rtl2.whitelabel.core.common

data class CustomError(val errorMessage: String? = null): ErrorResponse()
