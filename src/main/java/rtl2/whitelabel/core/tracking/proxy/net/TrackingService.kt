/*
 * Sends tracking data to the /proxy endpoint. The TrackObject's model is serialized to a JSON
 * object, and its dimensions and metrics are added as prefixed properties. The Retrofit call is
 * then mapped to a GenericResponse.
 */
package rtl2.whitelabel.core.tracking.proxy.net

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.gson
import rtl2.whitelabel.core.tracking.proxy.data.TrackObject
import rtl2.whitelabel.core.utils.mapToGenericResponse

object TrackingService {

    interface Endpoints {
        @POST("/proxy")
        fun postTrackingData(@Body trackModel: JsonObject): Call<String>
    }

    /**
     * The Retrofit endpoints are built on first use, not when the object initializes.
     */
    private val endpoints by lazy { createEndpoints() }

    internal suspend fun postTrackingData(trackObject: TrackObject): GenericResponse<String> {
        val jsonObject = gson.toJsonTree(trackObject.trackModel).asJsonObject

        trackObject.dimensions?.forEach {
            // A dimension with key 3 becomes property "d3". A key already present in the
            // serialized model is overwritten.
            jsonObject.addProperty("d${it.key}", it.value)
        }

        trackObject.metrics?.forEach {
            jsonObject.addProperty("m${it.key}", it.value)
        }
        return endpoints.postTrackingData(jsonObject).mapToGenericResponse()
    }
}
