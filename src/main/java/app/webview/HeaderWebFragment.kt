/*
 * Adds a collapsible header on top of the base web fragment. After the base view setup, it shows
 * or hides the header container and connects the header's left icon and options toggle. Refresh,
 * back and share from the header controls are bound to handleHeaderAction and a share helper. Page
 * progress reported by the base chrome client drives the progress bar in the controls and the
 * title and URL in the header.
 */
package app.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.action.HeaderController
import app.action.UserAction2
import com.google.android.material.appbar.AppBarLayout
import rtl2.whitelabel.common.views.HeaderWebViewControls
import rtl2.whitelabel.core.branchio.data.IShareData
import rtl2.whitelabel.utils.ViewUtils
import share.ShareTextBuilder

abstract class HeaderWebFragment : BaseWebFragment() {

    abstract val headerContainer: View

    abstract val appBarLayout: AppBarLayout

    abstract val progressView: View

    abstract val headerControls: HeaderWebViewControls?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupAppBarListener()
    }

    private fun setupHeader() {
        val showHeader = isHeaderShown()
        ViewUtils.setViewVisible(showHeader, headerContainer)
        // Modal state is the inverse of header visibility.
        getHeaderView2()?.applyModalState(!showHeader)
        getHeaderView2()?.apply {
            if (showHeader) {
                // The left icon closes the screen only when the header is visible.
                setLeftIconAction { handleHeaderAction(UserAction2.ON_CLOSE_ACTION) }
            }
            optionsViewListener = { headerControls?.toggleVisibility() }
        }
        bindHeaderController()
    }

    private fun setupAppBarListener() {
        if (!isHeaderShown()) {
            return
        }
        // The listener is added only when the header is shown.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset -> onAppBarOffsetChanged(appBar, verticalOffset) })
    }

    private fun onAppBarOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        // Collapsing by more than one pixel hides the controls; offsets of 0 and -1 leave them in
        // place.
        if (verticalOffset < -1) headerControls?.hideLayout()
    }

    private fun bindHeaderController() {
        headerControls?.headerController = object : HeaderController {
            override fun onShare() {
                onHeaderShare()
            }

            override fun onRefresh() {
                handleHeaderAction(UserAction2.ON_WEB_REFRESH_ACTION)
            }

            override fun onBack() {
                handleHeaderAction(UserAction2.ON_WEB_BACK_ACTION)
            }
        }
    }

    private fun onHeaderShare() {
        shareCurrentPage()
    }

    private fun shareCurrentPage() {
        activity?.let { ShareTextBuilder.share(it, shareData) }
    }

    /**
     * Its members are evaluated on each call, so sharing uses the current page title and URL. It
     * falls back to the module URL when no payload URL was set, and the canonical id equals that
     * URL.
     */
    private val shareData: IShareData = object : IShareData {
        override fun buildMessageBody() = false
        override fun getCanonicalId() = getCanonicalUrl()
        override fun getCanonicalUrl() = url2 ?: module.url
        override fun getMessageBody() = wvContent.title
    }

    override fun onWebProgressChanged(webView: WebView?, newProgress: Int) {
        headerControls?.setProgress(newProgress, true)
        // When loading completes, progress is set to 100 again 500 ms later with the flag false.
        if (newProgress == 100) {
            progressView.postDelayed({ headerControls?.setProgress(100, false) }, 500)
        }
        getHeaderView2()?.setPageInfo(
            webView?.title,
            url2 ?: module.url
        )
    }
}
