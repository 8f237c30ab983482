/*
 * Sponsor banner data; advertise counts as true only when it equals 1.
 */
package rtl2.whitelabel.core.voting.data

data class VotingBanner (
        var url: String? = null,
        var image: String? = null,
        var advertise: Int? = null
) {
    fun getImageUrl(): String? {
        return image
    }

    fun isAdvertise() : Boolean = advertise == 1
}
