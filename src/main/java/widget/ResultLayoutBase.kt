package widget

import android.content.Context
import android.util.AttributeSet
import themeview.ThemeAwareView

/**
 * Base of the result rows under a teaser (ranking, swiper, swing-o-meter): a theme-aware view
 * whose offset settings are applied again on every theme change.
 */
abstract class ResultLayoutBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ThemeAwareView(context, attrs, defStyleAttr) {

    /**
     * Empty by default, so a subclass that does not override it makes theme changes do nothing
     * here.
     */
    open fun applyLayoutOffset() {}

    override fun onThemeChanged() {
        applyLayoutOffset()
    }
}
