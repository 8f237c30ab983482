/*
 * A per-episode block list for chat; look-ups check either a user id or an episode id.
 */
package rtl2.whitelabel.core.chat.users

/**
 * The chat users the user blocked, per episode.
 */
interface IBlockedUsers {
    fun add(episode: String?, uid: String?)

    fun clear()

    fun contains(uid: String?): Boolean

    fun containsKey(episodeId: String?): Boolean
}
