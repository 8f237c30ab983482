/*
 * Maps JSON keys "16" and "18" to badge image URLs and decides which ratings get a badge.
 */
package rtl2.whitelabel.core.config.video

import com.google.gson.annotations.SerializedName

data class AgeRating(
    @SerializedName("16") val age16ImageUrl: String,
    @SerializedName("18") val age18ImageUrl: String,
) {
    /**
     * Any age other than 16 yields the 18 URL, e.g. 12 returns age18ImageUrl.
     */
    fun getImageUrl(age: Int): String {
        return if (age == 16) {
            age16ImageUrl
        } else {
            age18ImageUrl
        }
    }

    companion object {
        /**
         * True only for 16 or 18; null and all other values give false.
         */
        fun showAgeRating(ageRating: Int?): Boolean {
            return ageRating != null && ageRating == 16 || ageRating != null && ageRating == 18
        }
    }
}
