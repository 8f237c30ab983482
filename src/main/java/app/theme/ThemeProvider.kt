/*
 * A single theme object whose colours resolve through getColor from R.
 */
package app.theme

import app.util.getColor
import rtl2.whitelabel.R

/**
 * The theme in use. The app has one, so the current theme is this provider itself.
 */
object ThemeProvider {

    /**
     * Returns the same instance on every call.
     */
    fun current(): ThemeProvider = this

    /**
     * Colour behind full-screen content such as the image gallery.
     */
    fun backgroundColor(): Int = getColor(R.color.themeBackgroundColor)
}
