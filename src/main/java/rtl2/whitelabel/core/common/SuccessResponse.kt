/*
 * Wraps a payload of type T with its url, placeholder text if omitted.
 */
package rtl2.whitelabel.core.common

data class SuccessResponse<T>(val data: T, val url: String = "URL not defined") : GenericResponse<T>()
