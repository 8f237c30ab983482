package app.util

import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder

/**
 * Appends name=value to any existing query: ?a=1 with b and 2 becomes ?a=1&b=2. The existing
 * query keeps its escapes, and the value is URL-encoded.
 */
@Throws(URISyntaxException::class)
inline fun URI.withQueryParam(name: String, value: String): URI {
  val param = "$name=${URLEncoder.encode(value, "UTF-8")}"
  val newQuery = when (val query = rawQuery) {
    null -> param
    else -> query + "&" + param
  }

  return URI((scheme?.let { "$it:" } ?: "") + rawSchemeSpecificPart.substringBefore('?') + "?" + newQuery + (rawFragment?.let { "#$it" } ?: ""))
}
