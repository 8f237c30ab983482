/*
 * Gives BaseActivity the fragment container id and the single page type this screen hosts. It then
 * sets a simple fragment layout as content after the base onCreate.
 */
package rtl2.whitelabel.modules.news.imagedetails

import android.os.Bundle
import app.navigation.PageType
import app.resources.Ids
import app.resources.Layouts
import rtl2.whitelabel.BaseActivity

class NewsImageDetailsActivity : BaseActivity() {

    override fun setupViews() {
        fragmentContainerId = Ids.newsImageDetailsFragmentContainer
    }

    override fun setupData() {
        supportedFragments.add(PageType.NEWS_IMAGE_DETAILS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.simple_fragment_layout)
    }
}
