package rtl2.whitelabel.core.episode.data

/**
 * Pairs a nullable label with a timestamp that defaults to 0.
 */
data class EpisodePart(
    val label: String?,
    val timestamp: Long = 0
)

/**
 * The part's start as whole seconds, for the start/end parameters of a stream URL; timestamp is in
 * milliseconds.
 */
fun EpisodePart.getSecStringFromEpisodePart(): String = (timestamp / 1000).toString()
