// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): the script interface added to a web view.
package io.ixvalor.androidads.webviewsupport

import android.webkit.WebView

class AdAWebViewSupportInterface(val webView: WebView)
