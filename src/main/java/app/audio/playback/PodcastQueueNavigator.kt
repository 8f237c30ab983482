/*
 * Gives the media session one fixed description for every queue position, so the same podcast is
 * shown whatever window is current.
 */
package app.audio.playback

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class PodcastQueueNavigator(mediaSession: MediaSessionCompat, private val mediaDescriptionCompat: MediaDescriptionCompat) : TimelineQueueNavigator(mediaSession) {

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat? {
        return mediaDescriptionCompat
    }

    /**
     * Adds fast forward and rewind to the skip actions TimelineQueueNavigator derives from the
     * timeline, and the session advertises the combined set to its controllers.
     */
    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        return super.getSupportedQueueNavigatorActions(player)
            .or(PlaybackStateCompat.ACTION_FAST_FORWARD)
            .or(PlaybackStateCompat.ACTION_REWIND)
    }
}
