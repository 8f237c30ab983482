/*
 * Abstract base activity that routes NavigationEvents either to another activity or to a fragment
 * inside its own container. navigate() compares a new event with the last one held by
 * DeepLinkViewModel. A duplicate only refreshes the top fragment; anything else is posted back to
 * that view model. The observer then calls handleNavigation, which either starts another activity
 * and parks the event in AppController for that activity's onCreate to replay, or pushes it onto
 * the shared NavigationStack and commits the fragment. Back stack changes drive header visibility,
 * and onBackPressed pops NavigationStack in step with the fragment back stack. Subclasses set the
 * container id and supported page types in setupViews/setupData, which onCreate runs before any
 * observer is attached.
 */
package rtl2.whitelabel

import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ads.events.BaseAdFragment
import app.resources.BaseFragment
import branch.BranchHelper
import app.deeplink.DeepLinkData
import app.deeplink.DeepLinkManager
import app.dialogs.DialogConfig
import app.dialogs.DialogHelper
import app.dialogs.IdLabelPair
import app.feed.items2.NamedTrackEvent
import app.util.makeGone
import app.util.makeVisible
import app.util.log.AppLog
import app.navigation.ScreenName
import app.navigation.DeepLinkViewModel
import app.navigation.NavigationEvent
import app.navigation.NavigationRouter
import app.navigation.NavigationStack
import app.navigation.PageType
import net.openid.appauth.AuthorizationException
import rtl2.whitelabel.common.views.HeaderCustomView
import rtl2.whitelabel.common.views.HeaderWebView
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.config.AppModeChangeEvent
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.user.data.UserModel
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.main.MainActivity
import rtl2.whitelabel.media.audio.AudioPlayerController
import rtl2.whitelabel.splash.SplashActivity
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.ViewUtils
import app.subscription2.SubscriptionManager
import app.theme2.ViewTints
import app.tracking.TrackingSync
import app.voting.VotingFragment
import app.webview.WebViewFragment

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Id of the view that hosts fragments; 0 means unset, and addFragment throws while it is still
     * 0.
     */
    @JvmField
    protected var fragmentContainerId: Int = 0

    /**
     * Page types this activity can show itself; handleNavigation throws for a fragment event whose
     * type is missing here unless NavigationRouter chose another activity.
     */
    @JvmField
    protected val supportedFragments: ArrayList<PageType> = ArrayList<PageType>()

    @JvmField
    var customHeader: HeaderCustomView? = null

    @JvmField
    var webHeader: HeaderWebView? = null

    /**
     * Resolved lazily on first access, which happens in observeViewModels during onCreate, so the
     * provider is created once the activity exists.
     */
    private val mainViewModelLazy: Lazy<AuthViewModel> = lazy { ViewModelProvider(this).get(AuthViewModel::class.java) }

    /**
     * Starts at -1, so the first onResume applies the status bar colour unless
     * Cache.selectedTeamId is also -1; afterwards it holds the team id last applied.
     */
    private var lastTeamId: Int = -1

    private val navigationViewModelLazy: Lazy<DeepLinkViewModel> =
        lazy { ViewModelProvider(this).get(DeepLinkViewModel::class.java) }

    /**
     * NavigationStack is referenced as a single object, so every activity extending this class
     * reads and changes the same stack.
     */
    private val navigationStateHolder: NavigationStack
        get() = NavigationStack

    private val navigationViewModel: DeepLinkViewModel
        get() = this.navigationViewModelLazy.value

    /**
     * Set in onCreate from whether a saved state bundle was given, and passed on to
     * DialogHelper.showError.
     */
    private var wasRestored: Boolean = false

    private var audioController: AudioPlayerController? = null

    protected abstract fun setupViews()

    protected abstract fun setupData()

    /**
     * Binds the controller created in onCreate to this activity; it does nothing while no
     * controller exists.
     */
    private fun deAttachAudioPlayer() {
        val currentController = this.audioController
        if (currentController != null) {
            currentController.bind(this)
        }
    }

    protected val currentScreen: PageType
        get() {
            // Falls back to FEED_PAGE while the stack has no current entry.
            return this.navigationStateHolder.currentType ?: PageType.FEED_PAGE
        }

    /**
     * A null type stands for "no special page" and shows the app header, as onBackStackChanged
     * does for an empty back stack.
     */
    private fun updateHeaderVisibility(fragmentType: PageType?) {
        if (fragmentType == null) {
            toggleAppHeaderVisibility(true)
            return
        }

        when (fragmentType) {
            PageType.VOTING -> toggleAppHeaderVisibility(false)
            // WEBVIEW hides the app header, and shows the web header only when this is a
            // MainActivity.
            PageType.WEBVIEW -> toggleAppHeaderVisibility(false, this is MainActivity)
            else -> toggleAppHeaderVisibility(true)
        }
    }

    /**
     * The custom header is only ever switched between VISIBLE and GONE. The web header is shown,
     * with its back button, only when showWebHeader is true, so VOTING and the default case both
     * hide it.
     */
    private fun toggleAppHeaderVisibility(isVisible: Boolean, showWebHeader: Boolean = false) {
        val header = customHeader
        if (header != null) {
            if (isVisible && header.visibility != View.VISIBLE) {
                header.visibility = View.VISIBLE
            } else if (!isVisible && header.visibility != View.GONE) {
                header.visibility = View.GONE
            }
        }
        if (showWebHeader) {
            webHeader?.setBackButtonVisible(true)
            webHeader?.makeVisible()
        } else {
            webHeader?.makeGone()
        }
    }

    /**
     * The result is read right after NavigationRouter.navigate returns, so it is true only if the
     * callback ran before that return and started an activity. A null class, or the class of this
     * very activity, leaves it false and keeps navigation at fragment level.
     */
    private fun navigateToActivityIfNeeded(navigationEvent: NavigationEvent): Boolean {
        var startedActivity = false
        NavigationRouter.navigate(navigationEvent) { activityClass: Class<*>? ->
            if (activityClass != null && this.javaClass != activityClass) {
                var intent = Intent(this, activityClass)
                startActivityWithTransition(intent)
                startedActivity = true
            } else {
                startedActivity = false
            }
        }
        return startedActivity
    }

    /**
     * Without transitions the new activity opens with no animation; onPause also clears the
     * pending transition in that mode.
     */
    fun startActivityWithTransition(i: Intent) {
        val options = ActivityOptionsCompat.makeBasic()
        // Start without animation while transitions are disabled
        if (!transitionsEnabled) {
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        startActivity(i, options.toBundle())
    }

    /**
     * Compares the team id saved at the last colour update in onResume with the one currently in
     * Cache.
     */
    protected open fun hasTeamChanged(): Boolean {
        return this.lastTeamId != Cache.selectedTeamId
    }

    private fun trackEvent(navigationEvent: NavigationEvent) {
        // PERSON_DETAILS events are not tracked here.
        if (navigationEvent.fragmentType != PageType.PERSON_DETAILS) {
            TrackingSync.track(NamedTrackEvent(navigationEvent = navigationEvent))
        }
    }

    protected open fun handleEvent(event: IdLabelPair?) {
    }

    /**
     * The header is updated and the event pushed onto NavigationStack before the fragment is
     * opened. Of the two callbacks, the first commits a non-null fragment and the second forwards
     * the back-button placement to subclasses.
     */
    protected open fun navigateToFragment(navigationEvent: NavigationEvent) {
        updateHeaderVisibility(navigationEvent.fragmentType)
        val isModuleToBeInserted = isNaviTabModule(navigationEvent.payload)
        this.navigationStateHolder.push(navigationEvent, isModuleToBeInserted)
        NavigationRouter.openFragment(
            this,
            navigationEvent.fragmentType,
            navigationEvent.payload,
            { baseFragment: BaseFragment? ->
                if (baseFragment != null) {
                    addFragment(baseFragment, isModuleToBeInserted)
                }
            },
            { setButtonsOnTop: Boolean? ->
                if (setButtonsOnTop != null) {
                    this.onBackStackToggled(setButtonsOnTop)
                }
            })
    }

    /**
     * True only for a Module payload whose naviTab is true; a null flag, a null payload or another
     * payload type gives false.
     */
    private fun isNaviTabModule(payload: BasePayload?): Boolean {
        var isNaviTab = false
        if (payload is Module) {
            val naviTab: Boolean? = payload.naviTab
            if (naviTab != null) {
                isNaviTab = naviTab
            }
        }
        return isNaviTab
    }

    protected open fun onBackStackToggled(hasButtonsOnTop: Boolean) {
    }

    /**
     * Subclasses return true to consume a deep link event themselves; onBranchDeeplink then skips
     * navigate.
     */
    protected open fun handleCustomNavigation(navigationEvent: NavigationEvent): Boolean {
        return false
    }

    fun navigateToModule(module: Module) {
        this.navigate(NavigationRouter.toNavigationEvent(module))
    }

    /**
     * The current activity type and module come from the last event in DeepLinkViewModel, while
     * the current page type comes from NavigationStack. If all three match the new event, the
     * event is not posted again: its person is copied onto the stored event and the top fragment
     * is told to reload. For example, a second event for FEED_PAGE with module id "a" while that
     * page is showing module "a" only refreshes it.
     */
    fun navigate(navigationEvent: NavigationEvent?) {
        val newActivityType: ScreenName? = navigationEvent?.activityType
        val newPageType: PageType? = navigationEvent?.fragmentType

        val currentActivityType: ScreenName? = navigationViewModel.getNavigationEvents().value?.activityType
        val currentPageType: PageType? = this.navigationStateHolder.currentType
        val currentModule: Module? = navigationViewModel.getNavigationEvents().value?.payload as? Module
        val newModule: Module? = navigationEvent?.payload as? Module

        val currentModuleId: String? = currentModule?.id
        val newModuleId: String? = newModule?.id

        AppLog.info("NAV EVENT: $currentActivityType $newActivityType ::: $currentPageType $newPageType ::: $currentModuleId $newModuleId")

        // A null event matches only when no event was stored yet, the stack is empty and both
        // module ids are null; otherwise a null event is ignored.
        if (currentActivityType == newActivityType && currentPageType == newPageType && currentModule?.id == newModule?.id) {
            AppLog.info("BRANCH IO NOTIFY CURRENT FRAGMENT!!!!: $navigationEvent")
            navigationViewModel.getNavigationEvents().value?.person = navigationEvent?.person
            notifyFragmentRefresh()
            return
        }
        if (navigationEvent != null) {
            AppLog.info("BRANCH IO SET FILTER IN NAV EVENT NOT NULL!!!!: $navigationEvent")

            // The observer set in observeNavigationEvents handles the posted event;
            // setCurrentScreen then reports the page type to the auth view model.
            navigationViewModel.postNavigationEvent(navigationEvent)
            setCurrentScreen(navigationEvent.fragmentType)
        }
    }

    /**
     * Looks up the top fragment by its back stack entry name, which addFragment also uses as the
     * fragment tag. With an empty back stack the index is -1, and the resulting exception is
     * caught and logged.
     */
    private fun notifyFragmentRefresh() {
        try {
            val manager: FragmentManager = supportFragmentManager
            val backStackCount: Int = manager.backStackEntryCount
            val last_index: Int = backStackCount - 1
            val frag: FragmentManager.BackStackEntry = manager.getBackStackEntryAt(last_index)
            val fragTag: String? = frag.name
            val currentFragment: Fragment? = manager.findFragmentByTag(fragTag)

            if (currentFragment is BaseFragment) {
                currentFragment.onFeedLoaded()
            }
        } catch (e: Throwable) {
            AppLog.errorWithThrowable("BASE activity notify refreshing dailed: ", e)
        }
    }

    protected open fun onUserUpdated(userModel: UserModel) {
        customHeader?.setUserModel(userModel)
    }

    private fun observeNavigationEvents() {
        val currentNavigationViewModel = this.navigationViewModel
        // Observed with this activity as lifecycle owner, so events are delivered only while it is
        // active and the observer is removed on destroy.
        currentNavigationViewModel.getNavigationEvents().observe(this, Observer { c: NavigationEvent? ->
            this.onNavigationChanged(c)
        })
    }

    private fun onNavigationChanged(event: NavigationEvent?) {
        if (event != null) {
            this.handleNavigation(event)
        }
    }

    /**
     * When another activity was started, the event is stored as pending in AppController, and the
     * new activity's onCreate consumes it and calls navigate again. Otherwise the fragment type
     * must be supported here: the keyboard is hidden, the event is tracked and the fragment is
     * opened.
     */
    private fun handleNavigation(event: NavigationEvent) {
        if (!navigateToActivityIfNeeded(event)) {
            if (supportedFragments.contains(event.fragmentType)) {
                ViewUtils.hideKeyboard(this)
                trackEvent(event)
                navigateToFragment(event)
            } else {
                throw RuntimeException("Developer Error: please specify supported Fragments and take care to send the navigation to the right activity")
            }
        } else {
            val controller = AppController.getController()
            controller.setPendingNavigation(event)
        }
    }

    /**
     * After handling, the deep link LiveData is set back to null so that a new observer of the
     * same view model does not receive the link again; null values are ignored here.
     */
    private fun onBranchDeeplink(c: NavigationEvent?) {
        if (c != null) {
            AppLog.debug("BRANCH IO deeplink: module: " + c.title + ", fragment: " + c.fragmentType)

            if (!handleCustomNavigation(c)) {
                navigate(c)
            }

            val currentNavigationViewModel = this.navigationViewModel
            currentNavigationViewModel.getDeepLinkEvents().setValue(null)
        }
    }

    /**
     * Fragment tag and back stack name are both the canonical class name, so one tag per class is
     * in the back stack. If a fragment with that tag already exists, the back stack is popped down
     * to it (flag 0 keeps that entry) and NavigationStack is trimmed to the current event's type;
     * the freshly created instance is then not used.
     */
    private fun addFragment(fragment: BaseFragment, isNaviTabFragment: Boolean) {
        if (this.fragmentContainerId == 0) {
            throw RuntimeException("Developer Error: Please define fragment container")
        }

        val transition: Transition? = createTransition(fragment, isNaviTabFragment)

        if (transition != null) {
            // Transition length in milliseconds, applied only when createTransition returned one.
            transition.setDuration(300)
            fragment.setEnterTransition(transition)
        }

        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()

        val fragmentName: String = fragment.getCanonicalClassName()

        val fragmentInStack: Fragment? = supportFragmentManager.findFragmentByTag(fragmentName)
        if (fragmentInStack != null) {
            val newEntry: NavigationEvent? = this.navigationViewModel.getNavigationEvents().value
            if (newEntry != null) {
                // Pop from holder
                this.navigationStateHolder.popUntil(newEntry.fragmentType)
            }
            supportFragmentManager.popBackStackImmediate(fragmentName, 0)
        } else {
            ft.replace(this.fragmentContainerId, fragment, fragmentName)
            ft.addToBackStack(fragment.getCanonicalClassName())
            // Commits even after the state has been saved, without throwing; the transaction can
            // then be lost if the activity is recreated.
            ft.commitAllowingStateLoss()
        }
    }

    private fun registerBackStackListener() {
        val manager: FragmentManager = supportFragmentManager
        manager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener { this.onBackStackChanged() })
    }

    /**
     * Runs after each back stack change. The top entry's name picks the header mode: web view,
     * voting, or the default for any other fragment or an empty stack.
     */
    private fun onBackStackChanged() {
        val manager: FragmentManager = supportFragmentManager
        val count: Int = manager.backStackEntryCount
        var fragmentName: String?
        if (count > 0) {
            fragmentName = manager.getBackStackEntryAt(count - 1).name
        } else {
            fragmentName = ""
        }
        if (fragmentName == null) {
            // Every entry added by addFragment has a name, so a null here means an entry was added
            // some other way.
            throw RuntimeException("Dev Error: every fragment must have a name when added to backstack")
        }
        if (fragmentName == WebViewFragment::class.java.canonicalName) {
            updateHeaderVisibility(PageType.WEBVIEW)
        } else if (fragmentName == VotingFragment::class.java.canonicalName) {
            updateHeaderVisibility(PageType.VOTING)
        } else {
            updateHeaderVisibility(null)
        }
    }

    /**
     * Wires the auth view model's app mode, user, alert and logout streams, plus deep link events,
     * to their handlers. The audio player is bound after the observers are set.
     */
    private fun observeViewModels() {
        val currentMainViewModel = this.mainViewModel
        currentMainViewModel.appModeEvents.observe(this, Observer { event: AppModeChangeEvent? ->
            this.onAppModeChanged(event)
        })
        currentMainViewModel.userData.observe(this, Observer { user -> this.onUserModelChanged(user) })
        currentMainViewModel.navigationData
            .observe(this, Observer { event -> this.onAlertEventReceived(event as? IdLabelPair) })
        // Each logout update goes through onGuestUserDetected, which redirects users who are not
        // real users.
        currentMainViewModel.logoutData.observe(this, Observer { user ->
            this.onGuestUserDetected(user)
        })
        val currentNaviViewModel = this.navigationViewModel
        currentNaviViewModel.getDeepLinkEvents().observe(this, Observer { event1: NavigationEvent? ->
            this.onBranchDeeplink(event1)
        })
        this.deAttachAudioPlayer()
    }

    private fun onAppModeChanged(event: AppModeChangeEvent?) {
        checkAppStatus()
    }

    private fun checkAppStatus() {
        this.handleAppUpdateState()
    }

    private fun onUserModelChanged(user: UserModel) {
        this.onUserUpdated(user)
    }

    private fun onAlertEventReceived(event: IdLabelPair?) {
        handleEvent(event)
    }

    /**
     * A user who is not a real user is sent to the first navigation tab module, except on the
     * splash screen; nothing happens if no such module exists.
     */
    private fun onGuestUserDetected(user: UserModel) {
        if (!user.isRealUser && this !is SplashActivity) {
            var nextModuleInNavTab: Module? = ConfigsRepository.getFirstModuleInNavTab()

            if (nextModuleInNavTab != null) {
                navigateToModule(nextModuleInNavTab)
            }
        }
    }

    /**
     * Dialogs are shown only in NORMAL app mode, so none appear during maintenance or forced
     * update.
     */
    fun showInfoDialog(infoDialog: DialogConfig) {
        val currentController = AppController.getController()
        if (currentController.getAppMode() == AppController.AppMode.NORMAL) {
            DialogHelper.showError(this, infoDialog, this.wasRestored)
        }
    }

    private fun setCurrentScreen(event: PageType) {
        val currentMainViewModel = this.mainViewModel
        currentMainViewModel.checkNavigationFragmentType(event)
    }

    /**
     * Pops the current entry from NavigationStack and drops any splash entry, then logs the page
     * names before and after; a missing page is logged as an empty name.
     */
    protected open fun logScreenTransition() {
        val fromScreen: PageType? = this.navigationStateHolder.currentType

        // Update holder
        this.navigationStateHolder.pop()

        val toScreen: PageType? = this.navigationStateHolder.currentType

        // Update holder
        this.navigationStateHolder.removeSplash()

        var from: String = ""
        if (fromScreen != null) {
            from = fromScreen.name
        }
        var to: String = ""
        if (toScreen != null) {
            to = toScreen.name
        }

        LogUtils.logDebug("From screen: $from to screen: $to")
        ViewUtils.hideKeyboard(this)
    }

    protected open fun isDeeplinkEnabled(): Boolean {
        return true
    }

    /**
     * Reads the latest value held by the DeepLinkManager subject and hands it on only when it
     * carries a data string.
     */
    protected fun checkPendingDeeplink() {
        val deeplinkingEvent: DeepLinkData? = DeepLinkManager.INSTANCE.getSubject().value
        LogUtils.logDebug("DEEPLINK: " + (if (deeplinkingEvent == null) null else deeplinkingEvent.dataString))

        if (deeplinkingEvent != null) {
            val deepLink: String? = deeplinkingEvent.dataString

            if (deepLink != null) {
                handleDeeplink(deeplinkingEvent)
            }
        }
    }

    /**
     * Returns early on the splash screen, when subclasses disable deep links, or before a config
     * has loaded. In those cases the subject keeps its value, so a later checkPendingDeeplink can
     * still handle the link.
     */
    private fun handleDeeplink(deeplinkingEvent: DeepLinkData) {
        if (this is SplashActivity) {
            return
        }

        if (!isDeeplinkEnabled()) {
            return
        }

        val appConfig: ConfigModel? = ConfigsRepository.getConfig().value
        if (appConfig == null) {
            return
        }

        if (deeplinkingEvent.dataString != null) {
            // The subject is replaced before parsing, so a later checkPendingDeeplink sees the new
            // value instead of this link.
            DeepLinkManager.INSTANCE.getSubject().onNext(DeepLinkData())

            val urlItems: Array<String> =
                deeplinkingEvent.dataString!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val moduleId: String?
            if (urlItems.size > 2) {
                moduleId = urlItems[2]
            } else {
                moduleId = ""
            }

            val modules: List<Module>? = appConfig.modules

            if (modules != null) {
                // Only the first module with a matching id counts; the loop stops there even when
                // that module is not available.
                for (module: Module in modules) {
                    if (module.id == moduleId) {
                        if (isModuleAvailable(module)) {
                            navigateToModule(module)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Voting modules need a voting model that reports voting as available; every other module type
     * is accepted.
     */
    private fun isModuleAvailable(module: Module): Boolean {
        if (ModuleTypes.VOTING == module.moduleType) {
            val votingModel: VotingModel? = VotingRepository.votingModelBehaviorSubject.getValue()
            return (votingModel != null && votingModel.isVotingAvailable())
        }
        return true
    }

    protected open fun isTrackingEnabled(): Boolean {
        return true
    }

    protected open fun shouldCheckTeamChange(): Boolean {
        return true
    }

    /**
     * Maintenance and forced update are shown by the splash screen, so it is started from every
     * other activity.
     */
    private fun openMaintenance() {
        if (this !is SplashActivity) {
            LogUtils.logDebug("Open maintenance")
            AppController.startSplashActivity(this)
        }
    }

    private fun handleAppUpdateState() {
        val mode: AppController.AppMode = AppController.getController().getAppMode()
        when (mode) {
            AppController.AppMode.MAINTENANCE, AppController.AppMode.FORCE_UPDATE -> {
                openMaintenance()
            }

            else -> {
            }
        }
    }

    /**
     * The last fragment is checked first, falling back to the first one when the last is not a
     * BaseFragment; if that fragment handles back itself, nothing else runs. Otherwise
     * NavigationStack is popped through logScreenTransition. With one or no back stack entry the
     * activity finishes rather than leave the container empty.
     */
    override fun onBackPressed() {
        val fragments: List<Fragment> = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            var fragment: Fragment = supportFragmentManager.fragments.last()
            if (fragment !is BaseFragment) {
                fragment = supportFragmentManager.fragments.first()
            }
            // The fragment consumed the back press itself
            if (fragment is BaseFragment && fragment.hasCustomBackBehavior()) {
                return
            }
        }
        if (this.navigationStateHolder.isLastEntry()) {
            finish()
        }
        logScreenTransition()
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * setupViews and setupData run before the observers are attached, so the container id and
     * supported pages are set before any event reaches handleNavigation. An event parked by
     * another activity's handleNavigation is replayed at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (audioController == null) {
            audioController = AudioPlayerController()
        }

        audioController?.showPlayer(this, false, null)
        this.setupViews()
        this.setupData()
        this.observeNavigationEvents()
        this.registerBackStackListener()
        this.observeViewModels()

        this.wasRestored = (savedInstanceState != null)

        // Handle pending navigation
        if (AppController.isInitialized() && AppController.getController().hasPendingNavigation()) {
            this.navigate(AppController.getController().consumePendingNavigation())
        }
    }

    /**
     * The controller is disposed and cleared, so a later onCreate of this instance would build a
     * new one.
     */
    override fun onDestroy() {
        if (audioController != null) {
            audioController!!.dispose()
            audioController = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Suppresses the exit animation while transitions are disabled, matching the flag added in
        // startActivityWithTransition.
        if (!transitionsEnabled) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        this.onPostCreated()
    }

    protected open fun onPostCreated() {
    }

    /**
     * An auth redirect stored on the application is handed to the auth view model once and then
     * cleared. A failure shows a toast, and a success records the current time as the last legal
     * documents check.
     */
    override fun onResume() {
        super.onResume()

        val currentApplication = getApplicationContext() as AppController
        var intent: Intent? = currentApplication.pendingIntent
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                this.mainViewModel.handleAuthRedirect(data) { ex: AuthorizationException? ->
                    if (ex != null) {
                        Toast.makeText(this, "Login Failed", Toast.LENGTH_SHORT).show()
                    } else {
                        PreferencesManager.setLastLegalDocumentsCheck(System.currentTimeMillis())
                    }
                }
                currentApplication.pendingIntent = null
            }
        }

        audioController?.refreshPlayer()

        // The loader is hidden only when tracking is enabled for this activity and featuresConfig
        // is enabled.
        if (isTrackingEnabled() && featuresConfig.isEnabled()) {
            BranchHelper.INSTANCE.hideLoader(navigationViewModel)
        }

        SubscriptionManager.refreshCustomerInfo()

        // Update states onResume
        handleAppUpdateState()
        // Colours are reapplied only when the selected team changed since the last update; the new
        // id is stored afterwards.
        if (shouldCheckTeamChange() && hasTeamChanged()) {
            applyStatusBarColor()

            lastTeamId = Cache.selectedTeamId
        }
    }

    /**
     * Both headers get the default background, and the status bar is written only when its colour
     * differs from the default tint.
     */
    protected open fun applyStatusBarColor() {
        customHeader?.let {
            ViewTints.applyDefaultBackground(it)
        }
        webHeader?.let {
            ViewTints.applyDefaultBackground(it)
        }
        val tint: Int = ViewTints.getDefaultTint()

        if (window != null && window.statusBarColor != tint) {
            window?.setStatusBarColor(tint)
        }
    }

    protected val mainViewModel: AuthViewModel
        get() = this.mainViewModelLazy.value

    companion object {
        /**
         * Stored in the companion object, so it applies to all activities extending this class.
         */
        private var transitionsEnabled: Boolean = true

        fun setTransitionsEnabled(enabled: Boolean) {
            transitionsEnabled = enabled
        }

        /**
         * Login-required fragments get no transition. Navigation tab fragments, and ad fragments
         * with swipe enabled, fade in; every other fragment slides in from the bottom.
         */
        private fun createTransition(fragment: BaseFragment, isNaviTabFragment: Boolean): Transition? {
            if (fragment.isLoginRequired()) {
                return null
            }

            if (fragment is BaseAdFragment || isNaviTabFragment) {
                // The cast is reached only when isNaviTabFragment is false, and in that case the
                // outer check has already confirmed a BaseAdFragment.
                if (isNaviTabFragment || (fragment as BaseAdFragment).isSwipeEnabled()) {
                    return Fade()
                }
                return Slide(Gravity.BOTTOM)
            }

            return Slide(Gravity.BOTTOM)
        }
    }
}
