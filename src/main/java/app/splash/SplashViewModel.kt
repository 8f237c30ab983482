/*
 * Runs the splash startup: loadConfigs2 subscribes to the config stream, and each config it
 * delivers starts a coroutine that prepares voting or the user session, initializes the feature
 * repositories and push settings, then posts the config to configLiveData. If the stream fails or
 * there is no network, navigationLiveData gets true instead. Splash tracking and the session reset
 * run right after subscribing, without waiting for the config. chooseSplashImage separately picks
 * a campaign image for the current window size.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.feed.items2.ScreenCloseEvent
import app.tracking.TrackingSync
import app.util.getAppController
import app.util.log.AppUtils
import welnelin.WelneLinSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.clips.ClipsRepository
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.splashcampaigns.CampaignImage
import rtl2.whitelabel.core.config.splashcampaigns.CampaignsIntentService
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.pushsettings.PushSettingsRepository
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.start.StartPageRepository
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.splash.SplashActivity
import rtl2.whitelabel.utils.NetworkUtils
import rtl2.whitelabel.utils.applySchedulers

class SplashViewModel : BaseViewModel() {

    /**
     * Set only after repositories and push setup finish and the 3000 ms wait ends, so observers
     * can treat it as the sign that startup succeeded.
     */
    val configLiveData = MutableLiveData<ConfigModel?>()
    /**
     * Set to true when the config cannot be used: either the config stream errors or there is no
     * connection.
     */
    val navigationLiveData = MutableLiveData<Boolean?>()

    fun loadConfigs2() {
        // Registered through addDisposable so the subscription is tied to the view model's
        // disposables.
        addDisposable(ConfigsRepository.config.applySchedulers().subscribe({
            launchConfigLoad(it)
        }, {
            emit(navigationLiveData, true)
        }))

        trackSplashScreen()
        resetTutorialSession()
    }

    private fun resetTutorialSession() = WelneLinSession.INSTANCE.reset()

    /**
     * If a step throws before an emit, that emit is skipped and neither LiveData receives a value
     * from this call.
     */
    private fun launchConfigLoad(config: ConfigModel): Job = launchWithTryCatch {
        if (NetworkUtils.isNetworkConnected()) {
            val votingModule = config.getModuleByType(ModuleTypes.VOTING)
            // With a voting module present, the logged-in score check below is skipped.
            if (votingModule != null) {
                VotingRepository.init(votingModule.feedUrl ?: "")
                VotingRepository.loadVotingOrRestartAppSuspend(SplashActivity::class.java)
            } else {
                val user = UserRepository.isUserLoggedIn()
                if (user) {
                    val result = ScoreRepository.getScores()
                    // A logged-in user whose score request returns NetworkError is logged out
                    // before the repositories are set up.
                    if (result is NetworkError) {
                        UserRepository.logoutUser()
                    }
                }
            }


            initRepositories(config)
            setupPush()


            // Both branches wait 3000 ms before emitting, so the splash shows for at least that
            // long.
            delay(3000)
            emit(configLiveData, config)
        } else {
            delay(3000)
            emit(navigationLiveData, true)
        }
    }

    private fun initRepositories(config: ConfigModel) {

        // Each lookup takes the first module of the matching type; a null modules list skips that
        // repository's setup.
        val startPageModule = config.modules?.find { it.moduleType == ModuleTypes.START_PAGE }
        if (startPageModule != null) StartPageRepository.initFeed(startPageModule)

        val newsModule =
            config.modules?.find { it.moduleType == ModuleTypes.FEED }
        if (newsModule != null) FeedRepository.initFeed(newsModule)

        val videosModule =
            config.modules?.find { it.moduleType == ModuleTypes.VIDEOS }


        // Stays false when there is no videos module or it yields no episodes URL, so episodes
        // still get initialized through the fallback on every call.
        var episodesInitialized = false

        if (videosModule != null) {
            val episodesUrl = EpisodesRepository.getEpisodesUrl(videosModule)
            episodesInitialized = episodesUrl != null

            if (episodesUrl != null) {
                initEpisodes(episodesUrl)
            }
            // Clips are set up only when the videos module has a clip feed URL; there is no
            // fallback.
            videosModule.clipFeedUrl?.let { ClipsRepository.init(it) }
        }

        if (!episodesInitialized) initEpisodes("https://api.example/api/feed/epg/")
    }

    private suspend fun setupPush() {
        PushSettingsRepository.setupPushNotifications()
    }

    private fun initEpisodes(url: String) {
        // When this returns true, the url argument is ignored and the AppConfig base URL is used.
        if (AppUtils.isDisabled()) {
            EpisodesRepository.init(AppConfig.INSTANCE.baseUrlValue)
        } else {
            EpisodesRepository.init(url)
        }
    }

    private fun trackSplashScreen() {
        // The screen event is sent only once the consent prompt has been shown.
        if (PreferencesManager.consentShown) {
            TrackingSync.instance.track(ScreenCloseEvent("Splashscreen"))
        }
    }

    /**
     * May return null, passing through whatever choosePortrait picks.
     */
    fun chooseSplashImage(listDefaultSplashes: ArrayList<CampaignImage>): CampaignImage? {
        val res = DeviceUtils.getWindowHeightAndWidth(getAppController())

        // missing dimensions fall back to 0; the pair holds height first, choosePortrait takes
        // width first
        return CampaignsIntentService.choosePortrait(
            res.second ?: 0,
            res.first ?: 0,
            listDefaultSplashes
        )
    }
}
