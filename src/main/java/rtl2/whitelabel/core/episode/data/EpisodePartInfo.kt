/*
 * Pairs a part index with its duration in seconds, both defaulting to zero.
 */
package rtl2.whitelabel.core.episode.data

data class EpisodePartInfo(
    val index: Int = 0,
    val durationInSec: Long = 0
)
