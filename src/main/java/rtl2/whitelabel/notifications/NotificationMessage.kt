/*
 * Holds the fields of one push notification as an immutable value whose constructor is private, so
 * instances come only from the nested Builder. fromPayload copies each field of a NotificationInfo
 * into a Builder, builds the message and logs its text form before returning it. Every field is
 * nullable and no setter checks its value, so a message may carry null in any field.
 */
package rtl2.whitelabel.notifications

import app.util.log.AppLog
import app.notification.NotificationInfo

class NotificationMessage private constructor(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val color: String?,
    val tag: String?,
    val topic: String?,
    val deeplink: String?,
    val branchIOLink: String?,
) {

    override fun toString(): String {
        // The text names every field except topic; fromPayload writes this text to the log.
        return "NotificationMessage(title=$title, body=$body, imageUrl=$imageUrl, color=$color, tag=$tag, deeplink=$deeplink, branchIOLink=$branchIOLink)"
    }

    /**
     * Builder is a data class, so two builders holding equal values compare equal; its fields are
     * private and change only through the setters, each of which returns the same builder so calls
     * can chain.
     */
    data class Builder(
        private var title: String? = null,
        private var body: String? = null,
        private var imageUrl: String? = null,
        private var color: String? = null,
        private var tag: String? = null,
        private var topic: String? = null,
        private var deeplink: String? = null,
        private var branchIOLink: String? = null,
    ) {

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setBody(body: String?) = apply {
            this.body = body
        }

        fun setImageUrl(imageUrl: String?) = apply {
            this.imageUrl = imageUrl
        }

        fun setTag(tag: String?) = apply {
            this.tag = tag
        }

        fun setTopic(topic: String?) = apply {
            this.topic = topic
        }

        fun setColor(color: String?) = apply {
            this.color = color
        }

        fun setDeeplink(deeplink: String?) = apply {
            this.deeplink = deeplink
        }

        fun setBranchIOLink(branchIOLink: String?) = apply {
            this.branchIOLink = branchIOLink
        }

        /**
         * Arguments go by name, so their order here need not match the constructor; calling build
         * again gives a new message from the current values.
         */
        fun build() = NotificationMessage(
            title = title,
            body = body,
            imageUrl = imageUrl,
            tag = tag,
            topic = topic,
            color = color,
            deeplink = deeplink,
            branchIOLink = branchIOLink,
        )
    }

    companion object {
        fun fromPayload(payloadWrapper: NotificationInfo): NotificationMessage {
            // Each NotificationInfo field maps to the field of the same name with no defaults, so
            // a null there stays null in the message.
            return Builder()
                .setTitle(payloadWrapper.title)
                .setBody(payloadWrapper.body)
                .setColor(payloadWrapper.color)
                .setImageUrl(payloadWrapper.imageUrl)
                .setTag(payloadWrapper.tag)
                .setTopic(payloadWrapper.topic)
                .setDeeplink(payloadWrapper.deeplink)
                .setBranchIOLink(payloadWrapper.branchIOLink)
                .build()
                .also { AppLog.info("NOTIFICATION RECEIVED mapped: $it") }
        }
    }
}
