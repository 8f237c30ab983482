package rtl2.whitelabel.core.ranking.data

import androidx.annotation.Keep

/**
 * The option ids of a ranking in the order of all users' votes, best first.
 */
@Keep
data class RankingResult(
    var ranking: List<Int>? = null
)
