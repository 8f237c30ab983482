package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep

/**
 * What the app header shows: a logo, else a title, and optionally a sponsor image with its link.
 */
@Keep
data class Header(
    val logoUrl: String? = null,
    val title: String? = null,
    val sponsorImageUrl: String? = null,
    val sponsorUrl: String? = null,
)
