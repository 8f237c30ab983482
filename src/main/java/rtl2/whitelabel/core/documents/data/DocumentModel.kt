/*
 * Gson-mapped document as returned by the unchecked-documents endpoint; every field is nullable,
 * so callers must handle any value being missing.
 */
package rtl2.whitelabel.core.documents.data

import com.google.gson.annotations.SerializedName

data class DocumentModel(
    @SerializedName("documentId")
    var documentId: Long?,

    @SerializedName("currentVersionId")
    var currentVersionId: Long?,

    @SerializedName("shortDescription")
    var shortDescription: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("text")
    var text: String?,

    @SerializedName("documentType")
    var documentType: Int?,

    @SerializedName("styles")
    var styles: String?,

    @SerializedName("scripts")
    var scripts: String?
) {
    /**
     * Only documentType 1 counts as mandatory, so null or any other value gives false.
     */
    val isMandatory get() = documentType == 1
}
