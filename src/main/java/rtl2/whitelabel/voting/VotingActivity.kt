/*
 * Hosts the voting page by pointing the base activity at a fragment container, registering the
 * VOTING page type as supported, and inflating the voting layout on creation.
 */
package rtl2.whitelabel.voting

import android.os.Bundle
import app.navigation.PageType
import app.resources.ResIdsG
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity

class VotingActivity : BaseActivity() {
    override fun setupViews() {
        fragmentContainerId = ResIdsG.fragmentContainer
    }

    override fun setupData() {
        supportedFragments.add(PageType.VOTING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activityVoting)
    }
}
