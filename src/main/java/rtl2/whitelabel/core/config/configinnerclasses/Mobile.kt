package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep

/**
 * The app block for Android: the lowest version still allowed and where to update.
 */
@Keep
data class Mobile(
    var minVersion: String? = null,
    val storeUrl: String? = null,
    override val title: String? = null,
    override val text: String? = null,
) : TextModel
