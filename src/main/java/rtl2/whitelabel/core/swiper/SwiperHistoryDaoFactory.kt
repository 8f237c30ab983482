/*
 * Hands out the DAO from SwiperHistoryDB.INSTANCE.
 */
package rtl2.whitelabel.core.swiper

import rtl2.whitelabel.core.swiper.db.SwiperHistoryDB
import rtl2.whitelabel.core.swiper.db.SwiperHistoryDao

fun createSwiperHistoryDao(): SwiperHistoryDao = SwiperHistoryDB.INSTANCE.swiperHistoryDao()
