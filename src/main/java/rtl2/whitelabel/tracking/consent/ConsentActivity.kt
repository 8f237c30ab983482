/*
 * Hosts the consent page: it inflates the consent layout, gives the base activity the container
 * view for fragments and adds PageType.CONSENT to its supported fragment types.
 */
package rtl2.whitelabel.tracking.consent

import android.os.Bundle
import app.navigation.PageType
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity

class ConsentActivity : BaseActivity() {

    override fun setupViews() {
        fragmentContainerId = ResourceIds.containerView
    }

    override fun setupData() {
        supportedFragments.add(PageType.CONSENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityConsent)
    }
}
