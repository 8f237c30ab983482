/*
 * Activity that registers MORE as its only supported page type, points the inherited container id
 * at the shared fragment container and inflates the more-menu layout in onCreate.
 */
package rtl2.whitelabel.modules.moremenu;

import app.navigation.PageType;

import android.os.Bundle;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import rtl2.whitelabel.BaseActivity;

public class MoreMenuActivity extends BaseActivity{

	@Override
	protected void setupViews() {
		fragmentContainerId= ResourceIds.fragmentContainer;
	}

	@Override
	protected void setupData() {
		supportedFragments.add(PageType.MORE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityMoreMenu);
	}
	
}
