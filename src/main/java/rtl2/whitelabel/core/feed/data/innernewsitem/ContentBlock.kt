/*
 * Gson model of one article content block: its type, active flag and content payload.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import com.google.gson.annotations.SerializedName

data class ContentBlock(
    @SerializedName("type_id")
    val type: Type?,

    @SerializedName("active")
    val active: Int?,

    @SerializedName("content")
    val content: Content?,
) {
    enum class Type {
        @SerializedName("2")
        TEXT,

        @SerializedName("4")
        IMAGE,

        @SerializedName("6")
        VIDEO,

        @SerializedName("12")
        BUTTON,

        @SerializedName("23")
        HEADLINE,

        @SerializedName("8")
        GALLERY,
    }
}
