/*
 * Pairs the mutable per-option results with the list of swipe options.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class SwiperData(

    var results: MutableList<SwiperResult>? = null,

    var options: List<SwiperOption>? = null,
)
