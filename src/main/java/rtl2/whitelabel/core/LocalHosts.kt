/*
 * Sends requests for placeholder hosts to a local server chosen through system properties. rewrite
 * builds the new URL string, and the interceptor applies it to each outgoing OkHttp request,
 * leaving every other request as it was.
 */
package rtl2.whitelabel.core

import okhttp3.HttpUrl
import okhttp3.Interceptor

/**
 * The one setting that points the code's placeholder hosts (*.example, noBaseUrl.nope) at a
 * server on this machine: the system property "whitelabel.host" = "127.0.0.1:<port>". With it set,
 * https://api.example/score/list is requested as http://127.0.0.1:<port>/api.example/score/list;
 * without it every URL stays as it is. A server of its own for one host is set with
 * "whitelabel.host.<host>" (e.g. whitelabel.host.chat.example = "127.0.0.1:<port>").
 */
object LocalHosts {
    const val PROPERTY = "whitelabel.host"

    private fun isPlaceholder(host: String): Boolean =
        host.endsWith(".example") || host.equals("noBaseUrl.nope", ignoreCase = true)

    /**
     * url with a placeholder host rewritten onto the setting; any other url unchanged.
     */
    @JvmStatic
    fun rewrite(url: String): String {
        // The property is read on every call, so setting or clearing it affects the next request.
        val local = System.getProperty(PROPERTY) ?: return url
        val parsed = HttpUrl.parse(url) ?: return url
        if (!isPlaceholder(parsed.host())) return url
        val query = parsed.encodedQuery()?.let { "?$it" } ?: ""
        // A per-host property wins over the general one, but it only works while the general
        // property is set, because without that the method returns at its first line.
        return "http://${System.getProperty("$PROPERTY.${parsed.host()}") ?: local}/${parsed.host()}${parsed.encodedPath()}$query"
    }

    /**
     * Rewrites each request made through RetrofitModule's client.
     */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = request.url().toString()
        val rewritten = rewrite(url)
        // Comparing the strings avoids building a new request when nothing changed.
        if (rewritten == url) chain.proceed(request)
        else chain.proceed(request.newBuilder().url(rewritten).build())
    }
}
