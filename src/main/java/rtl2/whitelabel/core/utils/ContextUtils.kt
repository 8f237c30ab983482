package rtl2.whitelabel.core.utils

import android.content.Context
import rtl2.whitelabel.core.CoreController

/**
 * The application context given to CoreController.init; reading it before init throws.
 */
val applicationContext: Context
    get() = CoreController.context.applicationContext
