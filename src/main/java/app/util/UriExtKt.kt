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
  val newQuery = when (val query = rawQuery) {
    null -> "$name=${URLEncoder.encode(value, "UTF-8")}"
    else -> query + "&" + "$name=${URLEncoder.encode(value, "UTF-8")}"
  }

  return URI((scheme?.let { "$it:" } ?: "") + rawSchemeSpecificPart.substringBefore('?') + "?" + newQuery + (rawFragment?.let { "#$it" } ?: ""))
}
