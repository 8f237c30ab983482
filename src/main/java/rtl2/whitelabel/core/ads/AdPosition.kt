/*
 * Builds ad placement descriptors from an IAdPosition source, taking its zone unless a forced zone
 * is given, and a position number parsed from its ad type that defaults to 2.
 */
package rtl2.whitelabel.core.ads

data class AdPosition(
		val zone: String? = ZONE_START_PAGE,
		val adsPositionNumber: Int = 2,
		val indexOfPosition: Int = 0,
		var addPadding: Boolean = false

) {

	interface IAdPosition {
		fun adZone(): String?
		fun adType(): String?
	}

	companion object {
		const val ZONE_START_PAGE = "startseite"
		const val ZONE_NEWS_DETAIL = "news-detail"

		fun parsePosition(iAdPosition: IAdPosition, index: Int, forcedZone: String? = null): AdPosition {
			val zone: String? = iAdPosition.adZone()
			return AdPosition(forcedZone ?: zone, iAdPosition.adType()?.parseAdPosition() ?: 2, index)
		}
	}
}

private fun String.parseAdPosition(): Int {
	// Reads the second underscore-separated part, so "banner_5" gives 5, while a type with no
	// underscore falls back to 2.
	return this.split("_").getOrNull(1)?.toInt() ?: 2
}
