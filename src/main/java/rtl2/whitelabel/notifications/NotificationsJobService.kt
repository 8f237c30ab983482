/*
 * Turns an incoming push payload into a posted system notification, doing the work in a
 * JobIntentService. enqueue drops payloads without a title, otherwise converts the payload to a
 * NotificationMessage and packs it into an Intent; onHandleWork unpacks it, fetches the image with
 * Glide when a URL is present, and posts. The notification id comes from a counter and the last
 * tag kept in PreferencesManager, so whether a push replaces or joins earlier ones depends on the
 * push before it.
 */
package rtl2.whitelabel.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.JobIntentService
import com.bumptech.glide.Glide
import app.notification.NotificationBuilder
import app.notification.NotificationChannelManager
import app.notification.NotificationInfo
import app.notification.NotificationPayloadCodec
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import rtl2.whitelabel.utils.LogUtils
import java.util.concurrent.Future

class NotificationsJobService : JobIntentService() {

    companion object {

        /**
         * Passed to enqueueWork as the job id; it is not used as a notification id.
         */
        private const val NOTIFICATION_ID = 1001

        fun enqueue(context: Context, payloadData: NotificationInfo) {
            // A null title returns here without queuing work, so such payloads never show a
            // notification.
            payloadData.title ?: return
            JobIntentService.enqueueWork(
                context,
                NotificationsJobService::class.java,
                NOTIFICATION_ID,
                NotificationPayloadCodec.toIntent(NotificationMessage.fromPayload(payloadData)),
            )
        }
    }

    // Falls back to a notification without image when loading or posting fails.
    private fun loadImageAndNotify(message: NotificationMessage) {
        var futureTarget: Future<Bitmap>? = null
        try {
            futureTarget = Glide.with(this)
                .asBitmap()
                .load(message.imageUrl)
                .centerCrop()
                .submit()
            // get() blocks until Glide delivers the bitmap; onHandleWork runs off the main thread,
            // so blocking here does not stall the UI.
            postNotification(message, futureTarget.get())
        } catch (e: Throwable) {
            // Catching Throwable also covers an exception thrown by postNotification itself, in
            // which case posting is tried once more without the image.
            postNotification(message, null)
        } finally {
            // Cancels the request if get() did not finish, such as after an exception;
            // cancel(false) does not interrupt a running thread.
            futureTarget?.let {
                if (!it.isCancelled) it.cancel(false)
            }
        }
    }

    private fun nextPushId(newTag: String?): Pair<String?, Int> {
        val prevTag = PreferencesManager.prevPushTag
        var id = PreferencesManager.prevPushId
        // E.g. stored id 5 and tag "a": a new tag "b" or null gives 6, tag "a" keeps 5 so the old
        // notification is replaced; with no stored tag, tag "x" also keeps 5.
        if (prevTag.isNewTag(newTag)) id += 1
        // Both values are written back before returning, so the next push is compared against this
        // one.
        PreferencesManager.prevPushId = id
        PreferencesManager.prevPushTag = newTag
        return newTag to id
    }

    // A missing tag or a tag different from the previous one gets a new notification id.
    private fun String?.isNewTag(tag: String?) = (this != null && tag != null && this != tag) || tag == null

    private fun postNotification(message: NotificationMessage, image: Bitmap?) {
        val specs = NotificationBuilder.resolveSound(this)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O, so the channel is created from the
        // resolved sound specs only there, before posting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelManager.createChannel(notificationManager, specs)
        }

        val (tag, pushId) = nextPushId(message.tag)
        LogUtils.logDebug("FIREBASE NOTIFICATION ID: $pushId && TAG: $tag")

        val notificationBuilder = NotificationBuilder.buildNotification(
            this,
            specs.channelId,
            specs.soundUri,
            pushId,
            message,
            image,
        )

        // With a tag the system keys the notification by tag and id together, so a later post with
        // the same pair replaces it.
        if (tag != null) {
            notificationManager.notify(tag, pushId, notificationBuilder.build())
        } else {
            notificationManager.notify(pushId, notificationBuilder.build())
        }
    }

    override fun onHandleWork(intent: Intent) {
        val message = NotificationPayloadCodec.fromIntent(intent)
        if (message.imageUrl.isNotNullOrEmpty()) {
            loadImageAndNotify(message)
        } else {
            postNotification(message, null)
        }
    }
}
