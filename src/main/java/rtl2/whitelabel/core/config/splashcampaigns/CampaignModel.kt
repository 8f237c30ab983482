package rtl2.whitelabel.core.config.splashcampaigns

import androidx.annotation.Keep

/**
 * A stored splash campaign: its ISO start and end dates and the local path of its portrait image.
 */
@Keep
data class CampaignModel(
    val startDate: String? = null,
    val endDate: String? = null,
    val imagePathPort: String = "",
)
