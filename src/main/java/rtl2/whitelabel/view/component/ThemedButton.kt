/*
 * A button that restyles itself every time ThemeManager emits while it is attached to a window.
 * The subscription is made in onAttachedToWindow and disposed in onDetachedFromWindow, and both
 * steps are skipped in edit mode. Each emission runs applyTheme over the configured targets. The
 * setters only store values, which the next emission then uses.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.style.ThemeManager
import app.style.ThemeTarget
import app.theme2.ViewTints
import app.util.disposeIfActive
import app.util.setBackgroundTint
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rtl2.whitelabel.core.utils.loge

class ThemedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatButton(context, attrs, defStyleAttr) {
    private var subscription: Disposable? = null
    private var customBackgroundTintColor: Int? = null
    private var customBackgroundProvider : (() -> Drawable?)? =  null

    private var themeChangeOptions: Array<ThemeTarget> = ThemeTarget.values()

    private fun applyTheme() {
        loge("THEMED VIEW CHANGING THEME " + hashCode())
        // Targets run in array order, which by default is ThemeTarget's declaration order, so a
        // later background step replaces an earlier one.
        for (target in themeChangeOptions) {
            when (target) {
                ThemeTarget.BACKGROUND_COLOR -> {
                    ViewTints.applyDefaultBackground(this)
                }

                ThemeTarget.BACKGROUND_TINT_COLOR -> {
                    // Once a custom tint is stored, it is used instead of the default tint.
                    customBackgroundTintColor?.let {
                        this.setBackgroundTint(it)
                    } ?: ViewTints.applyDefaultBackgroundTint(this)
                }

                ThemeTarget.TEXT_COLOR -> {
                    this.setTextColor(ViewTints.getDefaultTint())
                }
                ThemeTarget.BACKGROUND_IMAGE -> {
                    // With no provider this passes null, which removes the background.
                    this.setBackground(customBackgroundProvider?.invoke())
                }

                else -> {

                }
            }
        }
    }

    private fun onThemeChanged(integer: Int?) {
        applyTheme()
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

    public fun setCustomBackgroundProvider(provider : (() -> Drawable?)?) {
        this.customBackgroundProvider = provider
    }
    public fun setCustomBackgroundTintColor(color: Int) {
        customBackgroundTintColor = color
    }

    fun setThemeChangeOptions(vararg options : ThemeTarget){
        // Copies the given targets; calling it with none makes applyTheme change nothing.
        themeChangeOptions = arrayOf(*options)
    }
}
