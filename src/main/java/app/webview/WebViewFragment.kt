package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ArticleWebViewBinding
import app.resources.LayoutIds
import rtl2.whitelabel.common.views.HeaderWebView
import rtl2.whitelabel.core.BasePayload

class WebViewFragment : HeaderWebFragment() {

    /**
     * Set in onCreateView. The view getters below must not run before it.
     */
    private lateinit var binding: ArticleWebViewBinding

    override fun getAppBarLayout() = binding.appbar

    override fun getHeaderContainer(): View = binding.clToolbarWebview

    /**
     * A screen ID is returned only for the module "webdeinzigartig". All other modules get null.
     */
    override fun getScreenId(): String? =
        if (module.id == "webdeinzigartig")
            "Shop"
        else null

    /**
     * The whole root serves as the progress view.
     */
    override fun getProgressView(): View = binding.root

    override fun getConsentButton() = binding.privacyCenterButton

    override fun getConsentContainer(): ViewGroup = binding.privacyCenterContainer

    override fun getHeaderControls() = binding.webViewControls

    override fun getWebContainer(): ViewGroup = binding.customWebContainer

    override fun getHeaderWebView(): HeaderWebView = binding.nestedWebViewHeader

    override fun createWebView() = binding.wvContent

    override fun getRootLayout() = binding.coordinatorLayout

    companion object {
        fun create(data: BasePayload, resizeViewToDetail: Boolean) =
            WebViewFragment().apply {
                // Arguments are applied to the new instance before it is handed out.
                BaseWebFragment.applyArguments(this, data, resizeViewToDetail)
            }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment machinery.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentWebview, container, false)
        return binding.getRoot()
    }
}
