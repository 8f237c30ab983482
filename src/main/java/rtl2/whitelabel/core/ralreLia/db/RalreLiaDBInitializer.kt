package rtl2.whitelabel.core.ralreLia.db

import androidx.room.Room
import rtl2.whitelabel.core.coreApplication

internal fun ralreLiaDbInitializer(): RalreLiaDB =
    Room.databaseBuilder(coreApplication.applicationContext, RalreLiaDB::class.java, "ralrelia_history_db").build()
