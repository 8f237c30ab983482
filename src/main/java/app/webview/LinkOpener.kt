package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.feed.items2.NavigationFeedItem
import app.feed.items2.UrlEvent
import app.feed.items2.UtmEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.NavigationStack
import app.navigation.ScreenName
import app.tracking.TrackingSync
import app.util.appController
import app.util.log.AppLog
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.BranchIOData
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.utils.replaceWhitelabelToken
import rtl2.whitelabel.modules.webview.WebLinkPayload
import rtl2.whitelabel.utils.ActivityUtils
import java.net.URL

object LinkOpener {

    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField
    val instance = this

    fun openLink(
        url: String?,
        context: View?
    ) = openUrl(url, context)

    /**
     * Passing null for forceExternalBrowser also sends the link to the browser, because only false
     * allows internal routing.
     */
    fun openLinkTracked(
        url: String?,
        context: View?,
        forceExternalBrowser: Boolean?
    ) = openUrl(url, context, forceExternalBrowser)

    /**
     * Opens [url] from view context
     */
    @Suppress("TooGenericExceptionCaught")
    fun openUrl(
        url: String?,
        context: View? = null,
        forceExternalBrowser: Boolean? = false,
        callback: ((NavigationEvent) -> Unit)? = null
    ) {
        if (url == null) {
            return
        }
        try {
            // A null result from token replacement ends the call silently.
            val replaceUrl = url.replaceWhitelabelToken() ?: return
            if (isRtlDomain(replaceUrl)) {
                TrackingSync.track(UtmEvent(replaceUrl))
            }
            if (isInternalLink(replaceUrl) && forceExternalBrowser == false) {
                routeUrl(context, replaceUrl) { callback?.invoke(it) }
            } else {
                openInBrowser(appController, replaceUrl)
            }
        } catch (any: Throwable) {
            AppLog.errorWithThrowable("Link opening error:", any)
        }
    }

    private fun routeUrl(context: View?, url: String, callback: (NavigationEvent) -> Unit) {
        val destination = if (
            URL(url).host == BranchIOData().deeplinkHost
        ) {
            NavigationEvent(
                ScreenName.DEEP_LINK,
                PageType.DEEP_LINK,
                WebLinkPayload(url)
            )
        } else {
            NavigationEvent(
                ScreenName.WEBVIEW,
                PageType.WEBVIEW,
                WebLinkPayload(url)
            )
        }
        dispatchLink(destination, context, callback)
    }

    private fun dispatchLink(
        destination: NavigationEvent,
        context: View?,
        callback: ((NavigationEvent) -> Unit)?
    ) {
        // With a view, the callback is ignored and navigation happens only if the view's activity
        // is a BaseActivity; without a view, the callback receives the event.
        if (context != null) {
            val activity = ActivityUtils.getActivityFromView(context)
            if (activity is BaseActivity) {
                activity.navigate(destination)
            }
        } else {
            callback?.invoke(destination)
        }
    }

    private fun openInBrowser(context: Context, url: String) {
        try {
            var uri = url
            val parseUri = Uri.parse(uri)
            val completeUri = if (uri.startsWith("http://") || uri.startsWith("https://")) {
                parseUri
            } else {
                uri = "http://$uri"
                Uri.parse(uri)
            }

            val browserIntent = Intent(Intent.ACTION_VIEW, completeUri)
            // The activity start is skipped if nothing resolves the intent, yet the tracking below
            // still runs.
            if (browserIntent.resolveActivity(context.packageManager) != null) {
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(browserIntent)
            }
            NavigationStack.getCurrentType()?.let {
                val navigationFeedItem = NavigationFeedItem(
                    url,
                    NavigationEvent(
                        ScreenName.MAIN,
                        it
                    )
                )
                TrackingSync.track(navigationFeedItem)
            }
            if (!isRtlDomain(url)) {
                TrackingSync.track(UrlEvent(url))
            }
        } catch (t: Throwable) {
            AppLog.errorWithThrowable("Can't open web page: $url", t)
        }
    }

    private fun isInternalLink(url: String): Boolean {
        var internal = true
        // A null config or list means every link counts as internal; one substring match is enough
        // to mark a link as external.
        val externalBrowserUrls = ConfigsRepository.config.value?.externalBrowserUrls
        if (externalBrowserUrls != null) {
            for (item in externalBrowserUrls) {
                if (url.contains(item)) {
                    internal = false
                    break
                }
            }
        }
        return internal
    }

    private fun isRtlDomain(url: String): Boolean {
        // Plain substring checks, so either domain matches anywhere in the URL, including in query
        // text.
        return url.contains("tvnow.de") || url.contains("rtlplus.de")
    }
}
