/*
 * Holds the push settings configuration: a title, an optional prefix and settings link, optional
 * lists of topics, sections and people, and a switch for all actors. Equality and hashing look
 * only at title, settingsTitle and settingsLink.
 */
package rtl2.whitelabel.core.pushsettings.data

import androidx.annotation.Keep
import rtl2.whitelabel.core.config.configinnerclasses.ControlSwitch
import rtl2.whitelabel.core.config.configinnerclasses.PushSection
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

/**
 * Push settings configuration
 */
@Keep
data class PushSettingsModel(
    val title: String,
    val prefix: String? = null,//optional
    val settingsTitle: String? = null,//optional
    val settingsLink: String? = null,//optional
    val listOfPushTopics: MutableList<PushTopic>? = null,//optional
    val listOfPushSections: List<PushSection>? = null,//optional
    val listOfPeople: List<Person>?,
    var controllingAllActorsSwitch: ControlSwitch? = null,//optional
) {

    override fun equals(other: Any?): Boolean {
        // For any object that is not a PushSettingsModel, that is null and that?.title is null,
        // which never equals the non-null title, so the result is false.
        val that = other as? PushSettingsModel
        return that?.title == title && that?.settingsTitle == settingsTitle && that?.settingsLink == settingsLink
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (settingsTitle?.hashCode() ?: 0)
        result = 31 * result + (settingsLink?.hashCode() ?: 0)
        return result
    }
}
