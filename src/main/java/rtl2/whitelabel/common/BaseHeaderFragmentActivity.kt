/*
 * Activity that hosts news-type pages such as swiper, poll, quiz, ranking and gallery in the
 * headerFrame container, below a header view. setupViews and setupData give BaseActivity the
 * container id and the supported page types. onCreate inflates the binding and hands its
 * headerView to customHeader.
 */
package rtl2.whitelabel.common

import android.os.Bundle
import app.databinding.HeaderFrameBinding
import app.navigation.PageType
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity

class BaseHeaderFragmentActivity : BaseActivity() {

    /**
     * Always reports a change, whatever the state.
     */
    override fun hasTeamChanged(): Boolean = true

    private lateinit var binding: HeaderFrameBinding

    override fun setupViews() {
        fragmentContainerId = ResourceIds.headerFrame
    }

    override fun setupData() {
        supportedFragments.add(PageType.NEWS_SWIPER)
        supportedFragments.add(PageType.NEWS_POLL)
        supportedFragments.add(PageType.NEWS_QUIZ)
        supportedFragments.add(PageType.RANKING)
        supportedFragments.add(PageType.NEWS_SWING_O_METER)
        supportedFragments.add(PageType.NEWS_GALLERY)
        supportedFragments.add(PageType.NEWS_TEXT_IMAGE)
        supportedFragments.add(PageType.POWER_POLL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customHeader = binding.headerView
    }

}
