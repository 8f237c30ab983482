/*
 * Poll options and their results, linked to each other by id.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class PollData(
    var results: MutableList<PollResult>? = null,
    var options: List<PollOption>? = null
)
