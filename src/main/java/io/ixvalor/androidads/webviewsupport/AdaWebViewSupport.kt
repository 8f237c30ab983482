/*
 * Gives a WebView a persistent id and ad wiring. createAuthId reuses the id kept in private
 * preferences or makes a new one, and setAuthId stores it and sets it as a cookie for baseUrl.
 * finishRegistration adds the JavaScript bridge, enables JavaScript and wide viewport, and
 * registers the view with MobileAds.
 */
package io.ixvalor.androidads.webviewsupport

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import io.ixvalor.androidads.util.AndroidIdRetriever
import java.util.Locale
import java.util.UUID

class AdaWebViewSupport(
    val webView: WebView,
    val baseUrl: String,
    context: Context
) {

    private val javaScriptInterface = AdAWebViewSupportInterface(webView)

    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences("gamwebtest", Context.MODE_PRIVATE)

    init {
        AndroidIdRetriever.execute(context)
    }

    fun createAuthId(): String {
        var authId = sharedPreferences.getString("authId", null)
        if (authId == null) {
            // Upper-cased with Locale.ROOT so the id's form does not depend on the device
            // language.
            authId = UUID.randomUUID().toString().uppercase(Locale.ROOT)
        }
        // Runs for a stored id too, so every call also sets the cookie again.
        setAuthId(authId)
        return authId
    }

    fun finishRegistration() {
        webView.addJavascriptInterface(javaScriptInterface, "AdAWebViewSupport")
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        MobileAds.registerWebView(webView)
    }

    fun setAuthId(authId: String) {
        sharedPreferences.edit()?.putString("authId", authId)?.apply()
        // The cookie is set only for baseUrl.
        CookieManager.getInstance().setCookie(baseUrl, "authId=$authId")
    }


}
