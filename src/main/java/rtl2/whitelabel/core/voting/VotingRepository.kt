/*
 * Loads a list of votings from the voting service, picks the open voting that ends earliest,
 * publishes it through a BehaviorSubject and then fetches its vote status. Per-session vote
 * counters live in a LongSparseArray keyed by session id: status fetches seed them, the public
 * adjust methods change them, and a bonus vote adds a round and refills the count. A successful
 * vote post awards a score, first or later vote as PreferencesManager reports it, and re-fetches
 * status when the post returns true. Status and bonus calls return ErrorResponse, and vote bodies
 * carry session 0, until a load has published a voting.
 */
package rtl2.whitelabel.core.voting

import android.util.LongSparseArray
import android.util.Pair
import androidx.annotation.VisibleForTesting
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import rtl2.whitelabel.core.common.AppError
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.response.BaseRequestResult
import rtl2.whitelabel.core.response.ErrorCode
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.scoring.ScoreRepository.ScoreType
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.core.utils.logd
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.voting.data.Votes
import rtl2.whitelabel.core.voting.data.VotesCount
import rtl2.whitelabel.core.voting.data.VotesPairsBody
import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.core.voting.data.VotingOption
import rtl2.whitelabel.core.voting.net.VotingService

object VotingRepository : IVotingRepository {

    /**
     * Its latest value is the current voting; session id and vote allowance are read from it
     * everywhere else.
     */
    val votingModelBehaviorSubject = BehaviorSubject.create<VotingModel>()
    /**
     * Set from each successful list load, and null when the list data is null; a network error
     * leaves the previous value.
     */
    var nextAvailableVotingStartTime: Long? = null
    private var votingService: VotingService = VotingService
    /**
     * Entries are only created by addVoteSessionCounting, so the increase, decrease, reset and ads
     * calls do nothing for a session whose status was never fetched.
     */
    private val listOfVotes: LongSparseArray<VotesCount> = LongSparseArray()
    /**
     * Stored even when no voting is currently open, so getLastVoting can still find ended ones.
     */
    private var currentVotingList: List<VotingModel>? = null

    private val votingSessionId
        get() = votingModelBehaviorSubject.value?.id ?: 0


    fun init(feedUrl: String) {
        votingService.init(feedUrl)
    }


    override suspend fun loadVotingOrRestartAppSuspend(
        restartActivityClass: Class<*>?,
    ): GenericResponse<VotingModel> {
        // If the feed URL is still missing here and no config is loaded, the request below runs
        // without one.
        initServiceOrRestartApp(restartActivityClass)
        val votingListResponse = votingService.getVotingList()
        var resultList = when (votingListResponse) {
            is SuccessResponse -> {
                val votingList = votingListResponse.data
                if (votingList != null) {
                    // getAvailableVoting sorts votingList in place by end time, so the scan for
                    // the next voting sees the sorted order and returns the not-yet-started voting
                    // that ends first.
                    val availableVoting = getAvailableVoting(votingList)
                    val nextAvailableVoting = getNextAvailableVoting(votingList)
                    nextAvailableVotingStartTime = nextAvailableVoting?.startTimeInMillis
                    if (availableVoting != null) {
                        votingModelBehaviorSubject.onNext(availableVoting.result)
                        SuccessResponse(availableVoting.result)
                    } else {
                        NetworkError(ErrorCode.NOT_FOUND)
                    }.also { currentVotingList = votingList }
                } else {
                    nextAvailableVotingStartTime = null
                    NetworkError(ErrorCode.NOT_FOUND)
                }
            }

            is NetworkError -> {
                NetworkError(votingListResponse.errorCode)
            }

            else -> AppError()
        }

        if (resultList is SuccessResponse) {
            // A found voting is reported through the status response, so a failed status fetch
            // replaces the success.
            resultList = getVoteStatusSuspended()
        }

        return resultList
    }

    override suspend fun getVoteStatusSuspended(): GenericResponse<VotingModel> {

        val votingModel = votingModelBehaviorSubject.value ?: return ErrorResponse()

        val voteStatusResponse = votingService.getVoteStatus(votingModel.id)

        if (voteStatusResponse is SuccessResponse) {
            voteStatusResponse.data?.let {
                // The status count is passed as the round and the model's numberOfVotes as the
                // allowance.
                addVoteSessionCounting(votingModel.id, it.numberOfVotes, votingModel.numberOfVotes)
            }
        }

        return voteStatusResponse
    }

    private fun initServiceOrRestartApp(restartApp: Class<*>?) {
        // Only fills an empty URL; with no config the restart is requested instead, and a config
        // without a voting module leaves the URL null.
        if (votingService.feedUrl.isNullOrEmpty()) {
            ConfigsRepository.getConfig().value.let {
                if (it == null) {
                    if (restartApp != null) {
                        ConfigsRepository.consumeRestartApp(restartApp)
                    }
                } else {
                    votingService.feedUrl = it.getModuleByType(
                        ModuleTypes.VOTING
                    )?.feedUrl
                }
            }
        }
    }


    override suspend fun postVotesSuspended(option: Votes): GenericResponse<Boolean> {
        return handlePostVotesResponse(votingService.postVote(option), option.session)
    }

    override suspend fun postPairedVotesSuspended(pairsBody: VotesPairsBody): GenericResponse<Boolean> {
        return handlePostVotesResponse(votingService.postPairedVotes(pairsBody), pairsBody.session)
    }

    private fun addVoteSessionCounting(
        votingSessionId: Long,
        votingRound: Int,
        votingCount: Int,
    ) {
        logd("Vote session count: $votingCount rounds: $votingRound")
        val votesCount =
            getVotesCount(votingSessionId) ?: VotesCount()
        // A round of 0 zeroes the count; for example round 2 with an allowance of 5 sets the count
        // to 5.
        votesCount.setVotingCount(if (votingRound == 0) 0 else votingCount)
        votesCount.setVotingRounds(votingRound)
        votesCount.adsShown = votesCount.adsShown
        listOfVotes.put(votingSessionId, votesCount)
    }

    /**
     * Unknown sessions report no votes available.
     */
    fun areVotesAvailable(voteSessionId: Long): Boolean =
        listOfVotes[voteSessionId]?.areVotesAvailable() ?: false

    private fun increaseVotingRound(votingSessionId: Long) {
        listOfVotes[votingSessionId]?.increaseRound()
    }

    fun increaseVotingCount(voteSessionId: Long) {
        listOfVotes[voteSessionId]?.increaseVotingCount()
    }

    fun decreaseVotingCount(voteSessionId: Long) {
        listOfVotes[voteSessionId]?.decreaseVotingCount()
    }

    fun resetVotingCount(sessionId: Long) {
        // Refills the count to the current voting's allowance, or to 0 when nothing is published.
        listOfVotes[sessionId]?.resetVotingCount(
            votingModelBehaviorSubject.value?.numberOfVotes ?: 0
        )
    }

    fun clearVotingCount(sessionId: Long) {
        // Empties the count without changing the round.
        listOfVotes[sessionId]?.resetVotingCount(0)
    }

    private suspend fun handlePostVotesResponse(
        postVotesResponse: GenericResponse<Boolean>,
        votingSessionId: Long,
    ): GenericResponse<Boolean> {
        val votingSuccesfull = postVotesResponse is SuccessResponse
        if (votingSuccesfull) {
            // The first-vote check must run before the increment below, or every vote would score
            // as a second vote.
            val scoreType: ScoreType = if (PreferencesManager.isFirstVote(votingSessionId)) {
                ScoreType.SAFE_VOTING
            } else {
                ScoreType.SECOND_SAFE_VOTING
            }

            PreferencesManager.incrementVoteCounts(votingSessionId)
            ScoreRepository.postAddScore(scoreType, "$votingSessionId")
        }

        // The score above is posted on any SuccessResponse, but only a true result triggers the
        // status re-fetch; false or error responses are returned unchanged.
        return if (votingSuccesfull && (postVotesResponse as SuccessResponse).data == true) {
            SuccessResponse(getVoteStatusSuspended() is SuccessResponse)
        } else {
            postVotesResponse
        }
    }

    /**
     * A null map leaves candidate unset, which postBonusVote relies on; otherwise candidate holds
     * the selected option ids.
     */
    fun createVotes(votedOptions: HashMap<Long, VotingOption>?, votingHash: String): Votes {
        val secureId = DeviceUtils.getSecureId()
        val votingSessionId = votingModelBehaviorSubject.value?.id ?: 0
        val votes = Votes(secureId, votingSessionId)
        DeviceUtils.getHash(votingHash).also { votes.hash = it }

        votedOptions?.let { selectedVotingsVal ->
            votes.candidate = selectedVotingsVal.keys.mapTo(ArrayList(selectedVotingsVal.size)) { it }
        }
        return votes
    }

    fun createPairedVotes(
        votedOptions: HashMap<Long, VotingOption>?,
        votingHash: String
    ): VotesPairsBody {
        val selectedPairs = mutableListOf<Pair<Long, Long>>()
        val leftColumnSelected = mutableListOf<VotingOption>()
        val rightColumnSelected = mutableListOf<VotingOption>()

        // Splits the selection into right-column and left-column lists in the map's iteration
        // order.
        votedOptions?.forEach { entry ->
            if (entry.value.isRightColumn()) {
                rightColumnSelected.add(entry.value)
            } else {
                leftColumnSelected.add(entry.value)
            }
        }
        // Each right-column option is paired with the left-column option at the same position
        rightColumnSelected.forEachIndexed { index, votingOption ->
            selectedPairs.add(Pair(leftColumnSelected[index].id, votingOption.id))
        }
        // Each pair becomes "left-right", for example ids 12 and 34 give "12-34".
        val stringPairs = selectedPairs.map { "${it.first}-${it.second}" }

        // Uses the current published session id, 0 when none is published.
        return VotesPairsBody(
            stringPairs,
            votingSessionId,
            DeviceUtils.getSecureId(),
            DeviceUtils.getHash(votingHash)
        )
    }

    fun setAdsShown(sessionId: Long, shown: Boolean) {
        listOfVotes[sessionId]?.adsShown = shown
    }

    fun wasAdsShown(sessionId: Long): Boolean =
        listOfVotes[sessionId]?.adsShown ?: false

    fun userFinishedLastVoting(): Boolean =
        PreferencesManager.isVotingDone(votingSessionId)

    fun sortVotingList(votingList: MutableList<VotingModel>) {
        // Sorts ascending by end time; a null first model compares as equal, and a null second end
        // time compares as 0.
        votingList.sortWith(Comparator<VotingModel?> { votingModel1, votingModel2 ->
            votingModel1?.endTimeInMillis?.compareTo(
                votingModel2?.endTimeInMillis ?: 0L
            ) ?: 0
        })
    }

    fun getAvailableVoting(votingList: MutableList<VotingModel>): BaseRequestResult<VotingModel>? {
        sortVotingList(votingList)
        votingList.forEach {
            // Because of the sort, the first open voting found is the one that ends soonest.
            if (it.isVotingAvailable()) {
                return BaseRequestResult(it)
            }
        }
        return null
    }

    fun getNextAvailableVoting(votingModelList: List<VotingModel>): VotingModel? {
        // Only votings whose start and end both lie in the future qualify, and the first such one
        // in list order is returned.
        val currentTime = DateTime.now(DateTimeZone.UTC).millis
        votingModelList.forEach {
            if (it.endTimeInMillis > currentTime && it.startTimeInMillis > currentTime) {
                return it
            }
        }
        return null
    }

    fun getLastVoting(): VotingModel? {
        currentVotingList?.let { votingList ->
            val ended = votingList.filter { it.endTimeInMillis < System.currentTimeMillis() }
            val sortedWith = ended.sortedWith(
                compareBy<VotingModel>(
                    { it.endTimeInMillis },
                    { it.startTimeInMillis }
                )
            )
            val last = sortedWith.lastOrNull()
            return last
        }
        return null
    }

    fun getVotesCount(voteSessionId: Long): VotesCount? = listOfVotes[voteSessionId]

    /**
     * Replaces the service so tests can supply their own.
     */
    @VisibleForTesting
    fun init(votingService: VotingService) {
        this.votingService = votingService
    }

    override suspend fun postBonusVote(votingHash: String): GenericResponse<VotingModel> {
        val votingModel = votingModelBehaviorSubject.value ?: return ErrorResponse()

        // The ad flag is set before the request, so it stays set even when the bonus vote fails.
        setAdsShown(votingModel.id, true)
        val resultVotes = createVotes(null, votingHash)
        val bonusVote = votingService.postVoteBonus(resultVotes)

        // A success with a positive vote count adds a round and refills the allowance, e.g. an
        // allowance of 3 restores the count to 3; a count of 0 yields FORBIDDEN, and a failure or
        // empty data yields ErrorResponse.
        return (bonusVote as? SuccessResponse)?.data?.let {
            if (it.numberOfVotes > 0) {
                increaseVotingRound(votingModel.id)
                resetVotingCount(votingModel.id)
                bonusVote
            } else {
                NetworkError(ErrorCode.FORBIDDEN)
            }
        } ?: ErrorResponse()
    }
}
