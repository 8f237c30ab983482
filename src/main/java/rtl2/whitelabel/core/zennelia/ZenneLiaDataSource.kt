package rtl2.whitelabel.core.zennelia

import rtl2.whitelabel.core.interactive.DataSource

/**
 * Marks a power poll as answered; the view needs no further data.
 */
class ZenneLiaDataSource : DataSource
