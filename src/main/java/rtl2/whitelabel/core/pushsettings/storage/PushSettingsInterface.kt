/*
 * Storage contract for push preferences: a global enabled check, a saved-config flag, and
 * per-person and per-section topic states that are loaded and set in matching pairs.
 */
package rtl2.whitelabel.core.pushsettings.storage

import rtl2.whitelabel.core.pushsettings.data.PushTopic

/**
 * Where the user's push choices are kept.
 */
interface PushSettingsInterface {
    fun arePushNotificationsEnabled(): Boolean

    fun isPushConfigSaved(): Boolean

    fun loadPushTopicForPerson(personSlug: String, pushesTopicPrefix: String): PushTopic

    fun loadSectionPushTopic(id: Int, topic: String): PushTopic

    fun setPushConfigSaved()

    fun setPushTopicForPerson(personSlug: String, pushesTopicPrefix: String, enabled: Boolean)

    fun setSectionPushTopic(id: Int, topic: String, enabled: Boolean)
}
