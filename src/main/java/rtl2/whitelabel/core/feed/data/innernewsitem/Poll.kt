/*
 * Models a poll parsed by Gson, fills in zero-valued results for options that have none, and
 * copies counts from an API response onto those results by option id.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

@Keep
class Poll : InteractiveItemOpening {
    var data: PollData? = null
    var id: Int = 0

    @SerializedName("open_until")
    var openUntil: DateString? = null
    var type: PollTypes? = null

    /**
     * Call this before mergeResults, which returns early while results is null; it adds one
     * zero-vote result per option id.
     */
    fun generateEmptyResultsIfNeeded() {
        if (data?.results == null) {
            data?.results = mutableListOf()
            data?.options?.forEach { option ->
                data?.results?.add(PollResult().apply { id = option.id })
            }
        }
    }

    // Copies percent and votes from the API results onto the local results with the same id
    fun mergeResults(pollApiResults: PollApiResults?) {
        if (pollApiResults?.options == null || data?.results == null) return

        // Destructuring is positional, so each element's first three components are taken as
        // votes, percent and id; ids without a local result are skipped.
        for ((votes, percent, id) in pollApiResults.options ?: listOf()) {
            data?.results?.find { it.id == id }?.let { pollResult ->
                pollResult.percent = percent
                pollResult.votes = votes
            }
        }
    }

    enum class PollTypes {
        @SerializedName("text") TEXT,
        @SerializedName("image") IMAGE;
    }

    override fun getOpeningTime(): String? {
        return openUntil?.date
    }
}
