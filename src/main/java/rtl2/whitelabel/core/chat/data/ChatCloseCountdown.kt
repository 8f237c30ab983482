/*
 * Describes a chat-closing countdown, with Gson reading the lowercase "start" and "cancel" strings
 * into Action.
 */
package rtl2.whitelabel.core.chat.data

import com.google.gson.annotations.SerializedName

data class ChatCloseCountdown(
        val action: Action?,
        val remainingTime: Long?
) {
    enum class Action {
        @SerializedName("start")
        START,

        @SerializedName("cancel")
        CANCEL
    }
}
