/*
 * Turns a NotificationMessage into a NotificationCompat.Builder ready to post. resolveSound picks
 * the channel and sound from the saved push sound, and the SoundSpecs it returns supplies
 * NotificationChannelManager.createChannel and the channelId and soundUri of buildNotification.
 * buildNotification wraps a launch intent in a PendingIntent keyed by pushId and sets the text,
 * color and sound. It switches to a picture style when an image bitmap is given.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import rtl2.whitelabel.R
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.notifications.NotificationMessage

/**
 * Builds the push notification. Its tap opens the app's launcher (splash) screen with the
 * notification's deep link, topic and branch link.
 */
object NotificationBuilder {

    /**
     * The channel of a notification, its name and the sound it plays; a null sound is the
     * default one. Each chosen sound gets its own channel, because a channel's sound is fixed once
     * created.
     */
    data class SoundSpecs(val channelId: String, val soundUri: Uri?, val channelName: String)

    private const val DEFAULT_CHANNEL_ID = "channel_default"

    /**
     * Falls back to the default channel with no sound when no sound is saved or SoundResolver
     * finds no uri for it. Example: a saved sound with id 3 and a found uri gives the channel
     * channel_sound_3.
     */
    fun resolveSound(context: Context): SoundSpecs {
        val pushSound = PreferencesManager.pushSound
        val soundUri = pushSound?.let { SoundResolver.getSoundUri(it, context) }
        val channelName = context.getString(R.string.notification_channel_name)
        return if (pushSound != null && soundUri != null) {
            SoundSpecs("channel_sound_${pushSound.id}", soundUri, channelName)
        } else {
            SoundSpecs(DEFAULT_CHANNEL_ID, null, channelName)
        }
    }

    fun buildNotification(
        context: Context,
        channelId: String,
        soundUri: Uri?,
        pushId: Int,
        message: NotificationMessage,
        image: Bitmap?,
    ): NotificationCompat.Builder {
        // When the package has no launch intent, an empty Intent is used. setPackage limits
        // resolution to this app either way.
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("deeplink", message.deeplink)
            .putExtra("topic", message.topic)
            .putExtra("opened_from_notification", true)
        message.branchIOLink?.let { intent.putExtra("branch", it) }
        // pushId is the request code, so each push id gets its own PendingIntent. A later push
        // with the same id reuses it, and FLAG_UPDATE_CURRENT replaces its extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            pushId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.body))

        // The builder's sound is used only below API 26; from API 26 on, the channel's sound
        // applies.
        if (soundUri != null) builder.setSound(soundUri)
        parseColor(message.color)?.let { builder.setColor(it) }
        if (image != null) {
            builder.setLargeIcon(image)
            // The picture style replaces the big text style and shows the body as the summary
            // under the picture.
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(message.body))
        }
        return builder
    }

    /**
     * A null or unparsable color gives null, and the notification keeps its default color.
     * Color.parseColor takes forms such as #RRGGBB or a color name.
     */
    private fun parseColor(color: String?): Int? =
        try {
            color?.let { Color.parseColor(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
}
