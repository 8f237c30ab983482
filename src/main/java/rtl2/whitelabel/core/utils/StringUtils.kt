/*
 * Null-safe checks on strings and lists, each with a @JvmName static twin for Java. The token
 * helper replaces every placeholder in a URL; a null URL stays null. Example: x?t={token} with the
 * token abc becomes x?t=abc.
 */
package rtl2.whitelabel.core.utils

import rtl2.whitelabel.core.user.UserRepository

/**
 * Placeholder in configured web URLs that stands for the logged-in user's token.
 */
private const val WHITELABEL_TOKEN = "{token}"

/**
 * Only null and "" count as empty; a string of spaces is not empty.
 */
fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

@JvmName("isTextNotNullOrEmpty")
fun isNotNullOrEmpty(text: String?): Boolean = text.isNotNullOrEmpty()

/**
 * Runs block with the text when it is neither null nor empty.
 */
inline fun String?.isNotNullOrEmpty(block: (String) -> Unit) {
    // Because the function is inline, the block may return from its caller, and the smart cast
    // hands it a non-null String.
    if (!this.isNullOrEmpty()) block(this)
}

/**
 * Unlike the empty check, this one also treats strings made only of whitespace as missing.
 */
fun isNotNullOrBlank(text: String?): Boolean = !text.isNullOrBlank()

inline fun <T> List<T>?.ifIsNotEmptyOrNullThen(block: (List<T>) -> Unit) {
    if (!this.isNullOrEmpty()) block(this)
}

@JvmName("ifListIsNotEmptyOrNullThen")
inline fun <T> ifIsNotEmptyOrNullThen(list: List<T>?, block: (List<T>) -> Unit) = list.ifIsNotEmptyOrNullThen(block)

/**
 * Puts the user's token (empty when logged out) where the URL holds the token placeholder.
 */
fun String?.replaceWhitelabelToken(): String? =
    this?.replace(WHITELABEL_TOKEN, UserRepository.getUserToken())
