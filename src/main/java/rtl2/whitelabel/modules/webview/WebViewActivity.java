/*
 * Activity that registers both WEBVIEW and DEEP_LINK as supported page types, so either one can be
 * shown in the shared fragment container under the web view layout.
 */
package rtl2.whitelabel.modules.webview;

import app.navigation.PageType;

import android.os.Bundle;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import rtl2.whitelabel.BaseActivity;

public class WebViewActivity extends BaseActivity{

	@Override
	protected void setupViews() {
		fragmentContainerId= ResourceIds.fragmentContainer;
	}

	@Override
	protected void setupData() {
		supportedFragments.add(PageType.WEBVIEW);
		supportedFragments.add(PageType.DEEP_LINK);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityWebView);
	}
	
}
