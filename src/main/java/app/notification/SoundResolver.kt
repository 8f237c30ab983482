package app.notification

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import rtl2.whitelabel.core.pushsettings.data.PushSound

/**
 * Finds the raw resource named by a push sound's file (with or without its extension).
 */
object SoundResolver {
    fun getSoundUri(pushSound: PushSound, context: Context): Uri? {
        val file = pushSound.file ?: return null
        // A name without a dot is kept whole, and only the last extension goes, so "a.b.mp3"
        // becomes "a.b".
        val name = file.substringBeforeLast('.')
        val resId = context.resources.getIdentifier(name, "raw", context.packageName)
        if (resId == 0) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
    }
}
