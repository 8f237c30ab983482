/*
 * Adapts a Firebase RemoteMessage to NotificationPayloadBase, which is built from the message's
 * data map. Title, body, color and tag come from the message's notification block when it has one,
 * and otherwise from the base class. The topic is taken from the sender string through
 * getMessageTopic, with the base value as fallback.
 */
package rtl.whitelabel.notifications

import app.notification.NotificationPayloadBase
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale

class GmsNotificationPayload(private val remoteMessage: RemoteMessage) : NotificationPayloadBase(remoteMessage.data) {

    private var notification: RemoteMessage.Notification? = remoteMessage.notification

    override fun getBody(): String? {
        return notification?.body ?: super.getBody()
    }

    override fun getColor(): String? {
        return notification?.color ?: super.getColor()
    }

    override fun getTag(): String? {
        notification?.tag.let {
            return it ?:super.getTag()
        }
    }

    override fun getTitle(): String? {
        return notification?.title ?: super.getTitle()
    }

    override fun getTopic(): String? {
        return remoteMessage.from.getMessageTopic() ?: super.getTopic()
    }

    companion object {
        const val CHANNEL_NAME_PREFIX = "channel_"
        const val EPISODE_START = "episode_start"
        const val ALL = "all"
    }
}

/**
 * A null receiver gives null. Only the last path segment is used, lowercased:
 * "/topics/Channel_News" becomes "channel_news", and substring(8) drops the 8-character prefix to
 * give "news". "episode_start" becomes "episode start", "all" stays as it is, and anything else
 * gives null.
 */
fun String?.getMessageTopic() = this?.let {
    val messageTopic = it.split("/").last().lowercase(Locale.getDefault())
    when {
        // strip the channel prefix
        messageTopic.startsWith(GmsNotificationPayload.CHANNEL_NAME_PREFIX) ->
            messageTopic.substring(8)
        messageTopic == GmsNotificationPayload.EPISODE_START ->
            messageTopic.replace("_", " ")
        messageTopic == GmsNotificationPayload.ALL -> messageTopic
        else -> null
    }
}
