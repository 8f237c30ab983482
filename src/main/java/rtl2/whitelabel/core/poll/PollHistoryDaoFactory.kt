/*
 * Hands out the poll history DAO of the shared PollHistoryDB instance.
 */
package rtl2.whitelabel.core.poll

import rtl2.whitelabel.core.poll.db.PollHistoryDB
import rtl2.whitelabel.core.poll.db.PollHistoryDao

fun createPollHistoryDao(): PollHistoryDao = PollHistoryDB.INSTANCE.pollHistoryDao()
