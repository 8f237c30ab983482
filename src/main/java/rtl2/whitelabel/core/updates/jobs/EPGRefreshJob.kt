/*
 * Starts an IO coroutine that calls refreshEpg on a one-minute interval; setJob cancels any loop
 * left from an earlier start, and stop ends it.
 */
package rtl2.whitelabel.core.updates.jobs

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.updates.BaseRefreshJob
import rtl2.whitelabel.core.utils.interval

/**
 * Reloads the broadcast schedule once a minute.
 */
internal class EPGRefreshJob : BaseRefreshJob() {
    override fun start() {
        setJob(GlobalScope.launch(Dispatchers.IO) {
            interval(TimeUnit.MINUTES.toMillis(1), this) {
                refreshEpg()
            }
        })
    }
}
