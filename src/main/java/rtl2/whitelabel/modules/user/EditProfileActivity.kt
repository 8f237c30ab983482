/*
 * The layout supplies only a container. onCreate adds a WebView that fills it, and
 * AuthStateManager provides both the page URL and the later token renewal.
 */
package rtl2.whitelabel.modules.user

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBinding
import app.resources.LayoutIds
import rtl2.whitelabel.core.sso.AuthStateManager

/**
 * Shows the sign-in service's edit-profile page in a WebView; on leaving, the user data is read
 * again from a new token.
 */
class EditProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: WebViewBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_edit_profile)
        // The WebView is added in code, so the root of the bound layout must be a ViewGroup for
        // the cast below.
        val webView = WebView(this)
        (binding.root as ViewGroup).addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(AuthStateManager.getInstance().getEditProfileUrl())
    }

    /** The edits reach the app through a new token, whose claims carry the user as now saved. */
    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including a recreation after rotation, and each one requests
        // a new token.
        AuthStateManager.getInstance().forceNewToken()
    }
}
