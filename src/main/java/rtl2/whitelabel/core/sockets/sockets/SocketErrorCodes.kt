/*
 * Maps a server error string to a constant by exact match on errorCode, returning ERROR_UNKNOWN
 * when nothing matches.
 */
package rtl2.whitelabel.core.sockets.sockets

enum class SocketErrorCodes(private val errorCode: String) {
    ERROR_UNKNOWN(""),
    ERROR_AUTH("ERR_CODE_NOT_AUTHENTICATED"),
    ERROR_USER_BANNED("ERR_CODE_USER_BANNED");

    companion object {
        fun getError(serverError: String): SocketErrorCodes {
            // Scans the constants in declaration order, and the first equal code wins.
            SocketErrorCodes.values().forEach {
                if (it.errorCode == serverError) {
                    return it
                }
            }
            return ERROR_UNKNOWN
        }
    }
}
