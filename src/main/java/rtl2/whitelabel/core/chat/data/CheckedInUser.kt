/*
 * Describes a user checked in to an episode, with a mutable checkedDuration set after
 * construction. equals and hashCode cover the same five fields, so objects that are equal also
 * hash alike.
 */
package rtl2.whitelabel.core.chat.data

data class CheckedInUser(
        val avatar: String?,
        val timestamp: Long?,
        val uid: String?,
        val username: String?
) {
    /**
     * Starts at 0 rather than null, and changing it while the object sits in a hash set or map key
     * changes its hash.
     */
    var checkedDuration: Long? = 0;

    // checkedDuration takes part in equality, unlike the generated data class members
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CheckedInUser

        if (avatar != other.avatar) return false
        if (timestamp != other.timestamp) return false
        if (uid != other.uid) return false
        if (username != other.username) return false
        if (checkedDuration != other.checkedDuration) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with a factor of 31, and a null field adds 0.
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        // Long 0 hashes to 0, so a duration of 0 and a null duration hash the same, yet equals
        // still tells them apart.
        result = 31 * result + (checkedDuration?.hashCode() ?: 0)
        return result
    }
}
