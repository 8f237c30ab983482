/*
 * Builds one OkHttpClient when the object is first used and hands it to every Retrofit instance
 * made by provideRetrofitClient. All services therefore share its interceptor and protocol
 * setting.
 */
package rtl2.whitelabel.core

import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitModule {

    private val okHttpClient: OkHttpClient

    init {
        with(OkHttpClient.Builder()) {
            // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
            protocols(listOf(Protocol.HTTP_1_1))

            // Only rewrites placeholder hosts, and only when LocalHosts' setting is present.
            addInterceptor(LocalHosts.interceptor)
            okHttpClient = build()
        }
    }

    // provides Retrofit client with necessary parameters
    fun provideRetrofitClient(baseUrl: String, gson: Gson? = null): Retrofit {
        return with(Retrofit.Builder()) {
            baseUrl(baseUrl)
            client(okHttpClient)
            // Without a Gson, the converter uses a default instance that lacks the DateString
            // adapter registered in CoreController.init.
            if (gson != null) {
                addConverterFactory(GsonConverterFactory.create(gson))
            } else {
                addConverterFactory(GsonConverterFactory.create())
            }
            // Calls from these services are subscribed on the io scheduler, so callers do not need
            // their own subscribeOn.
            addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            build()
        }
    }
}
