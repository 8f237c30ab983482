package rtl2.whitelabel.core.config.splashcampaigns

/**
 * A splash drawable made for one screen size in pixels (portrait).
 */
data class CampaignImage(val width: Int, val height: Int, val resourceId: Int)
