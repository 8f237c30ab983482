package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

/**
 * The swipe counts of one swiper as the server returns them, one entry per option.
 */
@Keep
data class SwiperApiResults(
    var feedItemId: Int? = null,
    var results: List<SwiperResult>? = null
)
