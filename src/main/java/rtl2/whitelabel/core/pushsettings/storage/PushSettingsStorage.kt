/*
 * Stores per-topic push opt-in flags as booleans in PreferencesManager.defaultPrefsManager and
 * rebuilds PushTopic objects from them. Person topics use the key prefix + slug and default to
 * off. Section topics use the key "id_topic" and default to on. Each load and set pair must build
 * the same key for a flag to round-trip. The system-level notification switch and the saved-config
 * marker are read and written separately from these flags.
 */
package rtl2.whitelabel.core.pushsettings.storage

import androidx.core.app.NotificationManagerCompat
import rtl2.whitelabel.core.pushsettings.data.PushTopic
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.applicationContext

object PushSettingsStorage : PushSettingsInterface {
    override fun arePushNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()

    override fun isPushConfigSaved() = PreferencesManager.isPushConfigSaved

    /**
     * The PushTopic carries the full prefixed key, not the bare slug, as its topic. With no stored
     * flag, the person topic counts as unsubscribed (false).
     */
    override fun loadPushTopicForPerson(personSlug: String, pushesTopicPrefix: String): PushTopic =
        PushTopic(
            personSlug,
            getKeyName(personSlug, pushesTopicPrefix),
            PushTopic.Type.PERSON_TOPIC,
            getPrefsSetting(getKeyName(personSlug, pushesTopicPrefix), false)
        )

    /**
     * The raw topic is passed on, but the flag is read under "id_topic". For example, id 5 and
     * topic "news" give the key "5_news". With no stored value the section is treated as
     * subscribed (true).
     */
    override fun loadSectionPushTopic(id: Int, topic: String): PushTopic =
        PushTopic(
            id.toString(),
            topic,
            PushTopic.Type.SECTION_TOPIC,
            getPrefsSetting(getSectionKeyName(id, topic), true)
        )

    override fun setPushConfigSaved() = PreferencesManager.setNotificationsSet(true)

    override fun setPushTopicForPerson(personSlug: String, pushesTopicPrefix: String, enabled: Boolean) =
        setPrefsSetting(getKeyName(personSlug, pushesTopicPrefix), enabled)

    override fun setSectionPushTopic(id: Int, topic: String, enabled: Boolean) {
        setPrefsSetting(getSectionKeyName(id, topic), enabled)
    }

    private fun getKeyName(personSlug: String, pushesPrefix: String) = "$pushesPrefix$personSlug"

    private fun getPrefsSetting(keyName: String, defValue: Boolean) =
        PreferencesManager.defaultPrefsManager.getBoolean(keyName, defValue)

    /**
     * The id comes first and is separated by an underscore, so one topic name under different
     * section ids gets separate flags.
     */
    private fun getSectionKeyName(id: Int, topic: String) = "${id}_$topic"

    private fun setPrefsSetting(keyName: String, value: Boolean) {
        PreferencesManager.defaultPrefsManager.edit().putBoolean(keyName, value).apply()
    }
}
