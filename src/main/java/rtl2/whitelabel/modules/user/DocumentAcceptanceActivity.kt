/*
 * Shows one document, taken from the repository cache, in a web view and keeps the user there
 * until it is accepted or rejected. onCreate renders the document as base64 HTML and wires two
 * hidden buttons. They appear once the text is scrolled near its end or, shortly after loading, if
 * the page already fits on screen. Accepting or rejecting reports the choice through the
 * repository, and when its callback returns another document a fresh instance is started.
 * Rejecting a mandatory document logs out and closes the app instead.
 */
package rtl2.whitelabel.modules.user

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TwoButtonDocumentsBinding
import app.resources.LayoutIds
import app.resources.StringIds
import rtl2.whitelabel.AppController
import rtl2.whitelabel.AuthViewModel
import rtl2.whitelabel.core.documents.DocumentsRepository
import rtl2.whitelabel.core.documents.data.DocumentModel

class DocumentAcceptanceActivity : AppCompatActivity() {
    private lateinit var binding: TwoButtonDocumentsBinding
    private lateinit var document: DocumentModel
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this)[AuthViewModel::class.java]
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false keeps every navigated URL inside this web view instead of handing it
            // to another app.
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // A short document never scrolls, so the bottom-reached listener would never show the
            // buttons; this check covers that case 200 ms after loading. contentHeight is in CSS
            // pixels and is multiplied by density to compare with the view's pixel height.
            // Example: contentHeight 500 at density 2 gives 1000, and 1000 - 80 = 920, which fits
            // a 930 px view, so both buttons show.
            Handler(Looper.getMainLooper()).postDelayed({
                val content = binding.documentsView.contentHeight * Resources.getSystem().displayMetrics.density
                if (content - 80 <= binding.documentsView.height) {
                    binding.firstButton.visibility = View.VISIBLE
                    binding.secondButton.visibility = View.VISIBLE
                    // Relabeling matches onRejectClicked, which exits the app for mandatory
                    // documents rather than reporting a rejection.
                    if (document.isMandatory) {
                        binding.secondButton.setText(StringIds.rejectAndExit)
                    }
                }
            }, 200)
        }
    }

    private fun exitApp() {
        // Starts the logout, then closes the app.
        viewModel.logoutAsync()
        AppController.closeApp(this)
    }

    private fun onAcceptClicked(view: View) {
        // The callback finishes this screen first. When newDocument is non-null, the new instance
        // shows whatever DocumentsRepository.discardCachedDocument returns in its onCreate, or
        // finishes at once if that is null.
        DocumentsRepository.acceptDocument(document) { newDocument ->
            finish()
            if (newDocument != null) {
                val intent = Intent(this, DocumentAcceptanceActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun onRejectClicked(view: View) {
        if (document.isMandatory) {
            exitApp()
        } else {
            DocumentsRepository.rejectDocument(document) { newDocument ->
                finish()
                if (newDocument != null) {
                    val intent = Intent(this, DocumentAcceptanceActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun showDocument(document: DocumentModel) {
        this.document = document
        // The document's styles, text and scripts are spliced as-is into a fixed HTML shell, which
        // is then encoded as UTF-8 bytes.
        val data = """
                <!DOCTYPE html>
                <html>
                    <head>
                        <meta http-equiv="Content-Type" content="text/html; charset=UTF-8" />
                        <meta charset="utf-8" />
                        <meta http-equiv="X-UA-Compatible" content="IE=edge" />
                        <meta name="viewport" content="width=device-width, initial-scale=1" />
                        <style>${document.styles}</style>
                    </head>
                    <body>${document.text}</body>
                    <script>${document.scripts}</script>
                </html>
            """.trimIndent().toByteArray(Charsets.UTF_8)
        val base64 = Base64.encodeToString(data, 0)
        // Passing base64 with the matching encoding argument stops characters such as '#' or '%'
        // in the HTML from being read as URL syntax by loadData.
        binding.documentsView.loadData(base64, "text/html; charset=utf-8", "base64")
        var d = binding.documentsView.contentHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityDocumentsAcceptance)
        setContentView(binding.root)

        // document is a lateinit set only by showDocument. The listeners and click handlers below
        // read it, so without a cached document there is nothing to show.
        val cachedDocument = DocumentsRepository.discardCachedDocument()
        if (cachedDocument != null) {
            showDocument(cachedDocument)
        } else {
            finish()
            return
        }

        binding.documentsView.webViewClient = webViewClient
        // The buttons also appear whenever scrolling brings the view within 40 px of the bottom,
        // and this can fire repeatedly as the user keeps scrolling there.
        binding.documentsView.setOnBottomReachedListener(object : DocumentsWebView.BottomReachedListener {
            override fun onBottomReached(v: View) {
                binding.firstButton.visibility = View.VISIBLE
                binding.secondButton.visibility = View.VISIBLE
                if (document.isMandatory) {
                    binding.secondButton.setText(StringIds.rejectAndExit)
                }
            }
        }, 40)
        binding.firstButton.setOnClickListener {
            onAcceptClicked(it)
        }
        binding.secondButton.setOnClickListener {
            onRejectClicked(it)
        }

        // Cookies, including third-party ones, are accepted for this web view, and JavaScript is
        // enabled so the document's script block can run.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().setAcceptCookie(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding.documentsView, true)
        val webSettings = binding.documentsView.settings
        webSettings.javaScriptEnabled = true
        // Web contents debugging is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }

    override fun onBackPressed() {
        // back is disabled; the document has to be accepted or rejected
    }
}
