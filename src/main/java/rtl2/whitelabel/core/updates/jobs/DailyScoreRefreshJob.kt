/*
 * Starts an IO coroutine that calls checkDailyScore on a one-hour interval and registers it with
 * setJob, so calling start again cancels the previous loop.
 */
package rtl2.whitelabel.core.updates.jobs

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.updates.BaseRefreshJob
import rtl2.whitelabel.core.utils.interval

/**
 * Checks once an hour whether the logged-in user is due the daily bonus.
 */
internal class DailyScoreRefreshJob : BaseRefreshJob() {
    override fun start() {
        setJob(GlobalScope.launch(Dispatchers.IO) {
            interval(TimeUnit.HOURS.toMillis(1), this) {
                checkDailyScore()
            }
        })
    }
}
