/*
 * Describes one team by name, id, image URL and push topic, with a sentinel id of -1 for no
 * selection.
 */
package rtl2.whitelabel.core.teams.data

import androidx.annotation.Keep

@Keep
data class Team (
        val name: String? = null,
        val id: Int? = null,
        val imageUrl: String? = null,
        val pushTopic: String? = null
){
        companion object {
                const val NO_TEAM_SELECTED = -1
        }
}
