/*
 * Sets up a header made of optional views: it applies the default background to the content view,
 * styles the title, loads or hides the logo, and attaches click handlers to five views. Each
 * handler reports a fixed UserAction2 to one shared listener. bindHeader is the entry point and
 * calls the private helpers in that order, skipping any view in ActionViews that is null. Flags
 * from featuresConfig choose the title style and whether a logo is shown.
 */
package app.action

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.DrawableIds
import app.resources.ResIdsJ
import app.theme2.ViewTints
import app.util.dpToPx
import app.util.getString2
import app.util.hideView
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.ViewUtils

object HeaderBinder {
    /**
     * With the logo flag on, the logo URL comes from the current config's header. If the config or
     * header is null, nothing is done and the view keeps what it had. With the flag off, a
     * non-null view is hidden.
     */
    private fun loadLogo(logoView: ImageView?) {
        if (featuresConfig.hasHeaderLogo()) {
            val config = ConfigsRepository.config.value
            if (config != null) {
                val header = config.header
                if (header != null) {
                    ImageLoader.loadImageDefault(logoView, header.logoUrl)
                }
            }
        } else if (logoView != null) {
            hideView(logoView)
        }
    }

    private fun setClickAction(view: View, action: UserAction2, clickListener: ((UserAction2) -> Unit)?) {
        view.setOnClickListener { view: View -> onActionClick(clickListener, action, view) }
    }

    /**
     * The clicked view is ignored, and a null listener makes every click a no-op.
     */
    private fun onActionClick(clickListener: ((UserAction2) -> Unit)?, clickAction: UserAction2, view: View) {
        clickListener?.invoke(clickAction)
    }

    fun bindHeader(headerViewControls: ActionViews, clickListener: ((UserAction2) -> Unit)?) {
        headerViewControls.contentView?.let { ViewTints.applyDefaultBackground(it) }
        styleTitle(headerViewControls.headerView)
        loadLogo(headerViewControls.primaryIcon)
        headerViewControls.overlayView?.let { setClickAction(it, UserAction2.ON_USER_ACTION, clickListener) }
        // headerView is both the title styled above and the target of the close action.
        headerViewControls.headerView?.let { setClickAction(it, UserAction2.ON_CLOSE_ACTION, clickListener) }
        headerViewControls.bottomView?.let { setClickAction(it, UserAction2.ON_WEB_BACK_ACTION, clickListener) }
        headerViewControls.footerView?.let { setClickAction(it, UserAction2.ON_WEB_REFRESH_ACTION, clickListener) }
        headerViewControls.secondaryIcon?.let { setClickAction(it, UserAction2.ON_RIGHT_SIDE_ACTION, clickListener) }
    }

    fun styleTitle(headerView: View?) {
        // A view that is not a TextView, or a null one, leaves the title untouched.
        val titleTextView = headerView as? TextView ?: return
        if (featuresConfig.hasStyledTitle()) {
            titleTextView.text = getString2(ResIdsJ.headerTitle)
            titleTextView.background = null
            ViewUtils.setMargins(titleTextView, dpToPx(16).toInt(), -1, -1, -1)
        } else {
            titleTextView.text = ""
            titleTextView.setBackgroundResource(DrawableIds.headerTitleBackground)
            ViewUtils.setMargins(titleTextView, dpToPx(10).toInt(), -1, -1, -1)
        }
    }
}
