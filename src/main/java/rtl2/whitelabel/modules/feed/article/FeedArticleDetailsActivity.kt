/*
 * Hosts article pages. It registers the fragment container and the article and extended news page
 * types for BaseActivity, then inflates the article details layout and sets up its header as the
 * feed screen does.
 */
package rtl2.whitelabel.modules.feed.article

import android.os.Bundle
import app.navigation.PageType
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.common.views.HeaderCustomView

class FeedArticleDetailsActivity : BaseActivity() {

    override fun setupViews() {
        fragmentContainerId = ResourceIds.fl_fragmentContainer
    }

    override fun setupData() {
        supportedFragments.add(PageType.ARTICLE)
        supportedFragments.add(PageType.NEWS_EXTENDED)
    }

    /**
     * Returns true unconditionally, as the feed screen does.
     */
    override fun hasTeamChanged(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_feed_article_details)

        customHeader = findViewById<HeaderCustomView>(ResourceIds.header)
        customHeader?.let {
            it.setSsoVisible(true)
            it.setBackButtonVisible(true)
            it.setRightActionVisible(false)
        }
    }

}
