package rtl2.whitelabel.core.common

/**
 * Result of a network or database call: a SuccessResponse with the data, or an ErrorResponse.
 */
abstract class GenericResponse<out T>
