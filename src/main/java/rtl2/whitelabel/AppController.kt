/*
 * Sets up process-wide services when the app process starts and keeps the Application object in a
 * static field, which the companion getters hand to the rest of the program. onCreate stores the
 * instance first, installs a crash filter for one auth error, and then starts ads, consent,
 * preferences, subscriptions, tracking and config observers in a fixed order. Remote config
 * emissions set the tracking flag and then pick an AppMode, and each real mode change is pushed
 * through appModeBus. Activity callbacks route auth redirects through the splash screen, and a
 * pending navigation event can be stored once and taken once.
 */
package rtl2.whitelabel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import auth.LoginType
import com.prashantsolanki.secureprefmanager.SecurePrefManagerInit
import com.lorrefen.cmplibrary.util.SpUtils
import app.deeplink.DeepLinkManager
import app.feed.items2.AnalyticsEvent
import welnelin.WelneLinSession
import io.ixvalor.androidads.AdaAds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.NavigationEvent
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import app.notification.NotificationChannelManager
import rtl.whitelabel.ads.MobileAdsImplementation
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.branchio.net.BranchIOService
import rtl2.whitelabel.core.config.AppModeChangeEvent
import rtl2.whitelabel.core.config.AppModeHandler
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.sso.AuthStateManager
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.AdUtils
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.splash.SplashActivity
import rtl2.whitelabel.utils.BackgroundManager
import rtl2.whitelabel.utils.LogUtils
import valnebex.ValneBexImages
import storage.StorageManager
import app.theme2.SpacingSet
import app.theme2.TintableView
import app.subscription2.SubscriptionManager
import app.theme.ButtonStyle
import app.theme.DimensionStyle
import app.theme.ViewStyle
import app.tracking.TrackingConfig
import app.tracking.TrackingSetupProperties
import app.tracking.TrackingSync
import app.util.isNotNullOrEmpty

/**
 * Also supplies the application id, debug flag, version name and GA id that
 * TrackingConfig.setUp(this, this) reads from this object.
 */
class AppController : Application(), TrackingSetupProperties {

    /*
     * App mode indicating the modality in which the app is running.
     */
    enum class AppMode {
        NORMAL,
        MAINTENANCE,
        FORCE_UPDATE
    }

    companion object {

        /**
         * Set only in onCreate, so it stays null until the Application has been created.
         */
        private var instance: AppController? = null

        private var forceUpdate: Boolean = false

        // BehaviorSubjects
        private val appModeSubject = BehaviorSubject.create<AppModeChangeEvent>()
        /**
         * Both subjects start with no value: early subscribers get nothing until the first onNext,
         * and later subscribers receive the latest value at once.
         */
        private val userActionSubject = BehaviorSubject.create<UserAction>()

        /* PUBLIC INTERFACE */

        // BehaviorSubjects
        val appModeBus: BehaviorSubject<AppModeChangeEvent>
            get() = appModeSubject

        @JvmStatic
        val userActionBus: BehaviorSubject<UserAction>
            get() = userActionSubject

        // Getters

        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getController(): AppController = instance ?: throw UninitializedPropertyAccessException("instance")

        // The same instance under the other names the callers use
        fun instance(): AppController = getController()

        @JvmStatic
        fun getInstance(): AppController = getController()

        fun getContext(): Context = getController()

        fun getAppContext(): Context = getController()

        // Services
        private val tracker: StorageManager by lazy { ValneBexImages() }
        private val storage: TintableView by lazy { ViewStyle() }
        private val repository: SpacingSet by lazy { DimensionStyle() }
        private val analytics: app.theme2.ButtonStyle by lazy { ButtonStyle() }

        /**
         * Each module getter returns a lazy object that is built on first access and shared for
         * the rest of the process; note that storageModule returns the field named tracker and
         * integrationsModule returns the field named storage.
         */
        val latestModule: SpacingSet
            get() = repository

        val storageModule: StorageManager
            get() = tracker

        val integrationsModule: TintableView
            get() = storage

        val analyticsModule: app.theme2.ButtonStyle
            get() = analytics

        /* MAIN EXTERNAL FUNCTIONS */

        @JvmStatic
        fun launchSplash(context: Context?) {
            startSplashActivity(context = context)
        }

        /* HELPER FUNCTIONS */

        fun startSplashActivity(context: Context?, branch: String? = null) {
            val launchIntent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the current task and makes the splash its new root,
            // and NEW_TASK is needed because this is also started from the Application context.
            launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // With a null or empty branch no extras are added; otherwise the stored clicked deep
            // links are cleared before the branch is passed on, and a new session is asked for.
            if (branch.isNotNullOrEmpty()) {
                BranchIOService.clickedDeepLinks.clear()
                launchIntent.putExtra("branch", branch)
                launchIntent.putExtra("branch_force_new_session", true)
            }

            val mContext = context ?: getController()
            mContext.startActivity(launchIntent)
        }

        private fun handleUncaughtException(thread: Thread, e: Throwable) {
            // Only this exact message, on the throwable itself or its direct cause, is handled
            // here; every other throwable is rethrown and passed on to the previous default
            // handler instead of being swallowed.
            if (e.message == "Session doesn't have required client" || e.cause?.message == "Session doesn't have required client") {
                loge("AuthorizationException", e)
                // The logout and the auth-state reset run in a coroutine, so they finish after the
                // handler has returned; this case is not passed on to the previous handler.
                GlobalScope.launchWithTryCatch {
                    val event = AnalyticsEvent()
                    TrackingSync.instance.track(event)

                    UserRepository.logoutUser(false)
                    syncAuthState()
                }
            } else {
                throw e
            }
        }

        /**
         * Builds a fresh AuthState that keeps only the service configuration and the last client
         * registration of the current state, so tokens are dropped while the client registration
         * stays. It runs on the main thread.
         */
        private suspend fun syncAuthState() = withContext(Dispatchers.Main) {
            val current = AuthStateManager.getInstance().getCurrent()
            val newState = current.authorizationServiceConfiguration?.let { AuthState(it) }
                ?: AuthState()
            current.lastRegistrationResponse?.let {
                newState.update(it)
            }
            val authStateManager = AuthStateManager.getInstance()
            authStateManager.replace(newState)
        }

        /**
         * Finishes every activity of the task, which closes the app.
         */
        @JvmStatic
        fun closeApp(activity: Activity) {
            activity.finishAffinity()
        }

        // Setters
        fun setForceUpdate(forceUpdateValue: Boolean) {
            forceUpdate = forceUpdateValue
        }
    }

    override val applicationId: String
        get() = "com.example.tvapp"
    override val debug: Boolean
        get() = false
    override val versionName: String
        get() = "3.0.29"

    private var appMode: AppMode = AppMode.NORMAL
    private var pendingNavigation: NavigationEvent? = null
    var pendingIntent: Intent? = null
    private var startupPending: Boolean = true
    private var backgroundJob: Job? = null

    override fun onCreate() {
        // Assigned before super.onCreate() so that getController() already works during the rest
        // of startup and inside any callback created here.
        instance = this
        super.onCreate()

        // Installed before the other services start, so startup crashes also pass through the
        // auth-error filter.
        installExceptionHandler()

        // Auth state setup
        AuthStateManager.getInstance(this)

        CoreController.init(app = this, loginType = LoginType.KEYCLOAK) {
            // The callback reaches the app through getController(), which works because the
            // instance was set at the start of onCreate.
            startSplashActivity(getController())
        }

        // Clears the stored consent data once
        PreferencesManager.run {
            // The flag is written only after the data is cleared, so if clearing throws, the reset
            // is tried again on the next launch.
            if (!this.isConsentResetter3020Installed()) {
                SpUtils.clearAllData(applicationContext)
                this.setConsentResetter3020Installed(true)
            }
        }

        // This try covers only starting the coroutine and deleting the channel; a failure inside
        // MobileAdsImplementation.initialise happens later on the IO thread and is not caught
        // here.
        try {
            if (featuresConfig.isMobileAdsEnabled()) {
                GlobalScope.launch(Dispatchers.IO) { MobileAdsImplementation.initialise(getController()) }
            }
            NotificationChannelManager.instance.deleteOfflineChannel(app = this)
        } catch (e: Throwable) {
            loge("Exception thrown: ", e)
        }

        ScoreRepository.init(R.string.scoring_id)
        registerActivityLifecycleCallbacks(DeepLinkManager.INSTANCE)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                when (activity) {
                    is AuthorizationManagementActivity -> {
                        // The redirect intent is kept so that it can be read after startup; if no
                        // SplashActivity has been created yet in this process, the splash is
                        // opened first so normal startup runs before the auth result is handled.
                        pendingIntent = activity.intent
                        if (startupPending) { startSplashActivity(this@AppController) }
                    }
                    is SplashActivity -> startupPending = false
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        SecurePrefManagerInit.Initializer(this).useEncryption(true).initialize()

        SubscriptionManager.initialize(this)
        AdUtils.initAdvertisingId()
        AdaAds.adsInterface.enableConsentManager()

        ProcessLifecycleOwner.get().lifecycle.addObserver(BackgroundManager)

        // With no access token in the current auth state, the stored user is logged out on an IO
        // thread so that user data matches the missing session.
        if (AuthStateManager.getInstance().getCurrent().accessToken == null) {
            GlobalScope.launch(Dispatchers.IO) { UserRepository.logoutUser(false) }
        }

        observeConfig()
        initTracking()
        observeUserData()
        requestCameraPermission()

        WelneLinSession.INSTANCE.reset()

    }

    private fun installExceptionHandler() {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Wraps the previous default handler: whatever handleUncaughtException rethrows goes to
        // that handler, or is thrown again if there was none.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                handleUncaughtException(thread, throwable)
            } catch (e: Throwable) {
                previousHandler?.uncaughtException(thread, e) ?: throw e
            }
        }
    }

    /**
     * Config observing
     */
    @SuppressLint("CheckResult")
    private fun observeConfig() {
        // The returned disposable is not kept, so the subscription lasts for the whole process; an
        // error is only logged, and it ends the stream, so no later config is applied.
        ConfigsRepository.getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Tracking is updated before the mode, so the consent flag is set even when the
                // config then moves the app to maintenance or force update.
                updateTracking(it)
                applyConfig(it)
            },
                {
                    loge("Config observing in AppController error: ", it)
                })
    }

    private fun initTracking() {
        TrackingConfig.setUp(this, this)
    }

    @SuppressLint("CheckResult")
    private fun observeUserData() {
        // Login data is read from preferences off the main thread; the job is kept in
        // backgroundJob but nothing here waits for it.
        backgroundJob = GlobalScope.launch(Dispatchers.IO) {
            UserRepository.setUserModel(PreferencesManager.getLoginDataFromPrefs())
        }
        UserRepository.userDataBS
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The listeners are walked through without being notified
                for (tracker in TrackingSync.instance.listeners) {
                }
            }
    }

    private fun requestCameraPermission() {
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
    }

    private fun applyConfig(configModel: ConfigModel) {
        // Force update is checked first, so a config that is both below the minimum client version
        // and in maintenance ends in FORCE_UPDATE, not MAINTENANCE.
        val appMode = when {
            AppModeHandler.shouldForceUpdate(
                configModel.minClientVersion,
                "3.0.29"
            ) -> {
                setForceUpdate(true)
                AppMode.FORCE_UPDATE
            }
            configModel.isMaintenanceMode() -> {
                setForceUpdate(true)
                AppMode.MAINTENANCE
            }
            else -> AppMode.NORMAL
        }

        setAppMode(appMode)
    }

    private fun updateTracking(config: ConfigModel) {
        // A config without a sourcePoint block disables tracking; the value is saved in
        // preferences and then applied to TrackingSync.
        PreferencesManager.isTrackingEnabled = config.sourcePoint?.enabled ?: false

        TrackingSync.instance.isEnabled(PreferencesManager.isTrackingEnabled)
    }

    private fun notifyAppModeChanged(oldAppMode: AppMode, newAppMode: AppMode) {
        appModeSubject.onNext(AppModeChangeEvent(oldAppMode, newAppMode))
    }

    fun getAppMode(): AppMode {
        return appMode
    }

    fun setAppMode(appMode: AppMode) {
        LogUtils.logDebug("CONFIG MODEL -> setAppMode: $appMode")
        val oldAppMode = this.appMode
        // A mode equal to the current one sends no event: the field starts as NORMAL, so the first
        // NORMAL config emits nothing, while a change from NORMAL to MAINTENANCE emits one event
        // holding both values.
        if (oldAppMode == appMode) return
        this.appMode = appMode
        notifyAppModeChanged(oldAppMode, appMode)
    }

    override val gaTrackingId: String
        get() = this.getString(R.string.ga_trackingId)

    fun hasPendingNavigation(): Boolean = pendingNavigation != null

    fun setPendingNavigation(pendingNavigationEvent: NavigationEvent) {
        pendingNavigation = pendingNavigationEvent
    }

    fun consumePendingNavigation(): NavigationEvent? {
        // The event is returned and cleared together, so each stored navigation is handed out only
        // once, and null comes back when none is pending.
        val event = pendingNavigation
        pendingNavigation = null
        return event
    }
}
