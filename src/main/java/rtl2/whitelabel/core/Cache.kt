/*
 * Keeps the selected team id and that team's theme colours in memory, resolved from the config's
 * style themes. Every property treats -1 as unresolved and looks its value up on first read.
 * setTeam refreshes all of them at once. A colour stays -1, and is looked up again on each read,
 * while the config, a matching theme or its colour string is missing.
 */
package rtl2.whitelabel.core

import android.graphics.Color
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.configinnerclasses.Theme
import rtl2.whitelabel.core.utils.PreferencesManager

object Cache {
    // -1 marks a value that has not been resolved yet; getters resolve and cache it lazily
    var oppositeTeamPrimaryColor: Int = -1
        get() {
            if (field == -1)
                field = this.getOppositePrimaryColor()
            return field
        }
        private set
    /**
     * Falls back to the saved team selection. If nothing is saved, the value stays -1 and
     * preferences are read again on each access.
     */
    var selectedTeamId: Int = -1
        get() {
            if (field == -1)
                field = PreferencesManager.targetPrefsManager.teamSelection ?: -1
            return field
        }
        private set
    var selectedTeamPrimaryColor: Int = -1
        get() {
            if (field == -1)
                field = this.getPrimaryColor()
            return field
        }
        private set
    var selectedTeamQuaternaryColor: Int = -1
        get() {
            if (field == -1)
                field = this.getQuaternaryColor()
            return field
        }
        private set
    var selectedTeamSecondaryColor: Int = -1
        get() {
            if (field == -1)
                field = this.getSecondaryColor()
            return field
        }
        private set
    var selectedTeamTertiaryColor: Int = -1
        get() {
            if (field == -1)
                field = this.getTertiaryColor()
            return field
        }
        private set

    /**
     * An opaque white colour parses to -1 as well, so it looks unresolved and is recomputed on
     * each read. An unparsable string makes Color.parseColor throw instead of returning -1.
     */
    private fun getOppositePrimaryColor(): Int =
        getOppositeThemeById()?.primaryColor?.let { Color.parseColor(it) } ?: -1

    /**
     * Takes the first theme whose id differs from the selected team, or the first theme that has
     * no id. With theme ids [1, 2] and team 1, theme 2 is chosen. With no team selected (-1), the
     * first theme wins.
     */
    private fun getOppositeThemeById(): Theme? {
        return (ConfigsRepository.getConfig().value as ConfigModel?)?.let {
            it.style?.themes?.firstOrNull { theme ->
                if (theme.id != null)
                    theme.id != selectedTeamId
                else true
            }
        }
    }

    private fun getPrimaryColor(): Int =
        getThemeById()?.primaryColor?.let { Color.parseColor(it) } ?: -1

    private fun getQuaternaryColor(): Int =
        getThemeById()?.quaternaryColor?.let { Color.parseColor(it) } ?: -1

    private fun getSecondaryColor(): Int =
        getThemeById()?.secondaryColor?.let { Color.parseColor(it) } ?: -1

    private fun getTertiaryColor(): Int =
        getThemeById()?.tertiaryColor?.let { Color.parseColor(it) } ?: -1

    /**
     * A theme without an id never matches here, unlike in getOppositeThemeById.
     */
    private fun getThemeById(): Theme? {
        return (ConfigsRepository.getConfig().value as ConfigModel?)?.let {
            it.style?.themes?.firstOrNull { theme ->
                if (theme.id != null)
                    theme.id == selectedTeamId
                else false
            }
        }
    }

    /**
     * Becomes true once a team id is saved in preferences or passed to setTeam.
     */
    val isThemeSwitchingEnabled get() = selectedTeamId != -1

    fun setTeam(id: Int) {
        // The id must be set first, because every colour lookup below compares themes against
        // selectedTeamId. Setting it later would give the previous team's colours.
        selectedTeamId = id
        selectedTeamPrimaryColor = getPrimaryColor()
        selectedTeamSecondaryColor = getSecondaryColor()
        selectedTeamTertiaryColor = getTertiaryColor()
        selectedTeamQuaternaryColor = getQuaternaryColor()
        oppositeTeamPrimaryColor = getOppositePrimaryColor()
    }
}
