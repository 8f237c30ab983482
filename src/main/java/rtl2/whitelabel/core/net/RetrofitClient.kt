/*
 * One shared Retrofit for the documents base URL, built with the app-wide Gson.
 */
package rtl2.whitelabel.core.net

import retrofit2.Retrofit
import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.RetrofitModule
import rtl2.whitelabel.core.gson

/**
 * The Retrofit of the documents service.
 */
object RetrofitClient {
    /**
     * Built on first access, so APIConstants and gson must be usable by then.
     */
    val instance: Retrofit by lazy {
        RetrofitModule.provideRetrofitClient(APIConstants.documentsBaseUrl, gson)
    }
}
