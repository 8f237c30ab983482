/*
 * Describes one push topic, either a section or a person topic, with an id that defaults to "--",
 * an optional topic name, and mutable enabled and notification flags. Equality and hashing use all
 * five fields, so changing a flag alters both.
 */
package rtl2.whitelabel.core.pushsettings.data

import androidx.annotation.Keep

@Keep
data class PushTopic constructor(
    val id: String = "--",
    val topic: String? = null,
    val type: Type = Type.SECTION_TOPIC,
    var enabled: Boolean = false,
    var notificationsEnabled: Boolean = true
) {
    /**
     * Separates section topics from person topics, and SECTION_TOPIC is the default.
     */
    enum class Type {
        SECTION_TOPIC, PERSON_TOPIC
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTopic) return false

        if (id != other.id) return false
        if (topic != other.topic) return false
        if (type != other.type) return false
        if (enabled != other.enabled) return false
        if (notificationsEnabled != other.notificationsEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + (if (notificationsEnabled) 1 else 0)
        return result
    }
}
