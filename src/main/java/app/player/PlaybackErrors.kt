/*
 * Turns ExoPlayer playback errors into decisions and user-facing text. One check walks a source
 * error's cause chain for a behind-live-window failure; the other picks a localised message for a
 * decoder that failed to initialise. ExoMediaPlayer's listener uses both when the player reports
 * an error.
 */
package app.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.BehindLiveWindowException
import app.resources.StringIds
import app.util.getFormattedString
import app.util.getString2

/**
 * Helpers for describing playback errors.
 */
object PlaybackErrors {
    fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        // Walks every nested cause, so a BehindLiveWindowException wrapped in other exceptions is
        // still found; renderer and other error types return false early.
        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    fun describeDecoderError(cause: MediaCodecRenderer.DecoderInitializationException): String? {
        return when {
            // No codec name means no decoder was found, and a query failure, a missing secure
            // decoder or a missing decoder for the MIME type each get their own message; a named
            // codec means that codec failed to start.
            cause.codecInfo?.name == null -> when (cause.cause) {
                is MediaCodecUtil.DecoderQueryException -> getString2(StringIds.errorQueryingDecoders)
                else -> if (cause.secureDecoderRequired) {
                    getFormattedString(StringIds.errorNoSecureDecoder, cause.mimeType)
                } else {
                    getFormattedString(StringIds.errorNoDecoder, cause.mimeType)
                }
            }
            else -> getFormattedString(StringIds.errorInstantiatingDecoder, cause.codecInfo?.name ?: "")
        }
    }
}
