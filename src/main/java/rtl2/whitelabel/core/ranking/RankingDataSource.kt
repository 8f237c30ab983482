/*
 * Mutable result data for a ranking view: both options start null and numOfItems starts at 0 until
 * a caller assigns them.
 */
package rtl2.whitelabel.core.ranking

import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption
import rtl2.whitelabel.core.interactive.DataSource

/**
 * The options ranked first and last by all users, and how many options the ranking has.
 */
class RankingDataSource : DataSource {
    var topRankOption: RankingOption? = null
    var lowRankOption: RankingOption? = null
    var numOfItems: Int = 0
}
