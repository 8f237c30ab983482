package rtl2.whitelabel.core.swingometer

import rtl2.whitelabel.core.interactive.DataSource

/**
 * The two sides of a swing-o-meter result with their percentages.
 */
class SwingOMeterDataSource(val leftData: SwingOMeterDataItem, val rightData: SwingOMeterDataItem) : DataSource
