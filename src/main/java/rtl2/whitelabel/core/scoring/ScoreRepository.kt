/*
 * Awards points for user actions and reads the user's score lists. init must run first so the
 * hashed scoring id is set. postAddScore then checks the login, posts in a background coroutine
 * and forwards granted points to CoreController's tracking listener. getScores simply suspends on
 * the service call.
 */
package rtl2.whitelabel.core.scoring

import androidx.annotation.StringRes
import kotlinx.coroutines.GlobalScope
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.scoring.data.GetUserScoresResponse
import rtl2.whitelabel.core.scoring.net.ScoreService
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.core.utils.launchWithTryCatch

/**
 * Points for what a logged-in user does in the app, and the score lists.
 */
object ScoreRepository {

    /**
     * The score kinds the app reports; one is passed to ScoreService.postScore with each score.
     */
    enum class ScoreType {
        DAILY_BONUS,
        EPISODE_PART,
        INITIAL_IMAGE_UPLOAD,
        POLL,
        POWER_POLL,
        POWER_QUIZ,
        QUIZ,
        RANKING,
        SAFE_VOTING,
        SECOND_SAFE_VOTING,
        SWING_O_METER,
        SWIPER,
        TOP_OR_FLOP,
        TV_CHECKINS,
        VIDEO_COMPLETE,
        VIDEO_HALF
    }

    /**
     * Hash of the app's scoring id, sent as device_hash with every score.
     */
    private var scoringHash: String? = null

    /**
     * Reads the string resource through CoreController.context and keeps only its hash; until this
     * runs, scores are posted with a null hash.
     */
    fun init(@StringRes scoringStringRes: Int) {
        scoringHash = DeviceUtils.getHash(CoreController.context.getString(scoringStringRes))
    }

    /**
     * Posts the score in the background; nothing is sent for a logged-out user. Points the server
     * grants are reported to the tracking listener.
     */
    @JvmOverloads
    fun postAddScore(type: ScoreType, id: String? = null) {
        if (!UserRepository.isUserLoggedIn()) return
        GlobalScope.launchWithTryCatch {
            val response = ScoreService.postScore(
                type,
                UserRepository.getUserId(),
                UserRepository.getUserToken(),
                scoringHash,
                id
            )
            // Points are reported only when the call succeeded and the server marked the score as
            // granted; missing points are reported as 0.
            if (response is SuccessResponse && response.data?.success == true) {
                CoreController.trackingListener?.trackScoredPoints(response.data.points ?: 0)
            }
        }
    }

    /**
     * No login check is made here, unlike postAddScore; the id and token are passed as
     * UserRepository returns them.
     */
    suspend fun getScores(): GenericResponse<GetUserScoresResponse>? =
        ScoreService.getScores(UserRepository.getUserId(), UserRepository.getUserToken())
}
