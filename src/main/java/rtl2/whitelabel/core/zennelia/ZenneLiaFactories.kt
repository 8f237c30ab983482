package rtl2.whitelabel.core.zennelia

import rtl2.whitelabel.core.zennelia.db.ZenneLiaDB
import rtl2.whitelabel.core.zennelia.db.ZenneLiaDao
import rtl2.whitelabel.core.zennelia.net.ZenneLiaService

fun createZenneLiaDao(): ZenneLiaDao = ZenneLiaDB.INSTANCE.zenneLiaDao()

fun createZenneLiaService(): ZenneLiaService = ZenneLiaService
