/*
 * Builds a NotificationMessage from the intent extras and gets the sound and channel from
 * NotificationBuilder. On Android O and later it makes sure the channel exists before it posts.
 */
package rtl2.whitelabel.subscriptions

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.notification.NotificationBuilder
import app.notification.NotificationChannelManager
import rtl2.whitelabel.notifications.NotificationMessage

/**
 * Receives the trial-end alarm set by TrialEndNotificationScheduler and posts its "title" and
 * "text" extras as a notification.
 */
class SubscriptionNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = NotificationMessage.Builder()
            .setTitle(intent.getStringExtra("title"))
            .setBody(intent.getStringExtra("text"))
            .build()
        val specs = NotificationBuilder.resolveSound(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; on older levels the channel id in specs is just passed
        // along.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelManager.createChannel(notificationManager, specs)
        }
        val notification = NotificationBuilder.buildNotification(
            context, specs.channelId, specs.soundUri, NOTIFICATION_ID, message, null
        ).build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        /**
         * The id is fixed, so a new alert replaces the previous one instead of stacking.
         */
        private const val NOTIFICATION_ID = 55
    }
}
