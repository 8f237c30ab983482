/*
 * Holds one chat activity entry that links a message and user to a referred message and user, plus
 * a read flag.
 */
package rtl2.whitelabel.core.chat.data

data class ChatActivity(
        val activityMessageID: String?,
        val linksToID: String?,
        val linksToMessage: String?,
        val linksToUID: String?,
        val linksToUsername: String?,
        val refersToID: String?,
        val refersToMessage: String?,
        val refersToUID: String?,
        val refersToUsername: String?,
        val refersToAvatar: String?,
        val linksToAvatar: String?,
        val timestamp: Long?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and every copy
     * starts unread.
     */
    var readByUser: Boolean = false

    /**
     * Returns true when linksToID is null, empty or only whitespace.
     */
    fun isLikeActivitiy(): Boolean {
        return linksToID == null || linksToID.isNullOrBlank()
    }
}
