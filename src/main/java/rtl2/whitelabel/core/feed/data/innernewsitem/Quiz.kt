/*
 * Gson model of a feed quiz, holding the quiz data and an optional closing date that
 * InteractiveItemOpening exposes.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

@Keep
class Quiz : InteractiveItemOpening {
    var data: QuizData? = null

    /**
     * Gson maps the JSON key open_until onto this property.
     */
    @SerializedName("open_until")
    var openUntil: DateString? = null

    /**
     * Null when no open_until was sent.
     */
    override fun getOpeningTime(): String? {
        return openUntil?.date
    }
}
