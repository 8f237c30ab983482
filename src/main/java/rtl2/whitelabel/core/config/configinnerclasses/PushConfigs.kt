/*
 * Push settings config holding a settings title and link, person topic prefix, screen title and
 * its sections.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep

@Keep
data class PushConfigs(
    val settingsTitle: String? = null,
    val settingsLink: String? = null,
    val pushesPersonTopicPrefix: String? = null,
    val title: String? = null,
    val sections: List<PushSection>? = null,
)
