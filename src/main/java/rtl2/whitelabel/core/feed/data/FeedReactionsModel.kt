/*
 * Holds reaction counts for a single feed item. Each reaction keeps a numeric value and a display
 * string, and the value setter refreshes that string whenever the value changes.
 */
package rtl2.whitelabel.core.feed.data

import androidx.annotation.Keep
import java.util.Locale
import kotlin.math.max

@Keep
data class FeedReactionsModel(
        var feedItemId: Int? = 0,
        var reactions: List<ReactionsModel>? = null
) {

    @Keep
    data class ReactionsModel(
            var id: Int
    ) {

        var value: Int = 0
            set(value) {
                field = value
                // Groups thousands with the default locale's separator, then turns any commas into
                // dots: in an English locale 12345 becomes "12,345" and then "12.345".
                formattedValue = String.format(Locale.getDefault(), "%,d", value).replace(',', '.');
            }
        var formattedValue: String? = "0"


        fun incrementValue(): Int =
                max(0, value + 1).also { value = it }

        /**
         * Clamped at zero, so calling this at 0 keeps the value at 0.
         */
        fun decrementValue(): Int =
                max(0, value - 1).also { value = it }

        /**
         * Equality compares only id and value and ignores formattedValue; hashCode below uses the
         * same two fields.
         */
        override fun equals(other: Any?): Boolean {
            val identicalWith = other as? ReactionsModel
            return identicalWith != null && identicalWith.id == id && identicalWith.value == value
        }

        override fun hashCode(): Int = id * 31 + value
    }
}
