/*
 * Gives implementing views default methods for tinting a view's background and reading the
 * configured tint and accent colours.
 */
package app.theme2

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import app.resources.StringIds
import app.util.getColor

interface TintableView {
    fun setBackgroundTint(view: View, @ColorInt tintColor: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(tintColor))
    }

    /**
     * This getter reads the colour on every access and does not cache it.
     */
    val tintColor get() = getColor(StringIds.tintColor)

    val accentColor get() = getColor(StringIds.accentColor)


    /**
     * Tints with the configured default colour by going through setBackgroundTint, so an
     * implementation that overrides it also changes this path.
     */
    fun applyDefaultTint(view: View) {
        setBackgroundTint(view, getColor(StringIds.defaultTintColor))
    }
}
