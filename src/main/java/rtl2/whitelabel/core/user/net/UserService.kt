/*
 * Sends avatar uploads to the social services backend. The Retrofit endpoint interface is built
 * once, on first use, from the base URL in APIConstants. uploadImage wraps the file in a multipart
 * body and sends the token as a query parameter. The blocking call then runs on the IO dispatcher
 * through mapToGenericResponse.
 */
package rtl2.whitelabel.core.user.net

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.user.data.UserImage
import rtl2.whitelabel.core.utils.mapToGenericResponse

object UserService {
    /**
     * The lazy delegate is synchronized by default, so two uploads that start at the same moment
     * still share one service instance.
     */
    private val endpoints: UserEndpoints by lazy {
        createService(UserEndpoints::class.java, APIConstants.socialServicesBaseUrl)
    }

    /**
     * Uploads file as the user's avatar (multipart part "image").
     */
    suspend fun uploadImage(file: File, token: String): GenericResponse<UserImage> {
        // The generic image media type is sent for every file, whatever its real format.
        val body = RequestBody.create(MediaType.parse("image/*"), file)
        val part = MultipartBody.Part.createFormData("image", file.name, body)
        return endpoints.uploadImage(part, token).mapToGenericResponse()
    }

    interface UserEndpoints {
        @Multipart
        @POST(APIConstants.postUploadAvatar)
        fun uploadImage(
            @Part image: MultipartBody.Part,
            @Query(APIConstants.PARAM_TOKEN) token: String
        ): Call<UserImage>
    }
}
