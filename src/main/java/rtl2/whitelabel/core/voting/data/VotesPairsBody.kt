/*
 * Immutable holder for pair strings, session, uid and nullable hash.
 */
package rtl2.whitelabel.core.voting.data

data class VotesPairsBody(
        val pairs:List<String>,
        val session:Long,
        val uid:String,
        val hash:String?
)
