package rtl2.whitelabel.core.common

/**
 * Base of every failed result; a bare instance stands for an error without details.
 */
open class ErrorResponse : GenericResponse<Nothing>()
