/*
 * Pairs a push section with its topic and a toggle callback for a settings list.
 */
package app.pushsettings2

import rtl2.whitelabel.core.config.configinnerclasses.PushSection
import rtl2.whitelabel.core.pushsettings.data.PushTopic

class PushSectionSettingsData(
    val topic: PushTopic?,
    val section: PushSection?,
    val listener: ((topic: PushTopic, isChecked: Boolean) -> Unit)?,
) {
    override fun equals(other: Any?): Boolean {
        // Equality compares section id, topic id and topic enabled flag, so a topic toggled on or
        // off counts as a different entry; the listener is ignored.
        val otherData = other as? PushSectionSettingsData
        return otherData?.section?.id == section?.id &&
                otherData?.topic?.id == topic?.id && otherData?.topic?.enabled == topic?.enabled
    }

    override fun hashCode(): Int {
        var result = section?.hashCode() ?: 0
        result = 31 * result + (topic?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushSettingsSectionData(topic=$topic, section=$section, listener=$listener)"
    }
}
