/*
 * Holds one quiz question as Gson reads it from JSON: the question text, its options, an optional
 * image and the correct answer as a number.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuizData(
    var question: String? = null,
    @SerializedName("correct_answer")
    var correctAnswer: Int = 0,
    var options: List<QuizOption> = emptyList(),
    @SerializedName("id")
    var id: Int,
    @SerializedName("image")
    var imageUrl: String? = null
)
