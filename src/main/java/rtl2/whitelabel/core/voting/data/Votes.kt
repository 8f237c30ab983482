/*
 * Only uid and session are constructor properties, so equals and hashCode ignore hash and
 * candidate, which are set after construction.
 */
package rtl2.whitelabel.core.voting.data

import androidx.annotation.Keep

/**
 * The body of a vote: the device's id, the voting session, the hash that signs the vote and the
 * ids of the chosen candidates (none for the bonus vote).
 */
@Keep
data class Votes(
    val uid: String,
    val session: Long
) {
    var hash: String? = null
    var candidate: List<Long>? = null
}
