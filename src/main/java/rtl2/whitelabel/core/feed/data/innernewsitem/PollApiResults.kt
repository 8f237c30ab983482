package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

/**
 * The vote counts of one poll as the server returns them, one entry per option.
 */
@Keep
data class PollApiResults(
    var feedItemId: Int? = null,
    var options: List<PollResult>? = null
)
