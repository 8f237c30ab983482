/*
 * Hosts the tutorial page and turns deeplinks off. onCreate inflates the tutorial layout, and
 * setupViews and setupData supply the base activity with the fragment container and the single
 * supported page type.
 */
package rtl2.whitelabel.modules.tutorial

import android.os.Bundle
import app.navigation.PageType
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity

class TutorialActivity : BaseActivity() {
    override fun setupViews() {
        fragmentContainerId = ResourceIds.tutorialFragment
    }

    override fun isDeeplinkEnabled() = false

    override fun setupData() {
        supportedFragments.add(PageType.TUTORIAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityTutorial)
    }
}
