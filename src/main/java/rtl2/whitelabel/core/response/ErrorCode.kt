/*
 * Plain constants with no status codes attached, so callers compare against the constant itself.
 */
package rtl2.whitelabel.core.response

/**
 * Error kinds a request can end with; HTTP status codes map onto them in mapToGenericResponse.
 */
enum class ErrorCode {
    UNKNOWN_ERROR,
    NOT_FOUND,
    FORBIDDEN,
    UNAUTORIZED,
    NO_NETWORK_ERROR,
    REQUEST_TIMEOUT,
    GATEWAY_TIMEOUT
}
