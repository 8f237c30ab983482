package rtl2.whitelabel.core.powerpoll

import rtl2.whitelabel.core.interactive.DataSource

/**
 * Marks a power poll as answered; the view needs no further data.
 */
class PowerPollDataSource : DataSource
