/*
 * Holds scoring data of rounds, teams, a time string and a description, all optional and null by
 * default.
 */
package rtl2.whitelabel.core.teams.data

import androidx.annotation.Keep

@Keep
data class BandsScoring (
        val roundsList: List<Round>? = null,
        val teams: List<Team>? = null,
        val time: String? = null,
        val description: String? = null
)
