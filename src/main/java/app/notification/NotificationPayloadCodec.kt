/*
 * Packs a NotificationMessage into an Intent as eight string extras and rebuilds the message from
 * them. Both methods use the same key constants, so a field put in by toIntent comes back under
 * the same name. The keys are the same strings NotificationPayloadBase reads from the push data
 * map.
 */
package app.notification

import android.content.Intent
import rtl2.whitelabel.notifications.NotificationMessage

/**
 * Carries a NotificationMessage through the work intent of NotificationsJobService as string
 * extras, one per field.
 */
object NotificationPayloadCodec {
    private const val TITLE = "title"
    private const val BODY = "body"
    private const val IMAGE_URL = "imageUrl"
    private const val COLOR = "color"
    private const val TAG = "tag"
    private const val TOPIC = "topic"
    private const val DEEPLINK = "deeplink"
    private const val BRANCH_IO_LINK = "branchIOLink"

    /**
     * The Intent has no action or target and only carries the extras. A null field is stored as a
     * null extra and reads back as null.
     */
    fun toIntent(message: NotificationMessage): Intent = Intent()
        .putExtra(TITLE, message.title)
        .putExtra(BODY, message.body)
        .putExtra(IMAGE_URL, message.imageUrl)
        .putExtra(COLOR, message.color)
        .putExtra(TAG, message.tag)
        .putExtra(TOPIC, message.topic)
        .putExtra(DEEPLINK, message.deeplink)
        .putExtra(BRANCH_IO_LINK, message.branchIOLink)

    /**
     * getStringExtra returns null for a key the intent lacks, so an intent not made by toIntent
     * yields a message whose fields are null.
     */
    fun fromIntent(intent: Intent): NotificationMessage = NotificationMessage.Builder()
        .setTitle(intent.getStringExtra(TITLE))
        .setBody(intent.getStringExtra(BODY))
        .setImageUrl(intent.getStringExtra(IMAGE_URL))
        .setColor(intent.getStringExtra(COLOR))
        .setTag(intent.getStringExtra(TAG))
        .setTopic(intent.getStringExtra(TOPIC))
        .setDeeplink(intent.getStringExtra(DEEPLINK))
        .setBranchIOLink(intent.getStringExtra(BRANCH_IO_LINK))
        .build()
}
