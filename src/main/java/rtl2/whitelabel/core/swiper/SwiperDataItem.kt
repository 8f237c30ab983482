package rtl2.whitelabel.core.swiper

/**
 * One side of a swiper result: result is SwiperHistoryModel.SwiperResult.HOT or NOT, actionName
 * the answer text shown on its button.
 */
class SwiperDataItem(val result: Int, val title: String?, val imageUrl: String?, val actionName: String)
