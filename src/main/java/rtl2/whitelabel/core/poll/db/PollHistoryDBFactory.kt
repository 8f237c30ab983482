/*
 * Builds the poll_history_db Room database on the application context.
 */
package rtl2.whitelabel.core.poll.db

import androidx.room.Room
import rtl2.whitelabel.core.coreApplication

/**
 * Each call builds a new instance.
 */
fun createPollHistoryDB(): PollHistoryDB =
    Room.databaseBuilder(coreApplication.applicationContext, PollHistoryDB::class.java, "poll_history_db").build()
