/*
 * Suspending contract for the voting feature. One load takes an optional activity class. The
 * status and bonus calls return a VotingModel, and the plain and paired vote posts return a
 * Boolean. Every result is wrapped in GenericResponse.
 */
package rtl2.whitelabel.core.voting

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.voting.data.Votes
import rtl2.whitelabel.core.voting.data.VotesPairsBody
import rtl2.whitelabel.core.voting.data.VotingModel

interface IVotingRepository {
    suspend fun loadVotingOrRestartAppSuspend(restartActivityClass: Class<*>?): GenericResponse<VotingModel>

    suspend fun getVoteStatusSuspended(): GenericResponse<VotingModel>

    suspend fun postVotesSuspended(option: Votes): GenericResponse<Boolean>

    suspend fun postPairedVotesSuspended(pairsBody: VotesPairsBody): GenericResponse<Boolean>

    suspend fun postBonusVote(votingHash: String): GenericResponse<VotingModel>
}
