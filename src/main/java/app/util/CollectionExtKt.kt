/*
 * Null-safe and range-safe collection helpers that fall back instead of throwing.
 */
package app.util

/**
 * A null element also yields the fallback, so listOf(null).getOrDefaultAt(0, 5) gives 5.
 */
fun <T> List<T>.getOrDefaultAt(index: Int, fallback: T) =
  if (index in 0..lastIndex) getOrNull(index) ?: fallback else fallback

fun <T> Collection<T>?.ifNotEmpty(block: (Collection<T>) -> Unit) {
  this?.run {
    if (isNotEmpty()) {
      block(this)
    }
  }
}
