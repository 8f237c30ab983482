package rtl2.whitelabel.ads

import android.os.Bundle
import app.navigation.PageType
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity

/**
 * Only PageType.ADS is registered as supported, and it is hosted in the adsFrame
 * container.
 */
class AdsActivity : BaseActivity() {

    override fun setupViews() {
        fragmentContainerId = ResourceIds.adsFrame
    }

    override fun setupData() {
        supportedFragments.add(PageType.ADS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.adsLayout)
    }
}
