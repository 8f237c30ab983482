/*
 * Shows a user profile screen that switches between a logged-out panel (login and info buttons)
 * and a logged-in panel (user header, own score and a ranking list). User data from mainViewModel
 * flows into updateUi, which picks the panel and, for real users, asks viewModel5 to load scores.
 * The scores observer in setupViews copies the top list, appends the current user when absent, and
 * passes it to showTopUsers, which fills the adapter and scrolls to that row. Scores are reloaded
 * on resume, on each logged-in update and through the pull-to-refresh hook given to
 * teamScoringHelper.
 */
package app.userprofile

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import rtl2.whitelabel.R
import app.databinding.ChatBaseBinding
import app.dialogs.DialogFactory
import app.dialogs.IdLabelPair
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.scoring.ScoringTracker
import app.theme2.ViewTints
import app.util.getHtmlText
import app.util.getUserRepository
import app.util.log.AppLog
import app.webview.LinkOpener
import com.google.android.material.bottomsheet.BottomSheetDialog
import rtl2.whitelabel.AppController
import rtl2.whitelabel.common.recyclerv2.CenterLayoutManager
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.scoring.data.UserScore
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.user.data.UserModel
import rtl2.whitelabel.modules.user.EditProfileActivity
import rtl2.whitelabel.utils.ImageLoader

/**
 * mainViewModel, configModel, navigate and showInfoDialog are inherited, as are the setupViews,
 * onContentReady, onInfoDialogAction and getScreenId hooks overridden here.
 */
class UserProfileFragment2 : UserProfileFragment() {

    companion object Factory {
        /**
         * Takes no arguments, so the screen carries no per-instance state from its caller.
         */
        fun create(): UserProfileFragment2 = UserProfileFragment2()
    }

    /**
     * Set in onCreateView; being lateinit, any view access before that throws.
     */
    private lateinit var binding: ChatBaseBinding
    private lateinit var layoutManager: CenterLayoutManager

    /**
     * ViewModelProvider(this) scopes the scores model to this fragment, so it outlives
     * configuration changes of the fragment.
     */
    private val viewModel5:  ScoringViewModel by lazy {
        ViewModelProvider(this).get(ScoringViewModel::class.java)
    }

    /**
     * Remembers the last row scrolled to, so showTopUsers only animates when the user's row moves;
     * starting at 0 means a first index of 0 never scrolls.
     */
    private var lastScrollPosition = 0

    /**
     * One adapter instance is kept for the fragment's lifetime and reattached by
     * setupRecyclerView.
     */
    private val rankingAdapter = ItemAdapter()

    /**
     * Runs on every showLoggedInState call, creating a new CenterLayoutManager each time.
     */
    private fun setupRecyclerView() {
        layoutManager = CenterLayoutManager(context)

        binding.rvTotalRanking.layoutManager = layoutManager
        binding.rvTotalRanking.adapter = rankingAdapter
    }

    /**
     * Shared by the pull-to-refresh wiring and the team scoring updates in setupViews.
     */
    private val teamScoringHelper: ScoringListener by lazy { ScoringTracker() }

    private fun setupPullToRefresh() {
        // The callback refreshes scores only while a user is logged in, as refreshUser checks that
        // itself.
        teamScoringHelper.onRootViewReady(binding.root) {
            refreshUser()
        }
    }

    private fun showLoggedOutState() {
        binding.layLoggedOut.visibility = View.VISIBLE
        binding.layLoggedIn.visibility = View.GONE

        binding.btnLogin.setOnClickListener {
            // User data is read again at click time, so a user who became real after this panel
            // was shown does not start auth again; null data counts as logged out.
            val data = UserRepository.userDataBS.value

            val isLoggedIn = data != null && data.isRealUser

            if (!isLoggedIn) {
                mainViewModel.startAuthFromFragment(this)
            }
        }

        binding.tvLoginTitle.text = getString(R.string.profile_login_title).getHtmlText(false)
        binding.tvLoginText.text = getString(R.string.profile_login_text).getHtmlText(false)

        binding.btnPointsInfo.setOnClickListener {
            openUserPointsInfo()
        }

        binding.btnGiveawayTerms.setOnClickListener {
            openGiveawayDocument()
        }

        binding.btnConditions.setOnClickListener {
            openConditions()
        }
    }

    /**
     * The score shown here comes from whatever scores are already cached; fresh values arrive
     * later through the observer and showTopUsers.
     */
    private fun showLoggedInState(userModel: UserModel) {

        binding.layLoggedOut.visibility = View.GONE
        binding.layLoggedIn.visibility = View.VISIBLE

        binding.userHeader.setUserModel(userModel)
        binding.tvUsername.text = userModel.user?.username
        binding.btnProfileMenu.setOnClickListener { showActionSheet() }

        setupRecyclerView()

        // With no cached scores yet, tvScore keeps its previous text.
        viewModel5.scores.value?.me?.let {
            binding.tvScore.text = getString(R.string.profile_score, it.score)
        }

        binding.btnUserPoints.setOnClickListener {
            openUserPointsInfo()
        }

        setupPullToRefresh()
    }

    private fun showActionSheet() {
        // When the fragment is not attached to an activity, no sheet is shown.
        activity?.let { context ->
            val dialog = BottomSheetDialog(context)

            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_dialog_profile_actionmenu2, null)

            with(contentView) {
                // The safe calls skip either row if the inflated layout lacks its id.
                findViewById<View>(R.id.layController)?.setOnClickListener { view ->
                    mainViewModel.runWithFreshToken {
                        val profileActivityIntent = Intent(view.context, EditProfileActivity::class.java)
                        view.context.startActivity(profileActivityIntent)
                    }

                    // The sheet is dismissed right away, before runWithFreshToken runs its block.
                    dialog.dismiss()
                }

                findViewById<View>(R.id.layAccount)?.setOnClickListener {
                    // Choices in this dialog come back through onInfoDialogAction.
                    val dialogModel = DialogFactory.createDismissableDialog()

                    showInfoDialog(dialogModel)

                    dialog.dismiss()
                }
            }

            dialog.setContentView(contentView)
            dialog.show()
        }
    }

    private fun refreshUser() {
        // With no logged-in user nothing is requested, so the ranking keeps its last content.
        if (UserRepository.isUserLoggedIn()) {
            viewModel5.loadScores()
        }
    }

    private fun showTopUsers(
        topUsers: MutableList<UserScore>, me: UserScore, indexMe: Int
    ) {
        binding.let {
            TransitionManager.beginDelayedTransition(it.layLoggedIn)

            it.tvScore.text = getString(R.string.profile_score, me.score)
        }

        // The second argument is true when the config has no TEAM_SELECTION module, including when
        // configModel is null.
        rankingAdapter.updateItems(
            ScoreListBuilder.instance.buildItems(
                topUsers, configModel?.getModuleByType(
                    ModuleTypes.TEAM_SELECTION
                ) == null

            )
        )

        // Clamps to the last adapter row in case the builder yields fewer rows than topUsers; for
        // example indexMe 12 with 10 rows gives 9, and an empty adapter gives -1.
        var position = indexMe.coerceAtMost(rankingAdapter.itemCount - 1)

        if(lastScrollPosition != position) {
            // The scroll runs 500 ms later, and any exception it throws is logged instead of
            // propagating.
            binding.rvTotalRanking.postDelayed({
                try {
                    binding.rvTotalRanking.smoothScrollToPosition(position)
                }
                catch (e: Throwable){
                    AppLog.errorWithThrowable("Exception thrown: ", e)
                }
            }, 500)
        }

        // Stored even when no scroll was posted, so the same index on the next update is skipped.
        lastScrollPosition = position
    }

    private fun openConditions() {
        // A configured "info_conditions" module is preferred; otherwise the URL comes from the SSO
        // config, which may be null.
        val conditionsModule =
            configModel?.getModuleById("info_conditions")

        if (conditionsModule != null) {
            navigate(
                NavigationEvent(
                    ScreenName.USER_PROFILE,
                    PageType.INFO_SCREEN,
                    conditionsModule
                )
            )
        } else {
            val url = ConfigsRepository.getConfig().value?.sso?.ssoDocumentGewinnspiel

            LinkOpener.openUrl(url, null, false, this::navigate)
        }
    }

    private fun openGiveawayDocument() {
        val url = "https://sso-web.example/documents/getByIdentifier?identifier=gewinnspielloveisland&format=html"

        // Opened with the same LinkOpener arguments as the conditions fallback.
        LinkOpener.openUrl(url, null, false, this::navigate)
    }

    private fun openUserPointsInfo() {
        // A configured INFO_SCREEN module takes precedence; without one, the built-in USER_POINTS
        // page is opened.
        val infoModule = configModel
            ?.getModuleByType(ModuleTypes.INFO_SCREEN)

        if (infoModule == null) {
            navigate(
                NavigationEvent(
                    ScreenName.USER_PROFILE,
                    PageType.USER_POINTS
                )
            )
        } else {
            navigate(
                NavigationEvent(
                    ScreenName.USER_PROFILE,
                    PageType.INFO_SCREEN,
                    infoModule
                )
            )
        }
    }

    override fun onInfoDialogAction(infoDialogAction: IdLabelPair) {
        when (infoDialogAction.getId()) {
            // Action id 9 logs out and restarts through AppController. Other ids are ignored.
            9 -> {
                mainViewModel.logoutAsync()

                // launchSplash is called as soon as logoutAsync returns.
                activity?.let { activity ->
                    AppController.launchSplash(activity)
                }
            }
        }
    }

    override fun setupViews() {

        // All three observers are bound to the fragment's lifecycle through observe(this).
        mainViewModel.userData
            .observe(this) { user ->
                updateUi(user)
            }

        // The login button stays disabled while loading, so repeated taps cannot start auth twice.
        mainViewModel.loading
            .observe(this) { updating ->
                binding.btnLogin.isEnabled = !updating
            }

        viewModel5
            .scores
            .observe(this) { scores ->
                if (scores != null) {
                    // toMutableList makes a new list, so appending the user below leaves the list
                    // held by scores unchanged.
                    scores.topUsers?.toMutableList()?.let { topUsers ->
                        val me = scores.me

                        // Without a current user entry the ranking is not updated at all.
                        if (me != null) {
                            // For example, with the user's uid at index 3 the index is 3; if
                            // absent from 10 users, the user is appended and the index is 10 in an
                            // 11-item list.
                            val indexMe = topUsers.indexOfFirst { it.uid == me.uid }

                            val isInTopUsers = indexMe != -1
                            val index = if (isInTopUsers) indexMe else {
                                val position = topUsers.size

                                topUsers.add(me)

                                position
                            }

                            showTopUsers(topUsers, me, index)
                        }
                    }

                    scores.bandsScoring?.let {
                        // This check reads the global ConfigsRepository rather than configModel.
                        if (ConfigsRepository.getConfig().value?.getModuleByType(
                                ModuleTypes.TEAM_SELECTION
                            ) != null
                        ) {
                            teamScoringHelper.onScoringUpdated(it)
                        }
                    }
                }
            }
    }

    override fun onContentReady() {
        super.onContentReady()

        // The background image comes from the user repository and is loaded onto the root view.
        ImageLoader.loadBackgroundResource(binding.root, getUserRepository().getBackgroundImage())

        with(binding) {
            ViewTints.applyDefaultBackgroundTint(btnLogin)
            ViewTints.applyDefaultBackgroundTint(btnUserPoints)
            ViewTints.applyDefaultBackgroundTint(btnProfileMenu)
        }
    }

    /**
     * Returns "Profile" only once user data is loaded, and null before that.
     */
    override fun getScreenId(): String? =
        if (mainViewModel.userData.value != null) "Profile" else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The user is requested before any view exists; the result reaches the UI through the
        // userData observer.
        mainViewModel.loadUser()

        // A "failed" extra on the hosting activity's intent shows a short cancellation toast.
        val isFailed = requireActivity().intent.getBooleanExtra("failed", false)

        if (isFailed) {
            Toast.makeText(requireContext(), "Login Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Scores are reloaded each time the screen resumes, but only for a logged-in user.
        refreshUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any user data already held is applied at once, without waiting for an update to reach
        // the observer.
        mainViewModel.userData.value?.let(this::updateUi)
    }

    private fun updateUi(userModel: UserModel) {
        if (!userModel.isRealUser) {
            showLoggedOutState()
        } else {
            // The scores request starts before the logged-in panel is set up, so the cached score
            // read in showLoggedInState may still be the old one.
            refreshUser()

            showLoggedInState(userModel)
        }
    }
}
