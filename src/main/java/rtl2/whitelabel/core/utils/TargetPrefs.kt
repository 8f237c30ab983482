/*
 * Reads the chosen team from a private SharedPreferences file that belongs to this class.
 */
package rtl2.whitelabel.core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences of the user's target choices, such as the selected team.
 */
class TargetPrefs(context: Context) {
    /**
     * The file is opened once per instance.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(TARGET_PREFS, Context.MODE_PRIVATE)

    /**
     * The selected team's id; null when none was chosen.
     */
    val teamSelection: Int?
        get() = if (prefs.contains(TEAM_SELECTION)) prefs.getInt(TEAM_SELECTION, -1) else null

    companion object {
        private const val TARGET_PREFS = "target_prefs"
        /**
         * contains is checked before getInt, so the -1 default is never returned for a missing
         * key; a stored -1 still comes back as -1.
         */
        private const val TEAM_SELECTION = "team_selection"
    }
}
