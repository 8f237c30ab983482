/*
 * Listens for the system broadcast sent when audio is about to move back to the device speaker,
 * such as when a headset is unplugged, and passes it on to an optional callback. The same receiver
 * instance is used for register and unregister, so callers must pair the two calls on the same
 * context.
 */
package app.audio.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class BecomingNoisyController(
    val onBecomingNoisy: (() -> Unit)?
) {

    private val noisyReceiver: NoisyReceiver = NoisyReceiver()

    fun register(context: Context) {
        val filter = IntentFilter(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)

        // From API 33 the exported flag is passed explicitly; older releases lack that flag and
        // use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(noisyReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(noisyReceiver, filter)
        }
    }

    /**
     * Android throws IllegalArgumentException if this runs without an earlier matching register.
     */
    fun unregister(context: Context) {
        context.unregisterReceiver(noisyReceiver)
    }

    /**
     * Handles the event of the user's headset being disconnected, the audio stream "becoming noisy"
     */
    private inner class NoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                onBecomingNoisy?.invoke()
            }
        }
    }
}
