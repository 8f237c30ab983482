/*
 * Liking, removing, blocking the author and reporting are the four values.
 */
package rtl2.whitelabel.core.sockets.models

/**
 * What the user did to a chat message or its author.
 */
enum class ChatAction {
    LIKE,
    REMOVE,
    BLOCK_USER,
    REPORT_COMMENT
}
