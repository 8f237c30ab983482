/*
 * Fetches the person list with Retrofit from an address supplied through init, returning it as a
 * GenericResponse.
 */
package rtl2.whitelabel.core.personoverview.net

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import rtl2.whitelabel.core.common.AppError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.utils.mapToGenericResponse

object PersonOverviewService {

    private var url: String? = null
    /**
     * Created on the first fetch that has a URL set, so calling init alone builds nothing.
     */
    private val service: PersonOverviewServiceEndpoints by lazy { createPersonOverviewServiceEndpoints() }

    fun init(url: String) {
        this.url = url
    }

    suspend fun getPersons(): GenericResponse<List<Person>?> {
        url?.let {
            return service.getPersons(it).mapToGenericResponse()
        }
        // Without init no request is made and an error comes back.
        return AppError()
    }

    interface PersonOverviewServiceEndpoints {
        @GET
        fun getPersons(@Url url: String): Call<List<Person>>
    }
}
