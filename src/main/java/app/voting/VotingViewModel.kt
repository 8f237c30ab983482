/*
 * Holds the state of one voting screen. It subscribes to the repository's voting-model subject and
 * publishes each model to LiveData; for video votings it first checks whether every option video
 * was watched. It keeps the user's picks in an id-keyed, insertion-ordered map while moving the
 * repository's remaining-vote counter, and it posts those picks as plain or paired votes. Most
 * getters re-read the subject's current value on every call. That means addVote/removeVote must
 * run before submitVotesAndReport, and clearVotingCountAfterDelay needs votingModelLive to be
 * filled first.
 */
package app.voting

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.util.log.AppUtils
import ads.events.AdTrackerRegistry
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.response.ErrorCode
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.core.voting.data.VotingOption
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.applyBehaviorSchedulers

class VotingViewModel : BaseViewModel() {

    /**
     * The flag is true only for a SuccessResponse whose data is true. The exception is null on
     * success, an UnknownHostException for connectivity codes, and a plain Exception otherwise.
     */
    val voteResult = MutableLiveData<Pair<Boolean, Exception?>>()
    /**
     * Keyed by option id. removeVote and clearSelectedVotes change this map in place without
     * reassigning it, so observers are notified only when addVote sets the value.
     */
    val selectedOptions = MutableLiveData<LinkedHashMap<Long, VotingOption>>()
    /**
     * Stays null until observeAdListeners receives an ad state, so observers can tell "unknown"
     * apart from false.
     */
    val adsEnabled = MutableLiveData<Boolean?>()
    val bonusResult = MutableLiveData<Boolean>()
    val votingModelLive = MutableLiveData<VotingModel>()
    val votingCleared = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)
    val videoChooserEnabled: MutableLiveData<Boolean> = AppUtils.newLiveData()

    val votesJson: String
        get() = buildVotesJson()

    /**
     * These getters return 0 or 0L when the subject holds no VotingModel; loadVotingState treats
     * an id of 0L as "no voting".
     */
    val numberOfVotes: Int
        get() = (VotingRepository.votingModelBehaviorSubject.value as? VotingModel)?.numberOfVotes ?: 0

    val votingId: Long
        get() = (VotingRepository.votingModelBehaviorSubject.value as? VotingModel)?.id ?: 0L

    val isVideoVoting: Boolean
        get() = findVotingModel().isVideoVoting()

    val isPairedVoting: Boolean
        get() = findVotingModel().isPairedVoting()

    private val isGroupedVoting: Boolean
        get() = (VotingRepository.votingModelBehaviorSubject.value as? VotingModel)?.isGrouped()
            ?: false

    init {

        // Subscribing here means a model the subject already holds is delivered as soon as the
        // view model is created.
        loadVotingItems()

        adsEnabled.value = null
    }

    /**
     * The fallback is a new VotingModel on every call, so anything written to it is lost at once.
     */
    private fun findVotingModel(): VotingModel =
        VotingRepository.votingModelBehaviorSubject.value as? VotingModel ?: VotingModel()

    private fun loadVotingItems() {
        // Failures are only logged, so votingModelLive keeps its previous value.
        addDisposable(
            VotingRepository.votingModelBehaviorSubject.applyBehaviorSchedulers().subscribe(
                    this@VotingViewModel::onVotingModelReceived
            ) { LogUtils.logError("Load voting items failed", it) }
        )
    }

    /**
     * Picks the paired or the plain endpoint from the current model and passes
     * selectedOptions.value as it is, which may be null.
     */
    private suspend fun postVotes(): GenericResponse<Boolean> {
        return if (findVotingModel().isPairedVoting()) {
            VotingRepository.postPairedVotesSuspended(VotingRepository.createPairedVotes(selectedOptions.value, "44 78 51 44 52 5a 4c 42 32 78 33 35 4e"))
        } else {
            VotingRepository.postVotesSuspended(VotingRepository.createVotes(selectedOptions.value, "44 78 51 44 52 5a 4c 42 32 78 33 35 4e"))
        }
    }

    /**
     * The counter is given back only when an entry was really removed and countVote is true.
     * Removing an unknown or already removed id leaves the count unchanged.
     */
    fun removeVote(votingOption: VotingOption, countVote: Boolean = true) {
        val selectedOptionsMap = selectedOptions.value
        run {
            if (selectedOptionsMap != null) {
                val initialSize = selectedOptionsMap.size
                selectedOptionsMap.remove(votingOption.id)
                if (initialSize > selectedOptionsMap.size && countVote) {
                    VotingRepository.increaseVotingCount(votingId)
                }
            }
        }
    }

    /**
     * Non-video models are published directly; video models are published later by
     * loadVotingState, after the watched-videos check.
     */
    private fun onVotingModelReceived(model: VotingModel?) {
        if (model == null) {
            return
        }
        val votingId = model.id

        if (model.isVideoVoting()) {
            loadVideoVotes(votingId)
        } else {
            publishVotingModel(model)
        }
    }

    private fun publishVotingModel(model: VotingModel) {
        votingModelLive.postValue(model)
    }

    /**
     * The tracker subscription is registered before the state check, which then publishes with
     * publish = true.
     */
    private fun loadVideoVotes(votingId: Long): Job {
        return launchWithTryCatch {
            addDisposable(
                    VotingVideoTracker.subscribeSession(votingId)
            )
            loadVotingState(publish = true)
        }
    }

    fun clearSelectedVotes() {
        selectedOptions.value?.clear()
    }

    /**
     * If the voting id is non-zero, each option's video gets the option id as its id and options
     * without a video are dropped. For example, options 7 and 9 where only 7 has a video yield one
     * video with id "7". That list decides whether the chooser is enabled.
     */
    public fun loadVotingState(publish: Boolean = false): Job {
        return launchWithTryCatch {
            if (findVotingModel().isVideoVoting() && votingId != 0L) {
                // enable the video chooser once every option video was watched
                val videos = findVotingModel().options?.map {
                    it.video?.id = it.id.toString()
                    it.video
                }?.filterNotNull() ?: ArrayList()

                if (VotingVideoTracker.allVideosWatched(votingId, videos)) {
                    emitLD(videoChooserEnabled, true)
                    findVotingModel().enableChooseVideoButton = true
                } else {
                    emitLD(videoChooserEnabled, false)
                }
            }

            if (publish) publishVotingModel(findVotingModel())
        }
    }

    /**
     * Returns false without touching the counter when a grouped voting already holds an option of
     * the same group. With a selected option in group "A", adding another "A" option is rejected,
     * while a "B" option is stored and, if countVote is true, uses one vote.
     */
    fun addVote(votingOption: VotingOption, countVote: Boolean = true): Boolean {
        var selectedOptionsNewValue = selectedOptions.value
        if (selectedOptionsNewValue == null) {
            selectedOptionsNewValue = LinkedHashMap()
        }

        if (isGroupedVoting && selectedOptionsNewValue.size > 0 && votingOption.group != null) {
            for ((_, value) in selectedOptionsNewValue) {
                if (value.group != null && value.group == votingOption.group) {
                    // an option of the same group was already voted for
                    return false
                }
            }
        }

        selectedOptionsNewValue[votingOption.id] = votingOption
        if (countVote) {
            VotingRepository.decreaseVotingCount(votingId)
        }
        selectedOptions.value = selectedOptionsNewValue

        return true
    }

    fun resetVotingCount() {
        VotingRepository.resetVotingCount(votingId)
    }

    fun saveVotingDone() {
        PreferencesManager.saveVotingDone(votingId)
    }

    /**
     * Any SuccessResponse counts as success here, whatever its data.
     */
    fun postBonusVote(): Job {
        return launchWithTryCatch {
            val result = VotingRepository.postBonusVote("44 78 51 44 52 5a 4c 42 32 78 33 35 4e")
            emitLD(bonusResult, result is SuccessResponse)
        }
    }

    /**
     * The loading flag guards against a second submit while the first is still waiting for
     * postVotes.
     */
    fun submitVotesAndReport(): Job {
        return launchWithTryCatch {
            if (loading.value == true) {
                // ignore repeated submits while a request is running
                return@launchWithTryCatch
            }
            emitLD(loading, true)

            val response = postVotes()
            val result: Pair<Boolean, Exception?> = when (response) {
                is SuccessResponse -> {
                    // A null or false payload is reported as a failure with no exception.
                    Pair(response.data == true, null)
                }

                is NetworkError -> {
                    when (val errorCode = response.errorCode) {
                        // These two codes are turned into an UnknownHostException named after the
                        // code, so observers can handle them as connectivity problems.
                        ErrorCode.NO_NETWORK_ERROR, ErrorCode.GATEWAY_TIMEOUT -> {
                            Pair(
                                    false,
                                    UnknownHostException(errorCode.name)
                            )
                        }

                        else -> {
                            Pair(
                                    false, Exception()
                            )
                        }
                    }
                }

                else -> {
                    Pair(
                            false, Exception()
                    )
                }
            }
            emitLD(voteResult, result)
            emitLD(loading, false)
        }
    }

    fun setAdsShown(shown: Boolean) {
        VotingRepository.setAdsShown(votingId, shown)
    }

    /**
     * Waits for the rest of the voting plus overtime. With start 1000, end 61000, now 21000 and
     * overtime 5000: waitTime is 60000, 40000 ms are left, so the delay is 45000 ms. If
     * votingModelLive has no value, nothing happens.
     */
    fun clearVotingCountAfterDelay(): Job {
        return launchWithTryCatch {
            votingModelLive.value?.let { votingModel ->
                // wait until the voting has ended, overtime included
                val waitTime = votingModel.endTimeInMillis - votingModel.startTimeInMillis

                val waitingTimeLeft =
                        waitTime - (System.currentTimeMillis() - votingModel.startTimeInMillis)

                val overTimeInMillis = votingModel.getOvertime(TimeUnit.MILLISECONDS)
                delay(waitingTimeLeft + overTimeInMillis)
                VotingRepository.clearVotingCount(votingId)
                emitLD(votingCleared, true)
            }
        }
    }

    fun wasAdsShown(): Boolean {
        return VotingRepository.wasAdsShown(votingId)
    }

    fun areVotesAvailable(): Boolean {
        return VotingRepository.areVotesAvailable(votingId)
    }

    public fun observeAdListeners() {
        // If no subject exists for the configured ad type, nothing is subscribed and adsEnabled
        // stays null.
        val disp =
                AdTrackerRegistry.getAdStateSubject(featuresConfig.adType)?.applyBehaviorSchedulers()
                    ?.subscribe {
                        adsEnabled.value = it
                    }
        disp?.let { addDisposable(it) }

    }

    /**
     * Skips the formatter when selectedOptions has no value; otherwise the formatter is given the
     * current model and the selection map.
     */
    private fun buildVotesJson(): String {
        val selectedOptionsMap = selectedOptions.value ?: return ""
        return VotingSummaryFormatter.format(findVotingModel(), selectedOptionsMap)
    }
}
