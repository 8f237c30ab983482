/*
 * Holds the request body that records one user's accept-or-decline decision for one document
 * version.
 */
package rtl2.whitelabel.core.documents.data

import com.google.gson.annotations.SerializedName

data class DocumentAcceptData(
    @SerializedName("documentId")
    var documentId: Long,

    @SerializedName("documentVersionId")
    var documentVersionId: Long,

    @SerializedName("userId")
    var userId: String,

    @SerializedName("accepted")
    var accepted: Boolean
) {
}
