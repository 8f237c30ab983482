package rtl2.whitelabel.core.voting.data

import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.innernewsitem.Video

class VotingOption {

    var id: Long = 0

    var name: String? = null

    var image: String? = null

    /**
     * Alternative image version.
     * If null/blank -> [image] should be used as fallback.
     */
    @SerializedName("image_square")
    var squareImage: String? = null

    var video: Video? = null

    /**
     * Groups with a number below 2 (or none) go to the left column,
     * all other groups go to the right column.
     */
    var group: Int? = null
        private set

    fun getAvatarImage() : String? {
        // A blank squareImage also falls back. This returns null only when image is null and
        // squareImage is null or blank.
        return squareImage.takeIf { !it.isNullOrBlank() } ?: image
    }

    @get:JvmName("userCanVote")
    var userCanVote: Boolean = false

    /**
     * A null group counts as 0 and goes left, so every option is in exactly one column.
     */
    fun isLeftColumn() : Boolean = (group ?: 0) < 2
    fun isRightColumn() : Boolean = !isLeftColumn()

    var isSelected: Boolean = false
}
