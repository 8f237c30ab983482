/*
 * Keeps an in-memory map from episode id to the set of blocked user ids and saves it through
 * PreferencesManager after each add. loadPersistedData swaps in the whole stored map, dropping
 * anything added in memory before it runs.
 */
package rtl2.whitelabel.core.chat.users

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.utils.PreferencesManager

object ChatBlockedUsers : IBlockedUsers {
    private var blockedUsers = hashMapOf<String, HashSet<String>>()

    @Synchronized
    override fun add(episode: String?, uid: String?) {
        // A null episode or uid stores nothing and skips saving.
        if (episode != null && uid != null) {
            if (blockedUsers.containsKey(episode)) {
                blockedUsers[episode]?.add(uid)
            } else {
                val list = hashSetOf<String>()
                list.add(uid)
                blockedUsers[episode] = list
            }
            // Saving runs in a coroutine on the IO dispatcher, so add returns before the write
            // finishes.
            GlobalScope.launch(Dispatchers.IO) { persist() }
        }
    }

    override fun clear() {
        blockedUsers.clear()
    }

    /**
     * Merges every episode's set into one list and searches it, so a uid blocked in any episode
     * counts: with {"e1":{"a"},"e2":{"b"}}, contains("b") is true.
     */
    override fun contains(uid: String?): Boolean {
        if (uid == null) {
            return false
        }
        val arrayList = arrayListOf<String>()
        blockedUsers.forEach {
            arrayList.addAll(it.value)
        }
        return arrayList.contains(uid)
    }

    override fun containsKey(episodeId: String?): Boolean {
        if (episodeId == null) {
            return false
        }
        return blockedUsers.containsKey(episodeId)
    }

    fun loadPersistedData() {
        blockedUsers = PreferencesManager.getBlockedUsers()
    }

    @Synchronized
    fun persist() {
        PreferencesManager.saveBlockedChatUsers(blockedUsers)
    }
}
