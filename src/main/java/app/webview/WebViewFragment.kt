/*
 * Supplies the views that HeaderWebFragment works with, each read from one data-bound layout
 * inflated in onCreateView. Because binding is lateinit, none of these getters may be used before
 * onCreateView has run. newInstance creates the fragment and stores its payload as arguments.
 */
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

    private lateinit var binding: ArticleWebViewBinding

    override val appBarLayout get() = binding.appbar

    override val headerContainer: View get() = binding.clToolbarWebview

    /**
     * Only the module with this exact id reports a screen id; every other module gets null.
     */
    override fun getScreenId(): String? =
        if (module.id == "webdeinzigartig")
            "Shop"
        else null

    override val progressView: View get() = binding.root

    override val consentButton get() = binding.privacyCenterButton

    override val consentContainer: ViewGroup get() = binding.privacyCenterContainer

    override val headerControls get() = binding.webViewControls

    override val webContainer: ViewGroup get() = binding.customWebContainer

    override val headerWebView2: HeaderWebView get() = binding.nestedWebViewHeader

    /**
     * The WebView comes from the layout rather than being constructed, so it exists only after the
     * binding is inflated.
     */
    override fun createWebView() = binding.wvContent

    override val rootLayout get() = binding.coordinatorLayout

    companion object {
        fun newInstance(data: BasePayload, resizeViewToDetail: Boolean) =
            WebViewFragment().apply {
                BaseWebFragment.attachArguments(this, data, resizeViewToDetail)
            }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentWebview, container, false)
        return binding.getRoot()
    }
}
