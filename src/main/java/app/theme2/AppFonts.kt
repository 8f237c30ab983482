/*
 * Loads the primary and secondary fonts once, on first access, using the app controller as
 * context. The results are nullable.
 */
package app.theme2

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.resources.ViewIds
import app.util.getAppController

object AppFonts {
    val primaryFont by lazy {
        ResourcesCompat.getFont(getAppController(), ViewIds.primaryFontId)
    }

    val secondaryFont by lazy {
        ResourcesCompat.getFont(getAppController(), ViewIds.secondaryFontId)
    }
}
