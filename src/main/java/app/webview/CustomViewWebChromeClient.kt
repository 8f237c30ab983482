/*
 * Swaps a WebView for a full-screen view supplied by the page, and back again. onShowCustomView
 * hides the WebView and the optional sibling and puts the view in the container; onHideCustomView
 * reverses this and notifies the stored callback. The customView field marks which state is
 * active, so at most one custom view is shown at a time.
 */
package app.webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.resources.BitmapIds
import app.util.getAppController

abstract class CustomViewWebChromeClient(private val webView: WebView,
                                         private val customViewContainer: ViewGroup,
                                         private val siblingView: View?) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    /**
     * This has a side effect: when a custom view is showing, it is hidden before true is returned.
     */
    fun isCustomViewShowing(): Boolean {
        return if (customView == null) false else {
            onHideCustomView()
            true
        }
    }

    /**
     * The bundled poster is used only when the base class returns none.
     */
    override fun getDefaultVideoPoster(): Bitmap? =
        if (super.getDefaultVideoPoster() == null) BitmapFactory.decodeResource(
            getAppController().resources,
            BitmapIds.videoPoster
        ) else super.getDefaultVideoPoster()

    override fun onHideCustomView() {

        if (customView == null) {
            return
        }
        webView.visibility = View.VISIBLE
        siblingView?.visibility = View.VISIBLE
        customViewContainer.visibility = View.GONE
        customView?.visibility = View.GONE
        customViewContainer.removeView(customView)
        // The callback is notified only after the view is detached, and clearing customView last
        // lets a later onShowCustomView proceed.
        customViewCallback?.onCustomViewHidden()
        customView = null
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        val resources = request?.resources
        val protectedMediaId =
            resources?.firstOrNull { it == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID }

        if (protectedMediaId != null)
            request?.grant(arrayOf(protectedMediaId))
        else
            super.onPermissionRequest(request)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second request while one view is showing is declined by telling its callback that its
        // view is already hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        webView.visibility = View.GONE
        siblingView?.visibility = View.GONE
        customViewContainer.visibility = View.VISIBLE
        customViewContainer.addView(view)
        customViewCallback = callback
    }

    @Suppress("DEPRECATION")
    override fun onShowCustomView(
        view: View?, requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
        onShowCustomView(view, callback)
    }
}
