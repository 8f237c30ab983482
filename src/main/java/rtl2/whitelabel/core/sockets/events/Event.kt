/*
 * Common contract for socket events: each implementation reports an integer type from the
 * companion constants, so a consumer can branch on that number before casting to the concrete
 * class.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.IntDef
import androidx.annotation.Keep

@Keep
interface Event {
    /**
     * Runtime retention keeps the Type annotation visible to reflection, and IntDef lets lint flag
     * any value outside the ten listed constants.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(EVENT_TYPE_CHAT_MESSAGE, EVENT_TYPE_CHAT_HISTORY, EVENT_TYPE_CHAT_DELETE, EVENT_TYPE_CHAT_LIKE, EVENT_TYPE_AUTHENTICATE, EVENT_TYPE_CHAT_PAUSED, EVENT_TYPE_ERROR, EVENT_TYPE_CHAT_ACTIVITY, EVENT_TYPE_SLOWDOWN, EVENT_TYPE_COUNTDOWN)
    annotation class Type

    @get:Type
    val type: Int

    companion object {
        const val EVENT_TYPE_CHAT_MESSAGE = 1
        const val EVENT_TYPE_CHAT_HISTORY = 2
        const val EVENT_TYPE_CHAT_DELETE = 3
        const val EVENT_TYPE_CHAT_LIKE = 4
        const val EVENT_TYPE_AUTHENTICATE = 5
        const val EVENT_TYPE_CHAT_PAUSED = 6
        const val EVENT_TYPE_ERROR = 7
        const val EVENT_TYPE_CHAT_ACTIVITY = 8
        const val EVENT_TYPE_SLOWDOWN = 9
        const val EVENT_TYPE_COUNTDOWN = 10
    }
}
