/*
 * A text view that, while attached to a window, reapplies its background, background tint and text
 * colour each time ThemeManager emits. The subscription is skipped in edit mode and disposed on
 * detach. applyTheme goes through the configured targets, calling a stored provider where one is
 * set and a ViewTints default otherwise. The class is open, and the setters only store providers,
 * which the next emission reads.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.util.AttributeSet
import app.style.ThemeManager
import app.style.ThemeTarget
import app.theme2.ViewTints
import app.util.disposeIfActive
import app.util.setBackgroundTint
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rtl2.whitelabel.core.utils.loge

open class ThemedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    private var customBackgroundTintColorProvider: (() -> Int?)? = null
    private var subscription: Disposable? = null
    private var themeChangeOptions: Array<ThemeTarget> = ThemeTarget.values()
    private var customTextColorProvider : (() -> Int?)? =  null

    private fun applyTheme() {
        loge("THEMED VIEW CHANGING THEME FOR "+ text)
        for (target in themeChangeOptions) {
            when(target) {
                ThemeTarget.BACKGROUND_COLOR -> {
                    ViewTints.applyDefaultBackground(this)
                }
                ThemeTarget.BACKGROUND_TINT_COLOR -> {
                    val provider = customBackgroundTintColorProvider
                    if (provider != null) {
                        // A provider that returns null leaves the background tint as it is rather
                        // than using the default.
                        provider()?.let {
                            this.setBackgroundTint(it)
                        }
                    } else {
                        ViewTints.applyDefaultBackgroundTint(this)
                    }
                }

                ThemeTarget.TEXT_COLOR -> {
                    val provider = customTextColorProvider
                    if (provider != null) {
                        // The same rule as the tint: a null result keeps the current text colour.
                        provider()?.let {
                            this.setTextColor(it)
                        }
                    } else {
                        this.setTextColor(ViewTints.getDefaultTint())
                    }
                }



                else -> {}
            }
        }
    }

    private fun onThemeChanged(integer: Int?) {
        loge("THEME ID: " + integer)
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

    /**
     * Stores the provider that applyTheme calls for the background tint on each emission.
     */
    public fun setCustomBackgroundTintColor(colorFunction : (() -> Int?)?) {
        this.customBackgroundTintColorProvider = colorFunction
    }

    public fun setCustomTextColorProvider(colorFunction : (() -> Int?)?) {
        this.customTextColorProvider = colorFunction
    }

    /**
     * Replaces the targets applied on each emission; targets left out keep whatever styling they
     * already have.
     */
    fun setThemeChangeOptions(vararg options : ThemeTarget){
        themeChangeOptions = arrayOf(*options)
    }
}
