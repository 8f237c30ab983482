/*
 * Pairs a person with a push topic and a toggle callback for a settings list.
 */
package app.pushsettings2

import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.pushsettings.data.PushTopic

class PersonPushSettings(
    val person: Person?,
    val topic: PushTopic?,
    val listener: ((topic: PushTopic, isChecked: Boolean) -> Unit)?,
) {

    override fun equals(other: Any?): Boolean {
        // Equality depends only on person id, topic id and topic enabled flag, so toggling a topic
        // makes an otherwise identical entry unequal; the listener is ignored.
        val otherSettings = other as? PersonPushSettings
        return otherSettings?.person?.id == person?.id &&
                otherSettings?.topic?.id == topic?.id &&
                otherSettings?.topic?.enabled == topic?.enabled
    }

    override fun hashCode(): Int {
        var result = person?.hashCode() ?: 0
        result = 31 * result + (topic?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PersonItemPushSettings(person=$person, topic=$topic, listener=$listener)"
    }
}
