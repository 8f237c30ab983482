package rtl2.whitelabel.core.user.data

import androidx.annotation.Keep

/**
 * The uploaded avatar's URL.
 */
@Keep
data class UserImage(val url: String? = null)
