/*
 * Helpers for splash campaigns. startLoadingCampaign only logs when the feature is on, and
 * choosePortrait picks the image that best fits a screen size.
 */
package rtl2.whitelabel.core.config.splashcampaigns

import android.content.Context
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.utils.logd

object CampaignsIntentService {

    /**
     * Splash campaigns are only looked for when the feature is on. No campaign source is
     * configured for this build, so nothing is fetched and a stored campaign stays as it is.
     */
    @JvmStatic
    fun startLoadingCampaign(context: Context) {
        if (!featuresConfig.isValneBexEnabled()) return
        logd("Splash campaigns: no campaign source configured")
    }

    /**
     * The image made for exactly this screen, else the smallest one that covers it, else the
     * largest one; null for an empty list.
     */
    @JvmStatic
    fun choosePortrait(width: Int, height: Int, images: ArrayList<CampaignImage>): CampaignImage? {
        images.firstOrNull { it.width == width && it.height == height }?.let { return it }
        // For a 1080x1920 screen with images of 720x1280, 1440x2560 and 2160x3840 there is no
        // exact match. The two covering images are compared by area, so 1440x2560 wins. With only
        // 720x1280 in the list, the largest image is returned.
        return images.filter { it.width >= width && it.height >= height }
            .minByOrNull { it.width * it.height }
            ?: images.maxByOrNull { it.width * it.height }
    }
}
