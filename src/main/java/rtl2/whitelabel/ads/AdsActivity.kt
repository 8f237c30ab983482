package rtl2.whitelabel.ads

import android.os.Bundle
import navigation.NavigationFragmentType
import resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity

/**
 * Only NavigationFragmentType.ADS is registered as supported, and it is hosted in the adsFrame
 * container.
 */
class AdsActivity : BaseActivity() {

    override fun setupViews() {
        fragmentContainerId = ResourceIds.adsFrame
    }

    override fun setupData() {
        supportedFragments.add(NavigationFragmentType.ADS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.adsLayout)
    }
}
