/*
 * Pairs the HOT and NOT sides of a swiper result for display.
 */
package rtl2.whitelabel.core.swiper

import rtl2.whitelabel.core.interactive.DataSource

class SwiperDataSource(val hotItem: SwiperDataItem, val notHotItem: SwiperDataItem) : DataSource
