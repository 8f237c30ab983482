/*
 * Fetches the scores on each loadScores call and publishes them through a LiveData that screens
 * observe.
 */
package app.userprofile

import androidx.lifecycle.MutableLiveData
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.scoring.data.GetUserScoresResponse
import rtl2.whitelabel.core.utils.launchWithTryCatch

/**
 * Loads the user's score, the top users and the team scoring from the score service.
 */
class ScoringViewModel : BaseViewModel() {
    val scores = MutableLiveData<GetUserScoresResponse?>()

    fun loadScores() = launchWithTryCatch(this) {
        val response = ScoreRepository.getScores()
        // Only a SuccessResponse reaches scores; any other response leaves the last published
        // value, so observers keep the earlier data.
        if (response is SuccessResponse) {
            emitLD(scores, response.data)
        }
    }
}
