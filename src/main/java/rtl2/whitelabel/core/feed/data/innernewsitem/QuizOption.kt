/*
 * One answer option of a quiz, read from the JSON keys text and id.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuizOption(
    @SerializedName("text")
    var text: String? = null,
    var id: Int = 0
)
