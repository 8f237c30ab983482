package rtl2.whitelabel.core.voting.data

import com.google.gson.annotations.SerializedName

/**
 * Column and section names for paired voting.
 * All values default to empty strings if the server doesn't set them.
 */
data class VotingSectionConfig(
    /** Gets mapped to 'name_group_1' */
    @SerializedName("name_group_1") val leftColumnName : String = "",
    /** Gets mapped to 'name_group_2' */
    @SerializedName("name_group_2") val rightColumnName : String = "",
    /** Gets mapped to 'name_pairing' */
    @SerializedName("name_pairing") val sectionTitle : String = ""
)
