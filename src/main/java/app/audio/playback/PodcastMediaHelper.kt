/*
 * Builds what podcast playback needs: a media description with artwork, audio attributes, a
 * control dispatcher, a notification adapter, a queue navigator, and the media source the player
 * is prepared with. Artwork is loaded synchronously through Glide. It is shared with
 * PodcastNotificationAdapter through bitmapCache, keyed by the podcast's itemId, with "Empty" used
 * when it has none. The adapter writes entries, this object reads them, and
 * createNotificationAdapter clears them.
 */
package app.audio.playback

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import app.resources.StringResIds
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.player.MediaSourceFactory
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.Future
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast

object PodcastMediaHelper {

    /**
     * Cleared when a podcast with an uncached itemId arrives, so entries for earlier podcasts do
     * not pile up.
     */
    internal val bitmapCache = HashMap<String, Bitmap>()

    /**
     * Blocks the calling thread until Glide finishes. Any failure, including a missing image URL,
     * is swallowed and gives null.
     */
    private fun fetchBitmap(podcast: Podcast?, context: Context): Bitmap? {
        var result: Future<Bitmap>? = null
        var bitmap: Bitmap? = null
        try {
            result = Glide.with(context)
                .asBitmap()
                .centerCrop()
                .load(podcast?.imageUrl)
                .submit()
            bitmap = result.get()
        } catch (e: Throwable) {
            // Loading failed; the bitmap stays null
        } finally {
            if (result != null && result.isCancelled) {
                result.cancel(false)
            }
        }
        return bitmap
    }

    fun createMediaDescription(context: Context, podcast: Podcast?): MediaDescriptionCompat {
        val extras = Bundle()
        // A null podcast or itemId falls back to the shared "Empty" key.
        val imageId = podcast?.itemId ?: "Empty"
        var bitmap = bitmapCache[imageId]
        // A cache miss fetches the image but does not store it, so calls made before the adapter
        // caches the image fetch it again each time.
        if (bitmap == null) {
            bitmap = fetchBitmap(podcast, context)
        }
        // The same bitmap fills the album art, the display icon and the icon bitmap, and it may be
        // null if loading failed.
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
        extras.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, podcast?.description)

        // The stream URL serves as the media ID.
        return MediaDescriptionCompat.Builder()
            .setMediaId(podcast?.streamUrl)
            .setIconBitmap(bitmap)
            .setTitle(podcast?.title)
            .setSubtitle(podcast?.description)
            .setExtras(extras)
            .build()
    }

    /**
     * Marks playback as spoken-word media rather than music.
     */
    fun createAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .build()
    }

    fun createControlDispatcher(): ControlDispatcher {
        return DefaultControlDispatcher()
    }

    fun createNotificationAdapter(context: Context, podcast: Podcast?): PlayerNotificationManager.MediaDescriptionAdapter {
        val itemId = podcast?.itemId
        // Example: if the cache holds "a", an adapter for "b" clears it, while a second adapter
        // for "a" keeps it. A null itemId leaves the cache alone.
        if (itemId != null && !bitmapCache.containsKey(itemId)) {
            bitmapCache.clear()
        }
        return PodcastNotificationAdapter(podcast, context)
    }

    fun createQueueNavigator(mediaSession: MediaSessionCompat, mediaDescription: MediaDescriptionCompat): MediaSessionConnector.QueueNavigator {
        return PodcastQueueNavigator(mediaSession, mediaDescription)
    }

    fun loadBitmap(podcast: Podcast?, context: Context): Bitmap? = fetchBitmap(podcast, context)

    fun preparePlayer(context: Context, exoPlayer: SimpleExoPlayer?, podcast: Podcast?) {
        val userAgent = Util.getUserAgent(context, context.getString(StringResIds.userAgentName))
        val dataSourceFactory = MediaSourceFactory.withLocalHosts(DefaultDataSourceFactory(context, userAgent))
        // A null podcast or streamUrl makes Uri.parse throw before the player is touched.
        val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(podcast?.streamUrl))
        // If exoPlayer is null, the source is built but never used.
        exoPlayer?.prepare(audioSource)
    }
}
