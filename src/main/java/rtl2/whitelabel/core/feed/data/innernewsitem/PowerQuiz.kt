/*
 * Holds quiz data, result texts and a closing date parsed by Gson, and exposes that date through
 * InteractiveItemOpening.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

@Keep
data class PowerQuiz(
    val data: List<QuizData>? = null,

    @SerializedName("open_until")
    val openUntil: DateString? = null,

    @SerializedName("result_texts")
    val resultTexts: List<Results>? = null
) : InteractiveItemOpening {
    /**
     * Returns null when open_until was absent.
     */
    override fun getOpeningTime(): String? {
        return openUntil?.date
    }
}
