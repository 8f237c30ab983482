/*
 * Hosts a NestedWebView in a fragment and loads either a URL taken from a WebLinkPayload argument
 * or the module's own URL, with a consent panel shown for the consent module. onCreate stores the
 * payload URL through url2 into contentUrl. onViewCreated builds the view through the subclass's
 * createWebView, installs the clients, then loads contentUrl or falls back to setupContent. The
 * web view client hands market-scheme and play.google.com links to an external activity, and the
 * chrome client forwards page progress to onWebProgressChanged. Back presses first dispose an open
 * consent library, then depend on the chrome client's custom-view state. attachArguments writes
 * the two boolean flags that the fragment reads back.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.action.UserAction2
import app.consent.ConsentManager
import app.feed.persons.BaseAdFragment
import app.resources.BaseFragment
import app.resources.ResIdsJ
import com.lorrefen.cmplibrary.NativeMessageController
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure
import com.lorrefen.cmplibrary.model.ConsentAction
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject
import rtl2.whitelabel.common.views.HeaderWebView
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.utils.replaceWhitelabelToken
import rtl2.whitelabel.modules.webview.WebLinkPayload
import rtl2.whitelabel.modules.webview.WebViewActivity
import rtl2.whitelabel.utils.NetworkUtils
import rtl2.whitelabel.utils.ViewUtils
import rtl2.whitelabel.view.component.NestedWebView

@Suppress("KDocMissingDocumentation", "TooManyFunctions")
abstract class BaseWebFragment : BaseAdFragment() {

    /**
     * Assigned in onViewCreated, so onPause and onResume depend on the view having been created
     * before they run.
     */
    protected lateinit var wvContent: NestedWebView
    /**
     * Null until setupWebView runs; kept so onDestroyView and back handling can reach the
     * custom-view state.
     */
    private var chromeClient: CustomViewWebChromeClient? = null

    protected abstract val rootLayout: CoordinatorLayout?

    protected abstract val headerWebView2: HeaderWebView?

    protected abstract val consentContainer: ViewGroup

    protected abstract val consentButton: AppCompatButton

    protected abstract val webContainer: ViewGroup

    /**
     * Non-null while a consent privacy manager is open; cleared on a back press or when the
     * library reports it has finished.
     */
    private var consentLib2: SpConsentLib? = null
    /**
     * Holds the URL after token replacement and is written only through url2; a non-null value
     * makes onViewCreated skip setupContent.
     */
    private var contentUrl: String? = null

    protected abstract fun createWebView(): NestedWebView

    // region LifeCycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Missing arguments or a missing flag count as true, so the payload is read unless
        // attachArguments stored false for a payload that is not a WebLinkPayload.
        if (args == null || args.getBoolean("Args.Extra.Payload.URL", true)) {
            val payload = getPayload(WebLinkPayload::class.java)
            url2 = payload?.linkURL
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Fullscreen follows orientation only when hosted in WebViewActivity: landscape enters it,
        // and any other orientation, including undefined, exits it.
        if (activity is WebViewActivity) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> ViewUtils.enterFullscreen(activity)
                else -> ViewUtils.exitFullscreen(activity)
            }
        }
    }

    override fun onDestroyView() {
        // Closes any custom view the chrome client is showing before the view hierarchy is torn
        // down.
        chromeClient?.onHideCustomView()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        wvContent.onPause()
    }

    override fun onResume() {
        super.onResume()
        wvContent.onResume()
        // A relayout is posted on rootLayout to run 500 ms after resume; nothing is scheduled when
        // rootLayout is null.
        rootLayout?.postDelayed({ requestLayoutDelayed() }, 500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The web view must exist before setupWebView and any loadUrl call.
        wvContent = createWebView()

        setupWebView()

        // A payload URL takes priority; setupContent, with the consent button and module URL, runs
        // only when no payload URL was set.
        val url = contentUrl
        if (url != null) {
            wvContent.loadUrl(url)
        } else {
            setupContent()
        }
    }

    // endregion

    private fun requestLayoutDelayed() {
        rootLayout?.requestLayout()
    }

    /**
     * Subclass hook, called on every progress update from the chrome client; empty here.
     */
    protected open fun onWebProgressChanged(webView: WebView?, newProgress: Int) {}

    private fun setupWebView() {
        wvContent.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // When offline, the web view is hidden instead of showing the error page;
                // reloadWeb makes it visible again once connected.
                if (!NetworkUtils.isNetworkConnected()) {
                    ViewUtils.setVisibility(View.INVISIBLE, wvContent)
                } else {
                    ViewUtils.setVisibility(View.VISIBLE, wvContent)
                    super.onReceivedError(view, request, error)
                }
            }

            // Both overloads share openExternalIntent: true stops the web view from loading the
            // link, false lets it load normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return openExternalIntent(Uri.parse(url), view)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return openExternalIntent(request?.url, view)
            }
        }

        // getHeaderView2 is read once here, so the header handed to the chrome client depends on
        // the arguments at setup time.
        chromeClient = object : CustomViewWebChromeClient(wvContent, webContainer, getHeaderView2()) {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                onWebProgressChanged(view, newProgress)
            }
        }
        wvContent.webChromeClient = chromeClient

        // enable JavaScript
        wvContent.settings.javaScriptEnabled = true
        // Now, enable DOM storage for local storage
        wvContent.settings.domStorageEnabled = true
    }

    protected fun reloadWeb() {
        wvContent.reload()
        // The reload always runs, but the view is made visible again only with a network
        // connection, mirroring the hiding in onReceivedError.
        if (NetworkUtils.isNetworkConnected()) {
            ViewUtils.setVisibility(View.VISIBLE, wvContent)
        }
    }

    private fun setupContent() {
        // The consent panel is shown only when this module's id equals the configured consent
        // module id.
        consentContainer.visibility = if (module.id == getString(ResIdsJ.consentModuleId)) View.VISIBLE else View.GONE

        consentButton.setOnClickListener(::onConsentButtonClick)

        // Nothing is loaded when the module has no URL or token replacement returns null.
        module.url?.let {
            val url = it.replaceWhitelabelToken()
            url?.also { webContent -> wvContent.loadUrl(webContent) }
        }
    }

    private fun onConsentButtonClick(view: View) {
        showConsent()
    }

    private fun showConsent() {
        // Each click creates a new library instance, which replaces any earlier reference.
        consentLib2 = ConsentManager.createConsentLib(
            context = requireActivity(),
            sourcePointConfig = configModel?.sourcePoint,
            spClient = ConsentListener()
        )

        ConsentManager.loadPrivacyManager(consentLib2, configModel?.sourcePoint)
    }

    override fun hasCustomBackBehavior(): Boolean {
        // Returns true to consume the back press: an open consent library is disposed first;
        // otherwise back is consumed only while the chrome client shows a custom view.
        return when {
            /** Hide the consent view first */
            consentLib2 != null -> {
                consentLib2?.dispose()
                consentLib2 = null
                true
            }

            else -> chromeClient?.isCustomViewShowing() ?: false
        }
    }

    protected fun handleHeaderAction(headerClickAction: UserAction2) {
        when (headerClickAction) {
            UserAction2.ON_WEB_BACK_ACTION -> {
                // Back walks web history first; with no history, the activity's back runs only
                // when the header is shown, so a header-less page ignores this action.
                if (wvContent.canGoBack()) {
                    wvContent.goBack()
                } else if (isHeaderShown()) {
                    activity?.onBackPressed()
                }
            }

            UserAction2.ON_WEB_REFRESH_ACTION -> {
                reloadWeb()
            }

            UserAction2.ON_CLOSE_ACTION -> {
                activity?.onBackPressed()
            }

            else -> {
            }
        }
    }

    /**
     * Receives the consent library's callbacks; only consent-ready, error, UI and finish events do
     * work, and the rest are no-ops.
     */
    inner class ConsentListener : SpClient {
        override fun onConsentReady(consent: SPConsents) {
            ConsentManager.onConsentReady(consent)
        }

        override fun onMessageReady(message: JSONObject) {
        }

        override fun onError(error: Throwable) {
            error.printStackTrace()
        }

        override fun onUIReady(view: View) {
            // The library supplies its view here, and that view is handed back to the same
            // instance for display.
            consentLib2?.showView(view)
        }

        override fun onSpFinished(sPConsents: SPConsents) {
            consentLib2 = null
        }

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            return consentAction
        }

        override fun onUIFinished(view: View) {
            consentLib2?.removeView(view)
        }

        override fun onNoIntentActivitiesFound(url: String) {
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
        }
    }

    override fun isNaviTab(): Boolean {
        return isHeaderShown()
    }

    protected fun isHeaderShown(): Boolean {
        // Without arguments, the header counts as shown.
        val args = arguments ?: return true
        return args.getBoolean("Args.Extra.Show.Header", true)
    }

    protected fun getHeaderView2(): HeaderWebView? {
        return when {
            // Uses the subclass header when the header is shown, otherwise the inherited
            // headerWebView.
            isHeaderShown() -> headerWebView2
            else -> headerWebView
        }
    }

    protected var url2: String?
        get() = contentUrl
        set(value) {
            // Every write runs token replacement, so reads return the replaced URL, or null if
            // replacement yielded null.
            contentUrl = value?.replaceWhitelabelToken()
        }

    /** Opens Play Store links in an external activity. */
    private fun openExternalIntent(parse: Uri?, webView: WebView?): Boolean {
        if ("market" == parse?.scheme || parse?.toString()?.contains("play.google.com") == true) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, parse)
                (webView?.context as? Activity)?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // With no activity able to handle the intent, false lets the web view try to load
                // the link itself.
                return false
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Adds the header flag and whether data is a WebLinkPayload; onCreate uses the second flag
         * to decide whether to read the payload URL.
         */
        fun attachArguments(fragment: BaseFragment, data: BasePayload, showHeader: Boolean) {
            val bundle = fragment.buildArguments(data)
            bundle.putBoolean("Args.Extra.Show.Header", showHeader)
            bundle.putBoolean("Args.Extra.Payload.URL", data is WebLinkPayload)
            fragment.arguments = bundle
        }
    }
}
