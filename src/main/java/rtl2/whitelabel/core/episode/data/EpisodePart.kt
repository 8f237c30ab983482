package rtl2.whitelabel.core.episode.data

/**
 * Pairs a nullable label with a timestamp that defaults to 0.
 */
data class EpisodePart(
    val label: String?,
    val timestamp: Long = 0
)
