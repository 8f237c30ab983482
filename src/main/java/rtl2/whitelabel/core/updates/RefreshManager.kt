/*
 * Registers the daily score, EPG and chat blocked-users refresh jobs, plus the feed refresh when
 * the feed feature is enabled. It then starts or stops all of them together.
 */
package rtl2.whitelabel.core.updates

import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.updates.jobs.ChatBlockedUsersRefreshJob
import rtl2.whitelabel.core.updates.jobs.DailyScoreRefreshJob
import rtl2.whitelabel.core.updates.jobs.EPGRefreshJob
import rtl2.whitelabel.core.utils.logd

object RefreshManager {
    private val refreshJobs = mutableListOf<RefreshJob>()

    init {
        refreshJobs.clear()
        addRefreshJob(DailyScoreRefreshJob())
        addRefreshJob(EPGRefreshJob())
        addRefreshJob(ChatBlockedUsersRefreshJob())
        // Checked once, when the object initializes. Later feature changes do not alter the job
        // list.
        if (featuresConfig.isFeedEnabled()) {
            addRefreshJob(FeedRefreshManager)
        }
        logd("REFRESH MANAGER: added jobs")
    }

    private fun addRefreshJob(refreshJob: RefreshJob) {
        refreshJobs.add(refreshJob)
    }

    fun start() {
        refreshJobs.forEach { it.start() }
    }

    fun stop() {
        refreshJobs.forEach { it.stop() }
    }
}
