/*
 * Builds the main screen: a drawer layout with left and right drawer menus, a bottom navigation
 * bar, a custom header, a web header and a banner shown when ad tracking is limited. The view
 * model's config LiveData drives applyModules, which sorts modules into left-drawer, right-drawer,
 * tab and header groups and hands each group to its setup method; updateHeader runs last so its
 * burger action replaces the one the left drawer set. Other LiveData streams from the same view
 * model drive the vote view on the navigation bar, the voting deeplink dialogs and the banner.
 * onResume starts voting polling and onPause stops it, so polling runs only while the activity is
 * in the foreground.
 */
package rtl2.whitelabel.main

import analytics.AnalyticsHelper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity.END
import android.view.Gravity.START
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.databinding.DrawerBinding
import app.dialogs.DialogFactory
import app.dialogs.IdLabelPair
import app.util.log.AppLog
import modules.ModuleAdapter as DrawerMenuAdapter
import ads.playback.AdBreakSettings
import ads.playback.VoteViewData
import app.navigation.NavigationEvent
import app.navigation.NavigationRouter
import app.navigation.PageType
import app.navigation.ScreenName
import app.pushsettings.PushSettingsViewModel
import rtl2.whitelabel.R
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.ads.gujems.GujemsTracker
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.ModuleTypesProvider
import rtl2.whitelabel.core.config.configinnerclasses.Defaults
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.documents.DocumentsRepository
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.voting.VotingRepository
import rtl2.whitelabel.core.voting.data.VotingDeeplinkState
import rtl2.whitelabel.modules.user.DocumentAcceptanceActivity
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.RecyclerItemClickHelper
import rtl2.whitelabel.utils.SelfDestructingAction
import app.tracking.TrackingSync
import app.util.ViewUtils
import app.util.getDimension2
import app.util.openAdsPrivacySettings
import voting.VotingViewModel

class MainActivity : BaseActivity() {
    /**
     * headerModule and leftDrawerEmpty hold the last values given to updateHeader, so the reload
     * observer can apply the header again without a new config.
     */
    private var headerModule: Module? = null
    private var leftDrawerEmpty = false
    private var stopped = false

    /**
     * Activity-scoped and created lazily; the first access is initializeViewModel in onCreate,
     * before the layout is inflated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VotingViewModel::class.java)
    }

    private val votingViewModel by lazy {
        ViewModelProvider(this).get(PushSettingsViewModel::class.java)
    }

    /**
     * Assigned in onCreate right after super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawerBinding

    //####### Drawer #######//

    private fun setupLeftDrawer(naviLeftModules: ArrayList<Module>) {
        // With no modules the left drawer is closed and locked, so a swipe from the edge cannot
        // open an empty menu.
        if (naviLeftModules.isEmpty()) {
            binding.drawer.closeDrawer(START)
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, START)
            binding.list.visibility = View.VISIBLE
        } else {
            binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            val adapter = DrawerMenuAdapter(naviLeftModules, this)
            binding.list.adapter = adapter

            RecyclerItemClickHelper.attach(binding.list).setOnItemClickListener { parent, position, _ ->
                Toast.makeText(this, "DrawerItem left $position clicked!", Toast.LENGTH_SHORT).show()
                if (parent.adapter is DrawerMenuAdapter) {
                    val module = (parent.adapter as DrawerMenuAdapter).getModule(position)

                    // Navigation waits until the drawer has finished closing, so the new screen is
                    // not swapped in under a moving drawer. The listener removes itself, so each
                    // click navigates exactly once; if it stayed registered, every later close
                    // would navigate to this module again.
                    binding.drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                        override fun onDrawerClosed(drawerView: View) {
                            navigateToModule(module)

                            binding.drawer.removeDrawerListener(this)
                        }
                    })

                    binding.drawer.closeDrawer(START)
                }
            }

            binding.list.visibility = View.VISIBLE

            // The header burger opens the left drawer through an action bound to the activity
            // lifecycle; updateHeader may later replace this action.
            val action = SelfDestructingAction(
                    { binding.drawer.openDrawer(START) }, lifecycle
            )

            binding.header.setLeftBurgerAction(action)
        }
    }

    private fun setupRightDrawer(modules: ArrayList<Module>) {
        // Same locking as the left drawer, but an empty right list hides its RecyclerView.
        if (modules.isEmpty()) {
            binding.drawer.closeDrawer(END)
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, END)
            binding.rvRightDrawerContanier.visibility = View.GONE
        } else {
            binding.rvRightDrawerContanier.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val adapter = DrawerMenuAdapter(modules, this)
            binding.rvRightDrawerContanier.adapter = adapter

            RecyclerItemClickHelper.attach(binding.rvRightDrawerContanier).setOnItemClickListener { parent, position, _ ->
                Toast.makeText(this, "DrawerItem right $position clicked!", Toast.LENGTH_SHORT).show()
                if (parent.adapter is DrawerMenuAdapter) {
                    val module = (parent.adapter as DrawerMenuAdapter).getModule(position)

                    binding.drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                        override fun onDrawerClosed(drawerView: View) {
                            navigateToModule(module)

                            binding.drawer.removeDrawerListener(this)
                        }
                    })

                    binding.drawer.closeDrawer(END)
                }
            }

            binding.rvRightDrawerContanier.visibility = View.VISIBLE

            val action = SelfDestructingAction(
                    { binding.drawer.openDrawer(END) }, lifecycle
            )
            // Unlike the left action, this one is also registered directly as an observer of the
            // activity lifecycle.
            lifecycle.addObserver(action)
            binding.header.setRightBurgerAction(action)
        }
    }

    /**
     * Each tab module becomes an AdBreakSettings whose completion action navigates to the event
     * that NavigationRouter derives from that module. For example, three tab modules produce three
     * items in list order. With no tab modules the bar is hidden.
     */
    private fun setupBottomNavigation(naviTabModules: ArrayList<Module>) {
        if (naviTabModules.isEmpty()) {
            binding.navigationBar.visibility = View.GONE
        } else {
            val adBreakSettings = ArrayList<AdBreakSettings>()
            naviTabModules.forEach {
                val settings = AdBreakSettings()
                settings.module = it
                settings.completionAction = SelfDestructingAction({ navigate(NavigationRouter.toNavigationEvent(it)) }, lifecycle)

                adBreakSettings.add(settings)
            }

            binding.navigationBar.setItems(adBreakSettings, lifecycle)
            binding.navigationBar.visibility = View.VISIBLE
        }
    }

    /**
     * The left burger shows when there is a header module or the left drawer has entries. Example:
     * a header module with an empty left drawer makes the burger navigate straight to that module
     * and use its icon. A header module with a non-empty drawer keeps the generic icon, and the
     * burger opens the drawer through the action setupLeftDrawer set.
     */
    private fun updateHeader(leftHeaderModule: Module?, leftDrawerEmpty: Boolean) {
        this.headerModule = leftHeaderModule
        this.leftDrawerEmpty = leftDrawerEmpty

        LogUtils.logDebug("SET HEADER DATA")

        val header = customHeader

        header?.apply {
            setLeftBurgerVisible(leftHeaderModule != null || !leftDrawerEmpty)
            setSsoVisible(true)
            setRightActionVisible(false)
            setRightBurgerVisible(false)

            if (leftHeaderModule != null && leftDrawerEmpty) {
                val action = SelfDestructingAction(
                    {
                        navigateToModule(leftHeaderModule)
                    }, lifecycle
                )
                setLeftBurgerAction(action)
                val res = ModuleTypesProvider.getIconResIdFor(leftHeaderModule)
                setLeftBurgerIcon(res)
            } else {
                setLeftBurgerIcon(R.drawable.ic_hamburger_generic)
            }
        }

        // The web header's left icon does nothing when there is no header module, and its icon
        // changes only when one exists.
        webHeader?.apply {
            setLeftIconAction { if (leftHeaderModule != null) navigateToModule(leftHeaderModule) }
            if (leftHeaderModule != null)
                setLeftIconDependsOnModule(leftHeaderModule)
        }
    }

    override fun setupViews() {
        // Tells the base class which container receives fragment transactions.
        this.fragmentContainerId = R.id.content_frame
    }

    override fun setupData() {
        // Registers the page types this activity hosts as fragments.
        with(supportedFragments) {
            add(PageType.NEWS)
            add(PageType.BLANK)
            add(PageType.MORE)
            add(PageType.WEBVIEW)

            add(PageType.DEEP_LINK)

            add(PageType.NEWS_POLL)
            add(PageType.NEWS_QUIZ)
            add(PageType.NEWS_SWIPER)
            add(PageType.NEWS_SWING_O_METER)
            add(PageType.NEWS_GALLERY)
            add(PageType.NEWS_TEXT_IMAGE)
            add(PageType.USER_PROFILE)
            add(PageType.USER_POINTS)
            add(PageType.CHAT)
            add(PageType.PERSON_OVERVIEW)
            add(PageType.START_PAGE)
            add(PageType.FEED_PAGE)
            add(PageType.VIDEOS)
            add(PageType.PERSON_DETAILS)
            add(PageType.ARTICLE)
            add(PageType.RANKING)
            add(PageType.PUSH_SETTINGS)
            add(PageType.SUBSCRIPTION_SETTINGS)
            add(PageType.POWER_POLL)
            add(PageType.NEWS_EXTENDED)
        }
    }

    override fun onPostCreated() {
        // Null configs are ignored. A dark theme recolors both drawer lists and the navigation bar
        // before the modules are applied.
        viewModel.configLiveData.observe(this, Observer { config: ConfigModel? ->

            if (config != null) {
                AppLog.info("MainActivity: Updating config")

                if (Defaults.ThemeTypes.DARK == config.defaults?.theme) {
                    binding.list.setBackgroundColor(Color.parseColor("#363636"))
                    binding.rvRightDrawerContanier.setBackgroundColor(Color.parseColor("#363636"))
                    binding.navigationBar.setBgColor(Color.parseColor("#363636"))
                }

                applyModules(config.modules)
            }
        })
        // On a reload the header is rebuilt from the cached values rather than from a fresh
        // config.
        viewModel.reloadingLiveData.observe(this, Observer {
            if (it == true) {
                updateHeader(headerModule, leftDrawerEmpty)
            }
        })
        // When the flag is true, the vote view is shown only if the repository holds a voting
        // model, and it uses that model's start and end times. Any other value shows an inactive
        // vote view with both times set to 0 and stops voting on the bar.
        viewModel.votingFinishedLiveData.observe(this, Observer { started ->
            if (started == true) {
                val votingData = VotingRepository.votingModelBehaviorSubject.value
                votingData?.let {
                    binding.navigationBar.showVoteView(
                        VoteViewData(
                            isActive = started,
                            startInMillis = it.startTimeInMillis,
                            endInMillis = it.endTimeInMillis,
                            buttonStyle = viewModel.getVotingButtonVisibility()
                        )
                    )
                }
            } else {
                binding.navigationBar.showVoteView(
                    VoteViewData(
                        isActive = started,
                        startInMillis = 0L,
                        endInMillis = 0L,
                        buttonStyle = viewModel.getVotingButtonVisibility()
                    )
                )
                binding.navigationBar.stopVoting()
            }
        })
        viewModel.votingButtonLiveData.observe(this, Observer {
            binding.navigationBar.setPulsing(it)
        })
        observeVotingDeeplink()

        // Limited ad tracking shows the banner, otherwise it is hidden; both methods do nothing if
        // the banner is already in that state.
        viewModel.adTrackingLimitedLiveData.observe(this, Observer { isAdTrackingLimited ->
            if (isAdTrackingLimited) {
                showGaidBanner()
            } else {
                hideGaidBannerView()
            }
        })
    }

    /**
     * Pins the content frame back to the parent's bottom with the content_bottom_margin dimension,
     * and drops the ABOVE rule so the two layout rules do not compete.
     */
    private fun hideGaidBannerView() {
        if (binding.gaidBanner.visibility == View.VISIBLE) {
            ViewUtils.hide(binding.gaidBanner)
            val contentParams = binding.contentFrame.layoutParams as RelativeLayout.LayoutParams
            contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1)
            val fiveDp = getDimension2(R.dimen.content_bottom_margin).toInt()

            contentParams.setMargins(contentParams.leftMargin, contentParams.topMargin, contentParams.rightMargin, fiveDp)
            contentParams.removeRule(RelativeLayout.ABOVE)
            binding.contentFrame.layoutParams = contentParams
        }
    }

    /**
     * Places the content frame above the navigation bar with no bottom margin, and removes
     * ALIGN_PARENT_BOTTOM, which would otherwise stretch the frame to the bottom of the parent.
     */
    private fun showGaidBanner() {
        if (binding.gaidBanner.visibility != View.VISIBLE) {
            ViewUtils.show(binding.gaidBanner)
            binding.icon.apply {
                Glide.with(this)
                    .load(R.mipmap.gaid_banner_icon).into(this)
            }
            val contentParams = binding.contentFrame.layoutParams as RelativeLayout.LayoutParams
            // The layout params are edited in place and then assigned back, so the view lays
            // itself out again.
            contentParams.addRule(RelativeLayout.ABOVE, R.id.navigation_bar)
            contentParams.setMargins(contentParams.leftMargin, contentParams.topMargin, contentParams.rightMargin, 0)
            contentParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.contentFrame.layoutParams = contentParams
        }
    }

    private fun observeVotingDeeplink() {
        // Maps each deeplink state to a dialog or to navigation. NONE and any other state do
        // nothing.
        viewModel.deeplinkStateLiveData.observe(this, Observer {
            when (it) {
                VotingDeeplinkState.SHOW_DEFAULT_POPUP -> showInfoDialog(DialogFactory.createPersistentDialog())
                VotingDeeplinkState.SHOW_EXTENDED_POPUP -> {
                    showInfoDialog()
                }
                VotingDeeplinkState.NAVIGATE_TO_VOTING -> {
                    navigateToVoting()
                }
                VotingDeeplinkState.NO_VOTING_FOR_14_DAYS -> {
                    showInfoDialog(getString(R.string.no_voting_for_14_days))
                }
                VotingDeeplinkState.NONE -> {
                }
                else -> {
                }
            }
        })
    }

    private fun showInfoDialog(dialogDescriptionString: String? = null) {
        // Titled dialog using the voting description from the view model; the body text is
        // optional and is null when no argument is passed.
        showInfoDialog(DialogFactory.createTitledDialog(viewModel.getVotingDescription(), dialogDescriptionString))
    }

    private fun navigateToVoting() {
        navigate(NavigationEvent(ScreenName.VOTING, PageType.VOTING))
    }

    private fun initializeViewModel() {
        viewModel.syncPushTopics(currentScreen)
    }

    /**
     * The chosen dialog action is ignored; any dialog event only refreshes the voting button.
     */
    override fun handleEvent(infoDialogAction: IdLabelPair?) {
        viewModel.refreshVotingButton()
    }

    override fun navigateToFragment(navigationEvent: NavigationEvent) {
        super.navigateToFragment(navigationEvent)

        // The module for the navigation bar comes from the payload when it is a Module. Otherwise
        // a new Module whose id is the event title is used, or null when there is no title, so the
        // bar can still select a position for events that carry no module.
        val module = if (navigationEvent.payload is Module) {
            navigationEvent.payload as Module
        } else {
            if (navigationEvent.title != null) {
                Module().apply { id = navigationEvent.title }
            } else {
                null
            }
        }
        binding.navigationBar.setPositionDependsOnFragmentType(module)
    }

    /**
     * @param show consent fragment displayed
     */
    override fun onBackStackToggled(show: Boolean) {
        viewModel.consentGiven = show
    }

    /**
     * VOTING navigation is intercepted and sent to the view model's deeplink handling; returning
     * true keeps the base class from handling the event as well.
     */
    override fun handleCustomNavigation(navigationEvent: NavigationEvent): Boolean {
        if (navigationEvent.fragmentType == PageType.VOTING) {
            viewModel.navigateToVotingDeeplink()
            return true
        }
        return super.handleCustomNavigation(navigationEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Push topics are synced for currentScreen before the layout is inflated.
        initializeViewModel()

        if (featuresConfig.isGujemsEnabled()) {
            lifecycle.addObserver(GujemsTracker)
        }

        votingViewModel.loadPushSettings()

        binding = DrawerBinding.inflate(this.layoutInflater)
        val view = binding.root
        setContentView(view)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Hands the inflated headers to the base class; updateHeader later reads them through
        // these properties.
        this.customHeader = binding.header
        this.webHeader = binding.webHeader

        /**
        * Set color of bottom nav after it is inflated
        */
        binding.navigationBar.setBgColor(ContextCompat.getColor(applicationContext, R.color.navigation_bar_background))

        // isVotingFinished is tracked, then decides the target: true navigates to voting, false
        // shows the voting info dialog without body text.
        binding.navigationBar.setVoteViewAction {
            val positionInBracket = viewModel.isVotingFinished()
            TrackingSync.track(AnalyticsHelper(positionInBracket))
            if (positionInBracket) {
                navigateToVoting()
            } else {
                showInfoDialog()
            }
        }

        // Tapping the banner opens the ads privacy settings.
        binding.gaidBanner.setOnClickListener {
            openAdsPrivacySettings()
        }
    }

    override fun applyStatusBarColor() {
        super.applyStatusBarColor()

        // After the base status bar update, voting state is reset and the navigation bar items are
        // bound again.
        viewModel.resetVoting()
        binding.navigationBar?.rebindItems()
    }

    override fun onResume() {
        super.onResume()
        stopped = false

        // Checked on every resume, so a deeplink that arrived while the activity was in the
        // background is handled when it returns.
        checkPendingDeeplink()

        // The orientation is locked to portrait on each resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        viewModel.startVotingPolling()

        viewModel.refreshAdTrackingLimit()

        // The callback starts DocumentAcceptanceActivity; when it runs depends on
        // DocumentsRepository.
        DocumentsRepository.checkDocuments {
            startActivity(Intent(this@MainActivity, DocumentAcceptanceActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startVotingPolling in onResume.
        viewModel.stopVotingPolling()
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * Sorts modules into groups. A left module of type MORE becomes the header module, and if
     * several qualify the last one wins; that module is left out of every list. Any other module
     * can land in several lists. Example: A(left, MORE), B(left, tab), C(right) gives header A,
     * left [B], right [C], tab [B]. A null or empty list gives empty groups: both drawers are
     * locked, the bar is hidden and the burger is hidden.
     */
    private fun applyModules(modules: List<Module>?) {

        val listLeft = ArrayList<Module>()
        val listRight = ArrayList<Module>()
        val listTab = ArrayList<Module>()
        var headerModule: Module? = null

        if (!modules.isNullOrEmpty()) {
            for (module in modules) {
                if (module.naviLeft == true && module.moduleType == ModuleTypes.MORE) {
                    headerModule = module
                } else {
                    if (module.naviLeft == true) {
                        listLeft.add(module)
                    }
                    if (module.naviRight == true) {
                        listRight.add(module)
                    }
                    if (module.naviTab == true) {
                        listTab.add(module)
                    }
                }
            }
        }
        setupLeftDrawer(listLeft)
        setupRightDrawer(listRight)
        setupBottomNavigation(listTab)
        // Runs after setupLeftDrawer so a direct-navigation burger action replaces the
        // drawer-opening one.
        updateHeader(headerModule, listLeft.isEmpty())
    }
}
