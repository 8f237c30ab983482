/*
 * Hosts the user profile, user points and info-screen pages under a toolbar included in its
 * layout. onCreate binds the layout, then setupNavigation gives HeaderBinder an ActionViews
 * implementation, which looks up the toolbar views by id, and a handler for header actions. The
 * secondary icon is offered only when a team-selection module is configured, and the right-side
 * action opens that module. setBackButtonVisible switches the title between a back arrow and
 * normal styling.
 */
package rtl2.whitelabel.modules.user

import app.action.ActionViews
import app.action.UserAction2
import app.action.HeaderBinder
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.IncludedFrameBinding
import app.navigation.NavigationStack
import app.navigation.PageType
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import app.theme2.ViewTints

class UserProfileActivity : BaseActivity() {
    private var binding: IncludedFrameBinding? = null

    private fun findToolbar(): View? {
        // Applies the default background on every lookup, so both header binding and
        // applyStatusBarColor reapply it.
        return ViewTints.applyDefaultBackground(binding?.included?.root)
    }

    private fun findCloseButton(): ImageView? {
        // Applies the secondary image tint on every lookup, even when the button is null.
        val item = binding
            ?.included?.root?.findViewById<ImageView>(ResourceIds.toolbarClose)
        ViewTints.applySecondaryImageTint(item)
        return item
    }

    private fun setupNavigation() {
        // Evaluated once when the header is bound; getSecondaryIcon keeps using this captured
        // value afterward.
        val hasTeamSelection =
            ConfigsRepository.getModuleByType(ModuleTypes.TEAM_SELECTION) != null
        HeaderBinder.bindHeader(object : ActionViews {
            override fun getHeaderView() =
                binding?.included?.root?.findViewById<View>(
                    ResourceIds.toolbarTitle
                )

            override fun getContentView() = findToolbar()

            override fun getPrimaryIcon(): ImageView? =
                binding?.included?.root?.findViewById(
                    ResourceIds.toolbarMenu
                )

            override fun getOverlayView(): View? = null

            override fun getBottomView(): View? = null

            override fun getSecondaryIcon(): ImageView? {
                return if (hasTeamSelection) {
                    findCloseButton()
                } else {
                    null
                }
            }
        }, { item: UserAction2 ->
            if (item == UserAction2.ON_CLOSE_ACTION) {
                // Routing close through onBackPressed makes it follow the same back-stack rule as
                // the system back button.
                onBackPressed()
            } else if (item == UserAction2.ON_RIGHT_SIDE_ACTION) {
                // Looked up again at click time. If the module is gone, the action does nothing;
                // otherwise clearTeamsNavStack is set to false before navigating.
                val module = ConfigsRepository.getModuleByType(ModuleTypes.TEAM_SELECTION)
                if (module != null) {
                    module.clearTeamsNavStack = false
                    navigateToModule(module)
                }
            }
        })
    }

    override fun hasTeamChanged() = true

    override fun setupViews() {
        fragmentContainerId = ResourceIds.fragmentProfile
    }

    override fun setupData() {
        supportedFragments.add(PageType.USER_PROFILE)
        supportedFragments.add(PageType.USER_POINTS)
        supportedFragments.add(PageType.INFO_SCREEN)
    }

    override fun onBackPressed() {
        // When one back-stack entry remains, the activity finishes and pops NavigationStack
        // instead of letting the fragment manager pop that last entry.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            NavigationStack.pop()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityUserProfile)
        setupNavigation()
    }

    override fun applyStatusBarColor() {
        // The lookups that follow run only for their tinting side effects, reapplying the toolbar
        // colors after the base class sets the status bar color.
        super.applyStatusBarColor()
        findCloseButton()
        findToolbar()
    }

    fun setBackButtonVisible(showBackButton: Boolean) {
        val headerText =
            binding?.included?.root?.findViewById<TextView>(ResourceIds.toolbarTitle)
        val closeBtn =
            binding?.included?.root?.findViewById<ImageView>(ResourceIds.toolbarClose)
        // Nothing changes if the title view isn't found; a missing close button only skips its
        // visibility change.
        if (headerText != null) {
            if (showBackButton) {
                // In back mode the title text is cleared, the arrow drawable becomes the title's
                // background and the close button is hidden. The other branch re-styles the title
                // through HeaderBinder and shows the close button again.
                headerText.text = ""
                headerText.setBackgroundResource(DrawableIds.backArrow)
                closeBtn?.visibility = View.GONE
            } else {
                HeaderBinder.styleTitle(headerText)
                closeBtn?.visibility = View.VISIBLE
            }
        }
    }
}
