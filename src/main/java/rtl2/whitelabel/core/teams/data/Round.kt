/*
 * Describes one scoring round. Gson reads the dates from the keys start_date and end_date.
 * isLastOne and active are mutable, so they can be set after parsing.
 */
package rtl2.whitelabel.core.teams.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Round (
        val title: String? = null,
        val scores: TeamScores? = null,
        val description: String? = null,
        @SerializedName("start_date")val startDate: String? = null,
        @SerializedName("end_date") val endDate: String? = null,
        var isLastOne: Boolean? = null,
        var active: Boolean? = null
)
