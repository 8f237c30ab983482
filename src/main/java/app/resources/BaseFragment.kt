/*
 * Base fragment that wires each screen to the hosting activity. It reads the current config from
 * ConfigsRepository, finds the header views on a hosting BaseActivity, and shares two
 * activity-scoped view models: DeepLinkViewModel for navigation events and AuthViewModel for ads,
 * auth and dialog actions. onCreate runs in a fixed order: subscribe to dialog actions, call
 * setupViews, init ads, then build the consent library. onResume may load the consent message,
 * signal content ready and track the screen. Payloads travel between screens as JSON in the
 * arguments bundle, and onDestroy releases the ads.
 */
package app.resources

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.consent.ConsentManager
import app.dialogs.DialogConfig
import app.dialogs.IdLabelPair
import app.feed.items2.NamedKeyEvent
import app.navigation.DeepLinkViewModel
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.playnext.VideoPlayerFragment
import app.tracking.TrackingSync
import com.lorrefen.cmplibrary.NativeMessageController
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure
import com.lorrefen.cmplibrary.model.ConsentAction
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import welnelin.WelneLin
import org.json.JSONObject
import rtl2.whitelabel.AppController
import rtl2.whitelabel.AuthViewModel
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.common.views.HeaderCustomView
import rtl2.whitelabel.common.views.HeaderWebView
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.utils.ActivityUtils
import rtl2.whitelabel.utils.JsonUtils
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.SelfDestructingAction
import share.ShareHelper

abstract class BaseFragment : Fragment() {

    /**
     * Read from the repository's LiveData on every access, so it is null until a config has been
     * loaded.
     */
    protected val configModel: ConfigModel?
        get() = ConfigsRepository.getConfig().value

    /**
     * Falls back to MAIN/FEED_PAGE whenever lastNavigationEvent is null.
     */
    val navigationEvent: NavigationEvent
        get() {
            return lastNavigationEvent ?: NavigationEvent(ScreenName.MAIN, PageType.FEED_PAGE)
        }

    /**
     * A subclass that returns a non-null id gets a NamedKeyEvent with that id tracked on every
     * onResume.
     */
    open fun getScreenId(): String? {
        return null
    }

    open fun getCanonicalClassName(): String {
        return javaClass.canonicalName
    }

    private var lastNavigationEvent: NavigationEvent? = null

    /**
     * Looked up again through the context on each access; null when the host is not a
     * BaseActivity, which is why every caller uses a safe call.
     */
    protected val headerView: HeaderCustomView?
        get() {
            val activity = ActivityUtils.getActivity(context)
            if (activity is BaseActivity) {
                return activity.customHeader
            }
            return null
        }

    /**
     * Scoped to the activity, so all fragments in the same activity share one instance. The first
     * access throws if the fragment is not attached, because of activity!!.
     */
    val activityViewModel by lazy {
        ViewModelProvider(activity!!).get(DeepLinkViewModel::class.java)
    }

    protected val mainViewModel by lazy {
        ViewModelProvider(activity!!).get(AuthViewModel::class.java)
    }

    protected val headerWebView: HeaderWebView?
        get() {
            val activity = ActivityUtils.getActivity(context)
            if (activity is BaseActivity) {
                return activity.webHeader
            }
            return null
        }

    /**
     * Built in onCreate. ConsentClient.onSpFinished sets it back to null, after which the
     * loadMessage call in onResume does nothing.
     */
    private var consentLib: SpConsentLib? = null


    /**
     * Returns true only when the base class consumed the action. Id 3 starts login and id 18
     * schedules navigation to push settings. Any other id is left for onInfoDialogAction.
     */
    private fun handleDialogAction(infoDialogAction: IdLabelPair) : Boolean {
        var handled = false

        when (infoDialogAction.getId()) {
            3 -> {
                handled = true
                startLogin()
            }

            18 -> {
                handled = true
                scheduleNavigationToPushSettings()
            }
        }

        return handled
    }

    open fun hasCustomBackBehavior(): Boolean {
        return false
    }

    protected open fun onInfoDialogAction(infoDialogAction: IdLabelPair) {}

    protected open fun setupViews() {}

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * Only a denial gives feedback; a grant is silent.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(requireContext(), StringIds.notificationPermissionDenied, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Skipped when the fragment is detached; otherwise ads are initialised against the host
     * activity.
     */
    private fun attachToActivity() {
        if (activity == null) {
            return
        }
        mainViewModel.initAds(activity!!)
    }

    /**
     * Observed with the fragment's own lifecycle because this runs from onCreate, before a view
     * exists. After handling, the value is reset to null so the same action is not handled again.
     * The null check skips that reset delivery.
     */
    private fun observeDialogActions() {
        mainViewModel.navigationData.observe(this, Observer {
            if (it != null) {
                val idDialogAction: IdLabelPair = it as IdLabelPair
                if (!handleDialogAction(idDialogAction)) {
                    onInfoDialogAction(idDialogAction)
                }

                mainViewModel.navigationData.postValue(null)
            }
        })
    }

    protected open fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {

    }

    /**
     * The event is posted to the shared model before AuthViewModel checks the page type.
     */
    protected fun navigate(navigationEvent: NavigationEvent) {
        activityViewModel.postNavigationEvent(navigationEvent)
        navigateToFragmentType(navigationEvent.fragmentType)
    }

    /**
     * Pairs with getPayload: both use the "Arguments.Extra.Payload" key, so a payload written here
     * can be read back in the target fragment.
     */
    fun buildArguments(payload: BasePayload): Bundle {
        val bundle = Bundle()
        bundle.putString("Arguments.Extra.Payload", JsonUtils.toJson2(payload))
        return bundle
    }

    /**
     * A missing key and an empty string both return null and log a debug line instead of trying to
     * parse.
     */
    fun <T : BasePayload> getPayload(payloadClass: Class<T>): T? {
        val payloadJson = arguments?.getString("Arguments.Extra.Payload", "")
        if (!payloadJson.isNullOrEmpty()) {
            return JsonUtils.fromJson2(payloadJson, payloadClass)
        }
        LogUtils.logDebug("Payload args are empty")
        return null
    }

    protected fun setBackButtonVisible(visible: Boolean) {
        headerView?.setBackButtonVisible(visible)
    }

    protected fun setHeaderVisible(visible: Boolean) {
        headerView?.setSsoVisible(visible)
    }

    open fun onFeedLoaded() {

    }

    /**
     * Does nothing without a header or an attached activity. The payload is tagged with the title
     * of the current navigation event, and shareWithBranchLink is called right away. The share
     * button then gets a lifecycle-bound action, and the share post is shown after 1000 ms.
     */
    protected fun showFeedItem(payload: FeedDataItem?) {
        headerView?.let { header ->
            val activity = this@BaseFragment.activity ?: return@let

            if (payload != null) {
                payload.module = (activityViewModel.getNavigationEvents().value as NavigationEvent?)?.title
            }

            ShareHelper.shareWithBranchLink(activity, payload)


            // The startShare callback is wrapped with the fragment lifecycle, so the header button
            // holds this wrapper rather than a bare lambda.
            val action = SelfDestructingAction({ ShareHelper.startShare(activity, payload) }, lifecycle)

            header.showRightButton(DrawableIds.shareIcon, action)

            header.postDelayed({
                WelneLin.showSharePost(activity)
            }, 1000L)
        }
    }

    /**
     * Ignored unless the host is a BaseActivity.
     */
    open fun showInfoDialog(infoDialog: DialogConfig) {
        val activity = activity

        if (activity is BaseActivity) {
            activity.showInfoDialog(infoDialog)
        }
    }

    /**
     * Returns silently when detached. Otherwise the "Login" event is tracked before auth is
     * started from this fragment.
     */
    fun startLogin() {
        if (context == null) {
            return
        }

        TrackingSync.track(NamedKeyEvent("Login"))

        mainViewModel.startAuthFromFragment(this)
    }

    /**
     * Runs 200 ms later on the view. If there is no view, nothing is scheduled. The module
     * argument is null when the config is not loaded yet or has no PUSH_SETTINGS module.
     */
    private fun scheduleNavigationToPushSettings() {
        view?.postDelayed({
            navigate(
                NavigationEvent(
                    ScreenName.MAIN,
                    PageType.PUSH_SETTINGS,
                    configModel?.getModuleByType(ModuleTypes.PUSH_SETTINGS)
                )
            )
        }, 200L)
    }

    private fun navigateToFragmentType(navigationFragmentType: PageType) {
        mainViewModel.checkNavigationFragmentType(navigationFragmentType)
    }

    protected fun showBackButton() {
        headerView?.setBackButtonVisible(true)
    }

    protected fun setHeaderExpanded(isExpanded: Boolean) {
        headerView?.setRightActionVisible(isExpanded)
    }

    /**
     * Only refreshes the drawer visibility of the activity's custom header; nothing happens
     * outside a BaseActivity.
     */
    protected fun clearHeaderContent() {
        (activity as? BaseActivity)?.customHeader?.updateDrawerVisibility()
    }

    open fun isLoginRequired(): Boolean {
        return false
    }

    open fun isThemeSwitchingEnabled() = Cache.isThemeSwitchingEnabled

    protected open fun onContentReady() {

    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
     * never see a request. When the permission is not yet granted, the outcome arrives in
     * onPermissionResult.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * By this point onCreateView has run, so viewLifecycleOwner can be read without throwing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        onViewLifecycleReady(viewLifecycleOwner)
    }

    /**
     * Only request code 121 with non-null data is handled. The AppController pending intent is
     * cleared before the result goes to AuthViewModel. Success stores the current time as the last
     * legal-documents check; failure shows a short toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 121) {
            if (data != null) {
                (requireActivity().applicationContext as AppController).pendingIntent = null

                mainViewModel.handleAuthResult(requestCode, data) { ex ->
                    if (ex != null) {
                        Toast.makeText(requireContext(), "Login Failed", Toast.LENGTH_SHORT).show()
                    } else {
                        PreferencesManager.lastLegalDocumentsCheck = System.currentTimeMillis()
                    }
                }
            }
        }
    }


    /**
     * Dialog actions are observed before setupViews and ads. The consent library receives the
     * config's sourcePoint, which is null if no config is loaded yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeDialogActions()
        setupViews()
        attachToActivity()
        consentLib = ConsentManager.createConsentLib(requireActivity(), configModel?.sourcePoint, ConsentClient())
    }

    override fun onDestroy() {
        resetState()
        super.onDestroy()
    }

    /**
     * The consent message is loaded only after consentShown has been set once, and never for
     * VideoPlayerFragment. Theme switching then triggers onContentReady, and screens with an id
     * are tracked on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (PreferencesManager.consentShown
            && this !is VideoPlayerFragment) {
            consentLib?.loadMessage()
        }
        if (isThemeSwitchingEnabled()) {
            onContentReady()
        }
        getScreenId()?.let {
            TrackingSync.track(NamedKeyEvent(it))
        }
    }

    private fun resetState() {
        mainViewModel.destroyAds()
    }

    companion object {}


    /**
     * An inner class so its callbacks can reach consentLib. onUIReady and onUIFinished show and
     * remove the consent view, and finishing sets consentShown, which enables loadMessage in later
     * resumes. onAction returns the action unchanged.
     */
    inner class ConsentClient : SpClient {
        override fun onUIReady(view: View) {
            consentLib?.showView(view)
        }

        override fun onUIFinished(view: View) {
            consentLib?.removeView(view)
            PreferencesManager.consentShown = true
        }

        override fun onSpFinished(sPConsents: SPConsents) {
            consentLib = null
        }

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            return consentAction
        }

        override fun onConsentReady(consent: SPConsents) {
            ConsentManager.onConsentReady(consent)
        }

        override fun onError(error: Throwable) {
            error.printStackTrace()
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {

        }

        override fun onNoIntentActivitiesFound(url: String) {
        }

        override fun onMessageReady(message: JSONObject) {
        }
    }
}
