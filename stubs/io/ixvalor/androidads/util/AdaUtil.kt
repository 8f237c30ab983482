// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): helpers for ad units and web views.
package io.ixvalor.androidads.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.webkit.WebView

object AdaUtil {
    const val AD_UNIT_ID = "/0000000000/example"

    /** An ad unit is a non-blank path without white space. */
    fun isValidAdUnit(adUnit: String): Boolean = adUnit.isNotBlank() && adUnit.none { it.isWhitespace() }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadInvisibleWebView(webView: WebView, url: String) {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
    }
}

object AndroidIdRetriever {
    var androidId: String? = null
        private set

    fun execute(context: Context) {
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}

interface ContentUrlReceiver {
    fun setContentUrl(url: String)
}
