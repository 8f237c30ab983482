/*
 * Creates the high-importance channel that a SoundSpecs describes, once per channel id, and
 * deletes the channel with the offline id. Both need API 26: createChannel requires callers to
 * check it, while deleteOfflineChannel checks it itself.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Notification channels (API 26+): one per push sound, and the removal of the channel the
 * offline mode used to post to.
 */
object NotificationChannelManager {

    /**
     * Lets Java code reach the object as a static field.
     */
    @JvmField
    val instance = this

    private const val OFFLINE_CHANNEL_ID = "offline"

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(manager: NotificationManager, specs: NotificationBuilder.SoundSpecs) {
        // An existing channel is left as it is, because a channel's sound and importance can't be
        // changed after it is created.
        if (manager.getNotificationChannel(specs.channelId) != null) return
        val channel = NotificationChannel(
            specs.channelId,
            specs.channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        // A null sound skips setSound, and the channel keeps the system's default notification
        // sound.
        specs.soundUri?.let {
            channel.setSound(
                it,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
        }
        manager.createNotificationChannel(channel)
    }

    fun deleteOfflineChannel(app: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.deleteNotificationChannel(OFFLINE_CHANNEL_ID)
        }
    }
}
