/*
 * A headline and text tied to a minimum count of correct answers.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class Results(
    val headline: String,
    val text: String,
    val id: Int,
    val minCorrectAnswers: Int,
)
