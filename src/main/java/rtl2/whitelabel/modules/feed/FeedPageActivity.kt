/*
 * Hosts the feed screen. It registers the fragment container and the feed, person overview and
 * person details page types for BaseActivity, then inflates the feed layout and configures its
 * header.
 */
package rtl2.whitelabel.modules.feed

import android.os.Bundle
import app.navigation.PageType
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.common.views.HeaderCustomView

class FeedPageActivity : BaseActivity() {

    override fun setupViews() {
        fragmentContainerId = ResourceIds.fl_fragmentContainer
    }

    override fun setupData() {
        supportedFragments.add(PageType.FEED_PAGE)
        supportedFragments.add(PageType.PERSON_OVERVIEW)
        supportedFragments.add(PageType.PERSON_DETAILS)
    }

    /**
     * Returns true unconditionally, whatever the team state.
     */
    override fun hasTeamChanged(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_feed_page)

        // findViewById returns null when the layout lacks this id, and the header settings below
        // are then skipped.
        customHeader = findViewById<HeaderCustomView>(ResourceIds.header)
        customHeader?.let {
            it.setSsoVisible(true)
            it.setBackButtonVisible(true)
            it.setRightActionVisible(false)
        }
    }

}
