/*
 * Turns score entries into ranking rows, and flags the row whose uid matches the stored user id so
 * that row draws highlighted.
 */
package app.userprofile

import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.scoring.data.UserScore
import rtl2.whitelabel.core.user.UserRepository

/**
 * One ranking row per user score, in the given order; the current user's row is highlighted.
 */
object ScoreListBuilder {
    /**
     * Makes the object reachable from Java as a static field, ScoreListBuilder.instance.
     */
    @JvmField
    val instance = this

    fun buildItems(userScores: List<UserScore>, showAvatars: Boolean): List<RecyclerItem> {
        // Read once per call, so every row in one list is compared with the same user id.
        val userId = UserRepository.getUserId()
        return userScores.map { UserScoreItem(UserScoreItem.ItemData(it, showAvatars, it.uid == userId)) }
    }
}
