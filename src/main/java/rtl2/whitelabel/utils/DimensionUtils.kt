package rtl2.whitelabel.utils

import android.content.res.Resources

/**
 * Uses the system display metrics, so it also works in static initialisers before the app starts.
 */
object DimensionUtils {
    /**
     * Example: dpToPx(8) at density 2.0 gives 16.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
