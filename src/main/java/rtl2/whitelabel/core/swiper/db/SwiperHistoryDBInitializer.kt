/*
 * A function value that builds the Room swiper history database, file swiper_history_db, each time
 * it is invoked.
 */
package rtl2.whitelabel.core.swiper.db

import androidx.room.Room
import rtl2.whitelabel.core.coreApplication

val SwiperHistoryDBInitializer: () -> SwiperHistoryDB = {
    Room.databaseBuilder(coreApplication.applicationContext, SwiperHistoryDB::class.java, "swiper_history_db").build()
}
