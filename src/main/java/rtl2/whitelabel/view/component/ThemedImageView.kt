/*
 * An image view that reapplies its background, background tint and image tint on each ThemeManager
 * emission while it is attached to a window; the subscription is skipped in edit mode. applyTheme
 * walks the configured targets, using a stored provider where one is set and a ViewTints default
 * otherwise. Providers are called when the theme is applied, so they can return a colour that
 * changes between themes.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.style.ThemeManager
import app.style.ThemeTarget
import app.theme2.ViewTints
import app.util.disposeIfActive
import app.util.setBackgroundTint
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ThemedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    private var customBackgroundTintColorProvider: (() -> Int?)? = null
    private var subscription: Disposable? = null
    private var themeChangeOptions: Array<ThemeTarget> = ThemeTarget.values()
    private var customImageTintColorProvider : (() -> Int?)? =  null
    private fun applyTheme() {
        for (target in themeChangeOptions) {
            when(target) {
                ThemeTarget.BACKGROUND_COLOR -> {
                    ViewTints.applyDefaultBackground(this)
                }
                ThemeTarget.BACKGROUND_TINT_COLOR -> {
                    (customBackgroundTintColorProvider?.invoke() ?: ViewTints.getDefaultTint()).let {
                        this.setBackgroundTint(it)
                    }
                }
                ThemeTarget.IMAGE_TINT_COLOR -> {
                    val provider = customImageTintColorProvider
                    if (provider != null) {
                        // Unlike the background tint, a provider that returns null leaves the
                        // current image tint unchanged.
                        provider()?.let {
                            ViewTints.applyImageTint(this, it)
                        }
                    } else {
                        ViewTints.applyDefaultImageTint(this)
                    }
                }


                else -> {}
            }
        }
    }

    private fun onThemeChanged(integer: Int?) {
        applyTheme()
    }

    /**
     * Returns this view so the call can be chained.
     */
    fun setCustomImageTintColorProvider(customTintColorProvider: (() -> Int?)?) : View {
        this.customImageTintColorProvider = customTintColorProvider
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        subscription = ThemeManager.subscribe(Consumer<Int> {
            onThemeChanged(it)
        })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        subscription?.disposeIfActive()
    }

    public fun setCustomBackgroundTintColorProvider(color: (() -> Int?)?) {
        this.customBackgroundTintColorProvider = color
    }


    /**
     * Replaces the target list; targets left out are no longer touched when the theme changes.
     */
    fun setThemeChangeOptions(vararg options : ThemeTarget){
        themeChangeOptions = arrayOf(*options)
    }
}
