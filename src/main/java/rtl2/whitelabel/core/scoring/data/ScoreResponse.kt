/*
 * Result of posting a score event, decoded by ScoreService.postScore.
 */
package rtl2.whitelabel.core.scoring.data

data class ScoreResponse(
        var success: Boolean? = false,
        var points: Int? = 0
)
