/*
 * Base FrameLayout for views that react to theme changes. While attached to a window, it holds a
 * ThemeManager subscription that calls onThemeChanged; subclasses supply setDataSource and
 * override onThemeChanged as needed. The theme stream replays its latest value to each new
 * subscription.
 */
package themeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.style.ThemeManager
import app.util.disposeIfActive
import io.reactivex.disposables.Disposable
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.utils.ImageLoader

abstract class ThemeAwareView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null

    abstract fun setDataSource(item: DataSource?)

    protected open fun onThemeChanged() {}

    protected fun loadImage(iv: ImageView, url: String) {
        ImageLoader.loadImageDefault(iv, url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in edit mode so layout previews do not touch ThemeManager; detach skips the same
        // way.
        if (isInEditMode) return
        disposable = ThemeManager.subscribe { onThemeChanged() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        disposable?.disposeIfActive()
    }
}
