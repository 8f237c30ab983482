package rtl2.whitelabel.core.sockets.models

import androidx.annotation.Keep

/**
 * A like sent through the chat socket: the message id and 1 for a like, -1 for taking it back.
 */
@Keep
data class LikeModel(
    val id: String? = null,
    val direction: Int = 0
)
