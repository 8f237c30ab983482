package app.util

import java.net.URI
import java.net.URISyntaxException

/**
 * Appends name=value to any existing query: ?a=1 with b and 2 becomes ?a=1&b=2. The URI
 * constructor quotes illegal characters.
 */
@Throws(URISyntaxException::class)
inline fun URI.withQueryParam(name: String, value: String): URI {
  val newQuery = when (val query = query) {
    null -> "$name=$value"
    else -> query + "&" + "$name=$value"
  }

  return URI(scheme, authority, path, newQuery, fragment)
}
