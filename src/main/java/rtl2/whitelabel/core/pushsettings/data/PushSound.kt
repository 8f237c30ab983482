/*
 * Describes a push sound by an optional id, title and file, plus a mutable flag for whether its
 * notifications are on. Equality and hashing cover all four fields.
 */
package rtl2.whitelabel.core.pushsettings.data

import androidx.annotation.Keep

@Keep
data class PushSound constructor(
    val id: Int? = 0,
    val title: String? = null,
    val file: String? = null,
    var notificationsEnabled: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushSound) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (file != other.file) return false
        // Two sounds that differ only in notificationsEnabled compare unequal, so toggling the
        // flag changes both equality and hashCode.
        if (notificationsEnabled != other.notificationsEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (if (notificationsEnabled) 1 else 0)
        return result
    }
}
