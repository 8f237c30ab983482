/*
 * Holds video tracking fields that Gson fills from JSON keys named in SerializedName, one of them
 * hyphenated. Every field is nullable and defaults to null, so a missing key leaves that field
 * null.
 */
package rtl2.whitelabel.core.common

import com.google.gson.annotations.SerializedName

/**
 * The online-since moment comes as separate date and time strings plus a Long timestamp, which
 * this class never reconciles.
 */
data class VideoTracking(
    @SerializedName("format_id") val formatId: String? = null,
    @SerializedName("bo-nummer") val boNumber: String? = null,
    @SerializedName("online_since_date") val onlineSinceDate: String? = null,
    @SerializedName("online_since_time") val onlineSinceTime: String? = null,
    @SerializedName("online_since_ts") val onlineSinceTs: Long? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("content_effective_date") val contentEffectiveDate: String? = null,
    @SerializedName("content_perspective") val contentPerspective: String? = null,
    @SerializedName("content_materialtype") val contentMaterialType: String? = null
)
