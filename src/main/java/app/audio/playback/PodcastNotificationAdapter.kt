/*
 * Gives the playback notification the title, text and large icon of one fixed podcast and ignores
 * the player it is passed. On a cache miss it returns null at once and loads the image on an IO
 * coroutine. It then passes the image to the notification through the callback and stores it in
 * PodcastMediaHelper's shared cache for later calls.
 */
package app.audio.playback

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import app.util.log.AppLog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast

class PodcastNotificationAdapter(
    private val podcast: Podcast?,
    private val context: Context
) : PlayerNotificationManager.MediaDescriptionAdapter {

    /**
     * Null title or description becomes an empty string.
     */
    override fun getCurrentContentTitle(player: Player): String = podcast?.title ?: ""

    /**
     * With no content intent, tapping the notification opens nothing.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? = null

    override fun getCurrentContentText(player: Player): String = podcast?.description ?: ""

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        val bitmapCache = PodcastMediaHelper.bitmapCache
        val imageId = podcast?.itemId ?: "Empty"
        val cachedBitmap = bitmapCache[imageId]
        if (cachedBitmap != null) return cachedBitmap
        // Every miss starts its own load, so calls made while a load is still running fetch the
        // image again.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val bitmap = PodcastMediaHelper.loadBitmap(podcast, context)
                if (bitmap != null) {
                    callback.onBitmap(bitmap)
                    bitmapCache[imageId] = bitmap
                }
            } catch (e: Throwable) {
                AppLog.errorWithThrowable("Exception thrown: ", e)
            }
        }
        return null
    }
}
