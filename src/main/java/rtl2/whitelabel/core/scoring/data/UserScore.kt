/*
 * One leaderboard entry, used for both top users and the caller.
 */
package rtl2.whitelabel.core.scoring.data

data class UserScore(
        var uid: String? = null,
        var username: String? = null,
        var position: Int = 0,
        var score: Int = 0,
        var avatar: String? = null
)
