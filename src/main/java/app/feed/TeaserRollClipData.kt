/*
 * Holds a teaser-roll clip and whether to show its date. equals and hashCode compare only
 * actualVideo and showDate, so instances with different interfaces but the same video count as
 * equal.
 */
package app.feed

import rtl2.whitelabel.core.start.data.TeaseRollVideoInterface

data class TeaserRollClipData(
	val teaserRollInterface: TeaseRollVideoInterface,
	val showDate: Boolean
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as TeaserRollClipData

		if (teaserRollInterface.actualVideo != other.teaserRollInterface.actualVideo) return false
		if (showDate != other.showDate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = teaserRollInterface.actualVideo.hashCode()
		result = 31 * result + showDate.hashCode()
		return result
	}

}
