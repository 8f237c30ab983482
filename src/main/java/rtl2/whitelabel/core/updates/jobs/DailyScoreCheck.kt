/*
 * Grants the logged-in user a daily bonus score at most once per elapsed day, keeping the last
 * award time per user id in preferences. A user with no stored entry only gets the current time
 * recorded, so their first check awards nothing.
 */
package rtl2.whitelabel.core.updates.jobs

import org.joda.time.DateTime
import org.joda.time.Days
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.logd

internal suspend fun checkDailyScore() {
    logd("REFRESH MANAGER: check daily score job")
    if (UserRepository.isUserLoggedIn()) {
        val dateFormat = DateTime.now()
        if (PreferencesManager.dailyScores.containsKey(UserRepository.getUserId())) {
            val storedDayTime = DateTime.parse(PreferencesManager.dailyScores.get(UserRepository.getUserId()))

            val daysBetween = Days.daysBetween(storedDayTime, dateFormat).days
            // Joda counts whole 24-hour periods: stored at 22:00 and now 08:00 the next day gives
            // 0, so no bonus is posted yet.
            if (daysBetween > 0) {
                PreferencesManager.putDailyScore(UserRepository.getUserId(), dateFormat.toString())

                ScoreRepository.postAddScore(ScoreRepository.ScoreType.DAILY_BONUS)
            }
        } else {
            PreferencesManager.putDailyScore(UserRepository.getUserId(), dateFormat.toString())
        }
    }
}
