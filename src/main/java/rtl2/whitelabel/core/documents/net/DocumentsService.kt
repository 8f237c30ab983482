/*
 * Wraps two Retrofit calls for document acceptance: fetching a project's unchecked documents and
 * posting one acceptance decision. Each public suspend method builds a Bearer Authorization header
 * from the token and calls the shared, lazily created endpoint interface. It then converts the
 * returned Call with mapToGenericResponse.
 */
package rtl2.whitelabel.core.documents.net

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.documents.data.DocumentAcceptData
import rtl2.whitelabel.core.documents.data.DocumentModel
import rtl2.whitelabel.core.net.RetrofitClient
import rtl2.whitelabel.core.utils.mapToGenericResponse

object DocumentsService {

    // Endpoints are created on first use from the shared Retrofit instance
    private val documentsEndpoints: DocumentsEndpoints by lazy {
        RetrofitClient.instance.create(DocumentsEndpoints::class.java)
    }

    suspend fun getUncheckedDocuments(project: String, token: String?): GenericResponse<List<DocumentModel>> {
        // The onlyOptional query parameter is always sent as "0" here, so callers supply only the
        // project and token.
        return documentsEndpoints.getUncheckedDocuments(project, "0", "Bearer $token").mapToGenericResponse()
    }

    suspend fun postDocumentAcceptance(documentId: Long, documentVersionId: Long,
                                       userId: String, accepted: Boolean,
                                       token: String?): GenericResponse<Any> {

        // Packs the four values into a DocumentAcceptData, which Retrofit sends as the request
        // body.
        return documentsEndpoints.postDocumentAcceptance(DocumentAcceptData(documentId, documentVersionId, userId, accepted),
            "Bearer $token").mapToGenericResponse()
    }

    /**
     * Retrofit builds this interface's implementation at runtime from the annotations, and each
     * method returns a Call that has not yet run.
     */
    interface DocumentsEndpoints {

        @GET("/api/document_acceptance/unchecked/detailed")
        fun getUncheckedDocuments(
            @Query("project") project: String,
            @Query("onlyOptional") onlyOptional: String,
            @Header("Authorization") authHeader: String
        ): Call<List<DocumentModel>>

        @POST("/api/document_acceptance")
        fun postDocumentAcceptance(
            @Body acceptData: DocumentAcceptData,
            @Header("Authorization") authHeader: String
        ): Call<Any>
    }
}
