/*
 * Config styling: the available themes and the refresh control's tint as a string.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep

@Keep
data class Style(
    val themes: List<Theme>? = null,
    val refreshControlTint: String? = null,
)
