/*
 * Bridges app-wide Rx streams into LiveData for the UI and runs an OpenID Connect
 * authorization-code login through AppAuth in a custom tab. A login begins in
 * startAuthFromFragment, which resets authLatch. ensureAuthConfiguration then rebuilds the
 * AuthorizationService and fetches the discovery document when it is needed. performLogin builds
 * and saves the request, then the custom tabs intent, and releases the latch. awaitAndLaunchAuth
 * waits on that latch and starts the browser activity. Results return through handleAuthResult or
 * handleAuthRedirect, which exchange the code for tokens and update the user data.
 */
package rtl2.whitelabel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import rtl.whitelabel.ads.MobileAdsImplementation
import rtl2.whitelabel.core.config.AppModeChangeEvent
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.maintenance.MaintenanceModel
import rtl2.whitelabel.core.sso.AuthStateManager
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.user.data.UserModel
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.utils.RxSchedulers
import app.deeplink.DeepLinkData
import app.deeplink.DeepLinkManager
import app.navigation.PageType
import app.tracking2.SeeContentTracker
import app.resources.ColorIds
import app.resources.StringIds
import app.util.log.AppUtils
import app.util.log.AppLog

class AuthViewModel : BaseViewModel() {

    companion object {
        /**
         * Request code passed to startActivityForResult. handleAuthResult ignores any other code,
         * and handleAuthRedirect passes this one explicitly so redirect results take the same
         * path.
         */
        private const val RC_AUTH = 121
    }

    val appModeEvents = MutableLiveData<AppModeChangeEvent>()
    val maintenanceData = MutableLiveData<MaintenanceModel.Type>()
    val userData = MutableLiveData<UserModel>()
    val logoutData = MutableLiveData<UserModel>()
    val loading = MutableLiveData(false)
    val navigationData = MutableLiveData<Any>()
    private val stateData = MutableLiveData<DeepLinkData>()

    private val authStateManager = AuthStateManager.getInstance()
    /**
     * Supplies discoveryUri, clientId, redirectUri, scope and connectionBuilder for the discovery
     * fetch and the authorization request.
     */
    private val config = AuthStateManager.getInstance().configuration

    // Released once the custom tabs intent for the current request is ready, or when discovery fails
    private var authLatch = CountDownLatch(1)
    /**
     * Set by buildAuthRequest on the main thread and read on IO threads by prepareCustomTabsIntent
     * and awaitAndLaunchAuth. recreateAuthorizationService clears both references.
     */
    private val authRequest = AtomicReference<AuthorizationRequest>()
    private val customTabsIntent = AtomicReference<CustomTabsIntent>()
    /**
     * Replaced at the start of each configuration pass and each redirect, with the previous one
     * disposed; also disposed in onCleared.
     */
    private var authorizationService: AuthorizationService? = null

    /**
     * Subscriptions start at construction, so the LiveData fields are fed before any observer
     * attaches. Each disposable goes to addDisposable.
     */
    init {
        subscribeToAppModeChanges()
        subscribeToUserData()
        subscribeToLogout()
        subscribeToStateData()
    }

    private fun subscribeToAppModeChanges() {
        // Observed on the main thread because LiveData.value may only be set there; the other
        // subscriptions below follow the same pattern.
        val disposable = AppController.appModeBus
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    appModeEvents.value = it
                }
        addDisposable(disposable)
    }

    private fun subscribeToStateData() {
        val disposable = DeepLinkManager.INSTANCE.getSubject()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    stateData.value = it
                }
        addDisposable(disposable)
    }

    private fun subscribeToUserData() {
        val disposable = UserRepository.userDataBS
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    userData.value = it
                }

        addDisposable(disposable)
    }

    private fun subscribeToLogout() {
        val disposable = UserRepository.logoutBS
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    logoutData.value = it
                }

        addDisposable(disposable)
    }

    /**
     * The page types listed here leave SeeContentTracker untouched; navigating to any other type
     * clears it.
     */
    fun checkNavigationFragmentType(navigationFragmentType: PageType) {
        when (navigationFragmentType) {
            PageType.NEWS_TEXT_IMAGE -> {
            }
            PageType.NEWS_GALLERY -> {
            }
            PageType.NEWS_QUIZ -> {
            }
            PageType.NEWS_POLL -> {
            }
            PageType.NEWS_SWIPER -> {
            }
            PageType.NEWS_SWING_O_METER -> {
            }
            PageType.NEWS_IMAGE_DETAILS -> {

            }
            PageType.NEWS_SOCIAL_ITEMS -> {
            }
            PageType.MEDIA_PLAYER -> {
            }
            PageType.ARTICLE -> {
            }
            PageType.RANKING -> {
            }
            else -> {
                SeeContentTracker.clear()
            }
        }
    }

    /**
     * Publishes the user stored in the preferences as the current user.
     */
    fun loadUser() = launchWithTryCatch(this) {
        UserRepository.setUserModel(rtl2.whitelabel.core.utils.PreferencesManager.getLoginDataFromPrefs())
    }

    fun destroyAds() {
        MobileAdsImplementation.destroyPageImpressions()
    }

    /**
     * The action runs only after getFreshToken returns. Any Throwable from the refresh or from the
     * action itself logs the user out. The returned Job lets the caller cancel the work.
     */
    fun runWithFreshToken(action: () -> Unit): Job {
        return viewModelScope.launch {
            try {
                AuthStateManager.getInstance().getFreshToken()
                action()
            } catch (e: Throwable) {
                UserRepository.logoutUser()
            }
        }
    }

    fun debounceMaintenanceType(type: MaintenanceModel.Type) {
        // Wraps the single value in an Observable that runs on the IO schedulers, then sets
        // maintenanceData on the main thread. The disposable is tied to the view model.
        val disposable = RxSchedulers.applyIoSchedulers(Observable.fromCallable { type })
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    maintenanceData.value = type
                }
        addDisposable(disposable)
    }

    fun initAds(activity: Activity) = launchWithTryCatch(this) {
        // Nothing is set up unless both the remote config and its ads data are present; if either
        // is missing, the call ends silently.
        val config = ConfigsRepository.config.value ?: return@launchWithTryCatch
        val adsData = config.ads?.adsData ?: return@launchWithTryCatch
        MobileAdsImplementation.setupNewPageImpressions(activity, adsData)
    }

    private fun buildResponseIntent(data: Uri): Intent? {
        // Rejects the redirect unless a saved request exists and its state equals the URI's state
        // parameter, so only the request last saved by this app can be matched. A null return
        // makes handleAuthResult stop at once.
        val request = authStateManager.readLastAuthenticationRequest() ?: return null
        if (data.getQueryParameter("state") != request.state) {
            AppLog.warn("Authorization response state does not match the last request")
            return null
        }

        // An error parameter becomes an exception intent. AuthorizationResponse.fromIntent then
        // finds no response, so handleAuthResult ends without a token request.
        if (data.getQueryParameter(AuthorizationException.PARAM_ERROR) != null) {
            return AuthorizationException.fromOAuthRedirect(data).toIntent()
        }

        // Builds the response from the redirect's query parameters, bound to the saved request.
        val builder = AuthorizationResponse.Builder(request)
        builder.fromUri(data)
        val response: AuthorizationResponse = builder.build()
        return response.toIntent()
    }

    private fun applyAuthConfiguration(
        configuration: AuthorizationServiceConfiguration?,
        exception: AuthorizationException?
    ) {
        // Discovery failed: a toast is shown and the latch is released so awaitAndLaunchAuth stops
        // waiting. It then finds customTabsIntent null and launches nothing.
        if (configuration == null) {
            exception?.let {
                AppLog.errorWithThrowable("Error retrieving oauth endpoints,", it)
            }
            AppUtils.showToastResource(StringIds.authError)
            authLatch.countDown()
            return
        }
        // Storing the fetched configuration sends the following ensureAuthConfiguration call into
        // the performLogin branch instead of a second fetch.
        authStateManager.replace(AuthState(configuration))
        viewModelScope.launch {
            ensureAuthConfiguration()
        }
    }

    suspend fun ensureAuthConfiguration() =
        withContext(Dispatchers.IO) {
            // Recreating the service clears authRequest and customTabsIntent, so every pass builds
            // them anew.
            recreateAuthorizationService()
            if (authStateManager.getCurrent().authorizationServiceConfiguration == null) {
                // The path is appended to discoveryUri as it stands, so the base must end with a
                // slash. For example, "…/realm/" becomes
                // "…/realm/.well-known/openid-configuration".
                val uri = config.discoveryUri + ".well-known/openid-configuration"
                // fetchFromUrl is asynchronous, so this returns before its callback runs;
                // applyAuthConfiguration carries the login on from there.
                AuthorizationServiceConfiguration.fetchFromUrl(
                    Uri.parse(uri),
                    { configuration, exception -> applyAuthConfiguration(configuration, exception) },
                    config.connectionBuilder
                )
            } else {
                // With a configuration already present, the request and tabs intent are built and
                // the latch is released before this function returns.
                performLogin()
            }
        }

    /**
     * Runs a configuration pass without resetting authLatch, unlike startAuthFromFragment.
     */
    fun refreshAuthConfiguration() = viewModelScope.launch {
        ensureAuthConfiguration()
    }

    private suspend fun buildAuthRequest() {
        withContext(Dispatchers.Main) {
            // This is non-null because performLogin is reached only from the branch of
            // ensureAuthConfiguration where a configuration exists.
            val serviceConfig =
                authStateManager.getCurrent().authorizationServiceConfiguration!!
            val builder = AuthorizationRequest.Builder(
                serviceConfig,
                config.clientId,
                "code",
                Uri.parse(config.redirectUri)
            ).setPrompt("login")
                .setScope(config.scope)
            val request = builder.build()
            // Saved so buildResponseIntent can check the redirect's state against it later.
            authStateManager.saveLastAuthRequest(request)
            authRequest.set(request)
        }
    }

    private suspend fun prepareCustomTabsIntent() {
        withContext(Dispatchers.IO) {
            // countDown comes only after customTabsIntent is set, so a waiter released by it sees
            // the intent.
            val customTabColorBuilder = CustomTabColorSchemeParams.Builder()
                .setSecondaryToolbarColor(ContextCompat.getColor(getContext(), ColorIds.toolbar))
                .setToolbarColor(ContextCompat.getColor(getContext(), ColorIds.toolbar))
            // Uses the same toolbar colors as customTabColorBuilder. That one is applied to the
            // dark scheme, and this one is the default for all other schemes.
            val colorBuilder = CustomTabColorSchemeParams.Builder()
                .setSecondaryToolbarColor(ContextCompat.getColor(getContext(), ColorIds.toolbar))
                .setToolbarColor(ContextCompat.getColor(getContext(), ColorIds.toolbar))
            // Needs authorizationService and authRequest to be set. performLogin ensures this by
            // calling buildAuthRequest first.
            val builder = authorizationService!!.createCustomTabsIntentBuilder(
                authRequest.get().toUri()
            )
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
            builder.setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_DARK,
                customTabColorBuilder.build()
            )
            builder.setDefaultColorSchemeParams(colorBuilder.build())
            builder.setShowTitle(false)
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            builder.setUrlBarHidingEnabled(true)
            customTabsIntent.set(builder.build())
            authLatch.countDown()
        }
    }

    private suspend fun awaitAndLaunchAuth(fragment: Fragment) {
        withContext(Dispatchers.IO) {
            try {
                // Blocks an IO thread rather than the main thread until the intent is ready or
                // discovery fails. An interrupt is logged, and execution continues to the null
                // check below.
                authLatch.await()
            } catch (e: InterruptedException) {
                AppLog.warn("Interrupted while waiting for auth intent")
            }
        }
        // The intent is null when discovery failed, and then no activity is started.
        val tabsIntent = customTabsIntent.get() ?: return
        withContext(Dispatchers.Main) {
            val intent = authorizationService!!.getAuthorizationRequestIntent(
                authRequest.get(),
                tabsIntent
            )
            // The result comes back to the fragment under RC_AUTH, the only code handleAuthResult
            // accepts.
            fragment.startActivityForResult(intent, RC_AUTH)
        }
    }

    private suspend fun performLogin() {
        // postValue is used because this runs inside the IO context of ensureAuthConfiguration.
        // The order matters because prepareCustomTabsIntent reads the request that
        // buildAuthRequest stores.
        loading.postValue(true)
        buildAuthRequest()
        prepareCustomTabsIntent()
        loading.postValue(false)
    }

    fun handleAuthResult(
        requestCode: Int,
        intent: Intent?,
        callback: (exception: AuthorizationException?) -> Unit
    ) {
        if (requestCode == RC_AUTH) {
            // A foreign request code, a null intent or a null response ends the call here, and
            // callback is never invoked in those cases.
            if (intent == null) {
                return
            }
            loading.value = true
            val authResponse = AuthorizationResponse.fromIntent(intent)
            val authException = AuthorizationException.fromIntent(intent)
            if (authResponse == null) {
                loading.value = false
                return
            }
            // The auth state records the response before the code is exchanged; the token result
            // continues in handleTokenResponse.
            authStateManager.updateAfterAuthorization(authResponse, authException)
            authorizationService?.performTokenRequest(
                authResponse.createTokenExchangeRequest()
            ) { tokenResponse, tokenException ->
                handleTokenResponse(tokenResponse, tokenException, callback)
            }
        }
    }

    private fun handleTokenResponse(
        tokenResponse: TokenResponse?,
        exception: AuthorizationException?,
        callback: (exception: AuthorizationException?) -> Unit
    ): Job = viewModelScope.launch {
        // Loading ends whether or not tokens arrived. callback always receives the token
        // exception, which is null on success.
        loading.postValue(false)
        if (tokenResponse != null) {
            // The token state is stored first; the user data is then refreshed with the new access
            // token.
            authStateManager.updateAfterTokenResponse(tokenResponse, exception)

            AuthStateManager.getInstance().updateUserData(tokenResponse.accessToken!!, true)
        } else {
            AppUtils.showToastResource(StringIds.authError)
        }
        callback(exception)
    }

    private fun recreateAuthorizationService() {
        // Disposes the old service before replacing it, then clears the request and intent that
        // were built for it.
        authorizationService?.dispose()
        authorizationService = AuthStateManager.getInstance().createAuthorizationService()
        authRequest.set(null)
        customTabsIntent.set(null)
    }

    /**
     * awaitAndLaunchAuth waits for the latch, so the tab opens only after prepareCustomTabsIntent
     * or a failed discovery has released it.
     */
    fun startAuthIntent(fragment: Fragment) = viewModelScope.launch {
        refreshAuthState()
        awaitAndLaunchAuth(fragment)
    }

    fun startAuthFromFragment(fragment: Fragment) =
        viewModelScope.launch {
            // A new latch per login, before the configuration is fetched: the waiter and the
            // preparation (possibly after the fetch) use the same one.
            authLatch = CountDownLatch(1)
            ensureAuthConfiguration()
            startAuthIntent(fragment)
        }

    fun handleAuthRedirect(
        responseUri: Uri,
        callback: (exception: AuthorizationException?) -> Unit
    ): Job {
        return viewModelScope.launch {
            // handleAuthResult sends the token request through authorizationService, so a service
            // is created here first.
            recreateAuthorizationService()
            val intent = buildResponseIntent(responseUri)
            handleAuthResult(RC_AUTH, intent, callback)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the AuthorizationService is released here; nothing recreates it afterwards.
        authorizationService?.dispose()
    }
}
