/*
 * Loads the persisted blocked-user list when the job starts, and persists it again after the base
 * stop logic runs.
 */
package rtl2.whitelabel.core.updates.jobs

import rtl2.whitelabel.core.chat.users.ChatBlockedUsers
import rtl2.whitelabel.core.updates.BaseRefreshJob

internal class ChatBlockedUsersRefreshJob : BaseRefreshJob() {
    override fun start() {
        ChatBlockedUsers.loadPersistedData()
    }

    override fun stop() {
        super.stop()
        ChatBlockedUsers.persist()
    }
}
