/*
 * Holds the app config, the current voting state and the voting button visibility in LiveData for
 * the UI. At construction it subscribes to the config stream, compares each new config's modules
 * with the last published one, and publishes only configs whose modules changed.
 * startVotingPolling starts one polling coroutine that reloads the voting at the configured
 * interval, and also schedules a reload just after the next voting start when one is known. Each
 * reload updates votingFinishedLiveData and recomputes the button visibility, which also depends
 * on the config's voting module. It also builds the voting description text, picks deeplink
 * popups, reports the ad tracking limit and syncs push topic subscriptions.
 */
package voting

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import app.feed.items2.PushTopicTrackEvent
import app.feed.persons.ModuleDiffCallback
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.ResultStrings
import app.tracking.TrackingSync
import app.util.getFormattedString
import app.util.getResString
import app.util.log.AppLog
import app.util.repeatWithDelay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.getFeaturesConfig
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.VotingButtonVisibility
import rtl2.whitelabel.core.pushsettings.PushSettingsRepository
import rtl2.whitelabel.core.pushsettings.data.PushSettingsModel
import rtl2.whitelabel.core.pushsettings.storage.PushSettingsStorage
import rtl2.whitelabel.core.utils.AdUtils
import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.core.voting.data.VotingDeeplinkState
import rtl2.whitelabel.splash.SplashActivity
import rtl2.whitelabel.utils.ioMain

class VotingViewModel : BaseViewModel() {

    /**
     * Cancels the polling loop so it stops reloading once the view model is cleared.
     */
    override fun onCleared() {
        pollingJob?.cancel()
        super.onCleared()
    }

    /**
     * Stays null until the first start; startVotingPolling treats a null or cancelled job as not
     * running, so a second start while it is active changes nothing.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the pending reload for the next voting start; each poll cancels it before scheduling a
     * new one, so at most one timer started by polling is waiting.
     */
    private var nextTimerJob: Job? = null

    var consentGiven: Boolean = false
        set(value) {
            field = value
            // The ad tracking limit can only be true with consent, so every change of consent
            // triggers a new check.
            refreshAdTrackingLimit()
        }

    val configLiveData = MutableLiveData<ConfigModel>()
    val loadErrorLiveData = MutableLiveData<Boolean>()
    val reloadingLiveData = MutableLiveData<Boolean>()
    val votingFinishedLiveData = MutableLiveData<Boolean>()
    val adTrackingLimitedLiveData = MutableLiveData<Boolean>()
    val votingButtonLiveData = MutableLiveData<Boolean>()
    val deeplinkStateLiveData = MutableLiveData<VotingDeeplinkState>()

    /**
     * Wall clock time of the last finished reload; 0 means never polled or reset, which makes the
     * next polling start reload without waiting.
     */
    private var lastPollTimeMillis = 0L

    init {
        // Starts both flags at false so that isVotingFinished and startVotingPolling read defined
        // values before the first reload.
        reloadingLiveData.value = false
        votingFinishedLiveData.value = false
        val configsObs =
            ConfigsRepository.getConfig()
                .map { configModel: ConfigModel -> diffModules(configModel) }
        val configSubscription =
            /*CONFIGS CHANGE LISTENER*/
            ioMain(configsObs).subscribe(
                { obsResult: Pair<Boolean, ConfigModel> ->
                    AppLog.info("CONfig data should be reloaded: " + obsResult.first)
                    // The first config is always published because there is no previous module
                    // list to compare against.
                    if (obsResult.first) {
                        configLiveData.value = obsResult.second
                    }
                },
                { t: Throwable ->
                    AppLog.errorWithThrowable(
                        "CONFIGS-> loaiding on main activity error",
                        t
                    )
                    // Under RxJava rules an error ends this subscription, so no later config
                    // changes are received after this flag is set.
                    loadErrorLiveData.value = true
                })

        addDisposable(configSubscription)
    }

    /**
     * Returns whether the modules changed, together with the config. Null modules count as an
     * empty list. The comparison is against configLiveData, the last published config, not the
     * last received one. With no published config the result is true; otherwise the diff is
     * dispatched to the callback and its isUpdated decides.
     */
    private fun diffModules(configModel: ConfigModel): Pair<Boolean, ConfigModel>
    {
        AppLog.info("COnfig live data observing on thread: " + Thread.currentThread().name)

        val currentModuleList = ( configModel.modules ?: ArrayList() )
        val previousModuleList = configLiveData.value?.modules

        var updated = true
        if(previousModuleList != null)
        {
            val diffCallback = ModuleDiffCallback(previousModuleList, currentModuleList)
            val result = DiffUtil.calculateDiff(diffCallback)
            result.dispatchUpdatesTo(diffCallback)
            updated = diffCallback.isUpdated()
        }

        return Pair(updated,configModel)
    }

    private suspend fun awaitReloadVoting() {
        AppLog.debug("RELOAD VOTING FROM WEB")
        // Only a SuccessResponse counts; any other result sets the finished flag to false and
        // hides the button.
        val resultSuccess = VotingRepository.loadVotingOrRestartAppSuspend(
            SplashActivity::class.java
        ) is SuccessResponse<*>
        votingFinishedLiveData.emitLD(resultSuccess)
        setVotingButtonVisible(resultSuccess)
        // Stamped after the load, so a later polling start waits only the rest of the interval.
        lastPollTimeMillis = System.currentTimeMillis()
    }

    /**
     * nextTimerJob refers to the inner job, so cancelling it stops the wait. Example: the next
     * voting starts 10 s from now, so it waits 13 s and then reloads. A null or past start time
     * schedules nothing.
     */
    private fun launchNextVotingTimer() = launchWithTryCatch {
        nextTimerJob =
            launch {
                val nextVotingStart = VotingRepository.nextAvailableVotingStartTime
                AppLog.info("VOTING NEXT startTimerForNextVoting: $nextVotingStart")
                nextVotingStart?.let {
                    val now = DateTime.now(DateTimeZone.UTC).millis
                    if (now < nextVotingStart) {
                        // reload a few seconds after the next voting has started
                        delay(nextVotingStart - now + TimeUnit.SECONDS.toMillis(3))
                        awaitReloadVoting()
                    }
                }
            }
    }

    fun navigateToVotingDeeplink() = launchWithTryCatch {
        // Reloads first so the choice below uses fresh state: a finished voting navigates, and
        // otherwise the config's button visibility picks the popup.
        awaitReloadVoting()
        when {
            isVotingFinished() -> {
                deeplinkStateLiveData.emitLD(VotingDeeplinkState.NAVIGATE_TO_VOTING)
            }
            getVotingButtonVisibility() == VotingButtonVisibility.DEFAULT -> {
                deeplinkStateLiveData.emitLD(VotingDeeplinkState.SHOW_DEFAULT_POPUP)
            }
            else -> {
                deeplinkStateLiveData.emitLD(VotingDeeplinkState.SHOW_EXTENDED_POPUP)
            }
        }
    }

    fun refreshAdTrackingLimit() {
        // Runs on the IO dispatcher and publishes with postValue, because the value is set off the
        // main thread. A null advertising info or missing consent yields false.
        GlobalScope.launch(Dispatchers.IO) {
            val adTrackingEnabled =
                consentGiven && AdUtils.getAdvertisingIdClientInfo()?.isLimitAdTrackingEnabled == true
            adTrackingLimitedLiveData.postValue(adTrackingEnabled)
        }
    }

    fun getVotingDescription(): String {
        // Returns an empty string when there is no last voting.
        val votingData = VotingRepository.getLastVoting() ?: return ""
        val dateString =
            DateUtils.getDateFormatted(votingData.startTimeInMillis, "dd.MM.yyyy")
        val timeStart = DateUtils.getDateFormatted(votingData.startTimeInMillis, "HH:mm")
        val timeEnd = DateUtils.getDateFormatted(votingData.endTimeInMillis, "HH:mm")
        val hideInactiveTime = votingData.hideVotingInactiveTime()
        val alternativeVotingTitle = votingData.alternativeVotingTitle
        // The age check comes first. Example: with a start 15 days ago, the outdated text is shown
        // even with an alternative title. Otherwise the title chooses between the plain and
        // alternative strings, and hideVotingInactiveTime decides whether the start and end times
        // are included.
        return when {
            // votings older than 14 days are no longer relevant
            System.currentTimeMillis() > votingData.startTimeInMillis + TimeUnit.DAYS.toMillis(14) ->
                getResString(ResultStrings.votingOutdated)
            alternativeVotingTitle.isNullOrBlank() -> {
                when {
                    hideInactiveTime -> getFormattedString(ResultStrings.votingDate, dateString)
                    else -> getFormattedString(
                        ResultStrings.votingDateTime,
                        dateString,
                        timeStart,
                        timeEnd
                    )
                }
            }
            else -> when {
                hideInactiveTime -> getFormattedString(
                    ResultStrings.votingAlternativeDate,
                    alternativeVotingTitle,
                    dateString
                )
                else -> getFormattedString(
                    ResultStrings.votingAlternativeDateTime,
                    alternativeVotingTitle,
                    dateString,
                    timeStart,
                    timeEnd
                )
            }
        }
    }

    /**
     * Falls back to DEFAULT when there is no config, no voting module or no visibility value.
     */
    fun getVotingButtonVisibility() =
        configLiveData.value?.getModuleByType(ModuleTypes.VOTING)?.votingButtonVisibility
            ?: VotingButtonVisibility.DEFAULT

    /**
     * A null value counts as not finished.
     */
    fun isVotingFinished() = votingFinishedLiveData.value == true

    /**
     * Works only when the push topic key differs from the last stored one (a null key counts as
     * empty) or the enabled state differs from the last tracked one. Example: if the stored key is
     * K1 and the current key is K2, every tracked topic is subscribed and tracked.
     */
    fun syncPushTopics(currentNavigationType: PageType) = launchWithTryCatch {
        val pushTopicKey = getFeaturesConfig().getPushTopicKey()
        val pushSettingsEnabled = PushSettingsStorage.arePushNotificationsEnabled()
        val pushSettingsStateCouldBeTracked =
            PreferencesManager.lastPushSettingsEnabledStateTracked == pushSettingsEnabled
        val pushForced = PreferencesManager.lastPushForced != pushTopicKey.orEmpty()

        if (pushForced || !pushSettingsStateCouldBeTracked) {
            val pushSettings = PushSettingsRepository.getPushSettings()
            // Only the sections returned by getTrackedPushSections are handled. Without a
            // successful fetch nothing is stored, so the next call tries again.
            if (pushSettings is SuccessResponse<*>) {
                (pushSettings.data as PushSettingsModel?)?.listOfPushTopics
                    ?.filter { PushSettingsRepository.getTrackedPushSections().contains(it.topic) }
                    ?.forEach { topic ->
                        if (pushForced) {
                            PushSettingsRepository.subscribeToTopic(topic)
                        }
                        // track forced subscriptions, or a changed state while push is disabled
                        if (pushForced || (!pushSettingsEnabled && !pushSettingsStateCouldBeTracked)) {
                            val forImportance = pushForced
                            TrackingSync.track(
                                PushTopicTrackEvent(
                                    slug = topic.topic.orEmpty(),
                                    storyboardContext = forImportance,
                                    currentNavigationEvent = NavigationEvent(
                                        ScreenName.MAIN,
                                        currentNavigationType
                                    ),
                                    showPushTopics = PushSettingsStorage.arePushNotificationsEnabled(),
                                    subscribed = true,
                                    type = topic.type
                                )
                            )
                        }
                    }
                // Storing both values makes later calls with the same key and state do nothing.
                PreferencesManager.lastPushForced = pushTopicKey.orEmpty()
                PreferencesManager.lastPushSettingsEnabledStateTracked = pushSettingsEnabled
            }
        }
    }

    fun resetVoting() {
        AppLog.debug("RESET VOTING")
        // A zero timestamp makes the next startVotingPolling reload at once, without waiting.
        lastPollTimeMillis = 0L
        votingFinishedLiveData.value = false
    }

    fun startVotingPolling() = launchWithTryCatch {
        // Applies the current finished state to the button right away, before any reload.
        setVotingButtonVisible(votingFinishedLiveData.value ?: false)

        if (pollingJob == null || pollingJob!!.isCancelled) {
            AppLog.debug("VOTING POLLING START")

            pollingJob = launch {
                // Takes the interval from the published config, then from the repository's current
                // config, then the default.
                val votingDataPolling =
                    configLiveData.value?.getVotingPollingTime() ?: ConfigsRepository.getConfig().value?.getVotingPollingTime()
                    ?: ConfigModel.DEFAULT_VOTING_POLL_TIME

                // wait only for the rest of the interval since the last poll
                val delayMillis = when(lastPollTimeMillis) {
                    // Example: with a 60000 ms interval and the last poll 20000 ms ago, it waits
                    // 40000 ms. With the last poll 90000 ms ago the difference is negative, so it
                    // waits 0.
                    0L -> {
                        0L
                    }
                    else -> {
                        val delayMillis =
                            votingDataPolling - (System.currentTimeMillis() - lastPollTimeMillis)
                        if (delayMillis >= 0) delayMillis else 0L
                    }
                }

                delay(delayMillis)

                // Repeats the reload with the polling interval inside this job, so cancelling
                // pollingJob ends the loop.
                repeatWithDelay(votingDataPolling, this) {
                    AppLog.debug("VOTING POLLING ...")
                    awaitReloadVoting()
                    // Replaces any waiting timer so only the latest next start time is scheduled.
                    nextTimerJob?.cancel()
                    if (VotingRepository.nextAvailableVotingStartTime != null) {
                        launchNextVotingTimer()
                    }
                }
            }
        } else {
            AppLog.debug("VOTING POLLING IN PROGRESS RETURNING")
        }
    }

    fun stopVotingPolling() {
        AppLog.debug("VOTING POLL stop")
        pollingJob?.cancel()
        // Hides the button while polling is stopped; refreshVotingButton or a restart shows it
        // again.
        setVotingButtonVisible(false)
    }

    fun refreshVotingButton() {
        setVotingButtonVisible(isVotingFinished())
    }

    /**
     * The button is shown only when the config says ALWAYS, the voting is finished and the user
     * has not finished the last voting. Example: ALWAYS, finished, but the user already finished
     * it, so the button is hidden.
     */
    private fun setVotingButtonVisible(isVotingFinished: Boolean) {
        val votingButtonWillBeVisible =
            getVotingButtonVisibility() == VotingButtonVisibility.ALWAYS && isVotingFinished
        val votingButtonShouldBeVisible = when {
            !votingButtonWillBeVisible -> false
            else -> !VotingRepository.userFinishedLastVoting()
        }
        votingButtonLiveData.emitLD(votingButtonShouldBeVisible)
    }
}
