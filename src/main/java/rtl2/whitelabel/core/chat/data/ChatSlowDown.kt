/*
 * Carries how long the user must wait before posting another message.
 */
package rtl2.whitelabel.core.chat.data

data class ChatSlowDown(
        val timeUntilNextMessage: Long?
)
