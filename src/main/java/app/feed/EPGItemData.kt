/*
 * Bundles EPG data with an ad URL for the EPG feed row.
 */
package app.feed

import rtl2.whitelabel.core.epg.data.EPGData

data class EPGItemData(
	val data: EPGData,
	val adUrl: String
)
