/*
 * Gives subclasses one Retrofit instance, built on first use with the placeholder base URL and the
 * shared gson. createService builds a new client on each call for a real base URL.
 */
package rtl2.whitelabel.core

import retrofit2.Retrofit

/**
 * Base of the services whose calls carry absolute URLs (@Url), so the base URL is a placeholder.
 */
abstract class BaseService {
    protected val retrofit: Retrofit by lazy {
        RetrofitModule.provideRetrofitClient(APIConstants.noBaseURL, gson)
    }
}

/**
 * A Retrofit service of clazz on baseUrl, reading JSON with the app's Gson.
 */
fun <T> createService(clazz: Class<T>, baseUrl: String): T =
    RetrofitModule.provideRetrofitClient(baseUrl, gson).create(clazz)
