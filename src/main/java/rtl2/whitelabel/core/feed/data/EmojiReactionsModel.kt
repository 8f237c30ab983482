/*
 * A Gson model of the emoji reaction settings. The emojis getter picks the list of the team stored
 * in Cache.selectedTeamId and falls back to the general list.
 */
package rtl2.whitelabel.core.feed.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.utils.ifIsNotEmptyOrNullThen

@Keep
class EmojiReactionsModel {

    /**
     * Maps the JSON key "enabled" onto the is-prefixed property.
     */
    @SerializedName("enabled")
    var isEnabled = false
    var teams: List<TeamEmojis>? = null

    // Emojis of the selected team take precedence over the general ones
    var emojis: List<EmojisModel>? = null
        get() {
            // Stays empty unless the selected team has a non-empty list, which triggers the
            // fallback below.
            var emojis: List<EmojisModel> = emptyList()
            // With teams holding team 1 with two emojis, selected team 1 gives those two. Selected
            // team 2, or team 1 with an empty list, gives the general emojis.
            ifIsNotEmptyOrNullThen(teams) {
                // Cache.selectedTeamId is read on every access, so changing the selected team
                // changes the result without parsing again.
                val team = teams?.find { it.id == Cache.selectedTeamId }
                team?.emojis?.let {
                    if (it.isNotEmpty()) {
                        emojis = it
                    }
                }
            }
            // Falls back to the general list, possibly null, when no team-specific emojis were
            // found.
            return if (emojis.isEmpty()) field else emojis
        }
        /**
         * The setter is private, so the field is filled only through Gson's reflection.
         */
        private set

    @Keep
    inner class TeamEmojis {
        var id: Int? = null
        var emojis: List<EmojisModel>? = null
    }

    @Keep
    inner class EmojisModel {
        /**
         * Stays 0 when the JSON omits the id.
         */
        var id = 0
        var imageUrl: String? = null
    }
}
