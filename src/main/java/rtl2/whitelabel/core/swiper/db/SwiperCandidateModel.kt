/*
 * A plain mutable holder that SwiperTypeConverter turns to and from JSON; both fields default to
 * 0.
 */
package rtl2.whitelabel.core.swiper.db

import androidx.annotation.Keep

/**
 * The user's swipe on one candidate: userResponse is SwiperHistoryModel.SwiperResult.HOT or NOT.
 */
@Keep
class SwiperCandidateModel {
    var candidateId: Int = 0
    var userResponse: Int = 0
}
