/*
 * Enumerates feed item categories and maps each lowercase JSON value to a constant through Gson.
 */
package rtl2.whitelabel.core.feed.data

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class CategoryType {

    @SerializedName("musik")
    MUSIK,

    @SerializedName("interview")
    INTERVIEW,

    @SerializedName("news")
    NEWS;

    /**
     * For these constants the result equals name, because the names are already uppercase.
     */
    fun getName(): String = name.uppercase(Locale.GERMAN)
}
